#!/usr/bin/env python3
"""The Android part of the Maven build (generate-sources phase).

1. Links every source of src/main/java that not-yet.txt does not list into
   target/generated-sources/app (the source root that kotlinc and javac compile).
2. Unpacks the AARs that Maven listed (target/aar/{main,test}.list): classes.jar and libs/*.jar
   go into target/classes or target/test-classes.
3. Copies the app's res/ and every AAR's res/ under target/android/, rewriting what Debian's
   aapt (v1, linking against the API-29 framework-res.apk) cannot read, then runs aapt once:
   R for the app, resources.ap_ and R.txt.
4. Writes an R class for each library package (and com.sylatro.library) from its R.txt with the
   app's final ids, and Robolectric's test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
APP_PACKAGE = os.environ.get("APP_PACKAGE", "com.nornenix.hhvideo")
FRAMEWORK = os.environ.get("AAPT_FRAMEWORK", "/usr/share/android-framework-res/framework-res.apk")
FRAMEWORK_API = 29
EXTRA_R_PACKAGES = ["com.sylatro.library", "com.tencent.liteav.demo.superplayer"]


def log(*a):
    print("[android_build]", *a, flush=True)


def link_sources():
    src = os.path.join(ROOT, "src", "main", "java")
    out = os.path.join(T, "generated-sources", "app")
    skip = set()
    with open(os.path.join(ROOT, "not-yet.txt")) as fh:
        for line in fh:
            line = line.strip()
            if line and not line.startswith("#"):
                skip.add(line)
    shutil.rmtree(out, ignore_errors=True)
    n = 0
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if rel in skip or not f.endswith((".kt", ".java")):
                continue
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(os.path.join(d, f), dst)
            n += 1
    log(f"{n} sources in the build, {len(skip)} on not-yet.txt")


def read_list(name):
    p = os.path.join(T, "aar", name)
    if not os.path.exists(p):
        return []
    with open(p) as fh:
        return [x for x in fh.read().strip().split(os.pathsep) if x.endswith(".aar")]


def unpack_aars():
    """Returns [(dir, is_main)] in Maven's order."""
    result = []
    for kind, classes in (("main", "classes"), ("test", "test-classes")):
        for aar in read_list(kind + ".list"):
            name = os.path.basename(aar)[:-4]
            d = os.path.join(T, "aar", kind, name)
            stamp = os.path.join(T, classes, ".aar-" + name)
            if not os.path.exists(stamp):
                shutil.rmtree(d, ignore_errors=True)
                with zipfile.ZipFile(aar) as z:
                    z.extractall(d)
                jars = [os.path.join(d, "classes.jar")]
                libs = os.path.join(d, "libs")
                if os.path.isdir(libs):
                    jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
                for j in jars:
                    if os.path.exists(j):
                        with zipfile.ZipFile(j) as z:
                            for member in z.namelist():
                                if not member.startswith("META-INF/") or member.endswith(".kotlin_module") \
                                        or member.startswith("META-INF/services/"):
                                    z.extract(member, os.path.join(T, classes))
                os.makedirs(os.path.dirname(stamp), exist_ok=True)
                open(stamp, "w").close()
            result.append((d, kind == "main"))
    return result


def framework_public():
    """Public attr names of the -I framework (flag 0x40000000 in aapt's dump)."""
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    attrs = set()
    for m in re.finditer(r"spec resource 0x[0-9a-f]+ android:attr/(\w+): flags=0x([0-9a-f]+)", out):
        if int(m.group(2), 16) & 0x40000000:
            attrs.add(m.group(1))
    return attrs


NEWER = re.compile(r"(^|-)v(\d+)($|-)")


def collect_macros(res_dirs):
    macros = {}
    for res in res_dirs:
        for d in os.listdir(res):
            if not d.startswith("values"):
                continue
            for f in os.listdir(os.path.join(res, d)):
                text = open(os.path.join(res, d, f), encoding="utf-8").read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2)
    return macros


def rewrite_values(text, public, macros):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'<attr name="android:(\w+)"\s*/>',
                  lambda m: m.group(0) if m.group(1) in public else "", text)
    text = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in public else "", text)
    return expand_macros(text, macros)


def expand_macros(text, macros):
    if "@macro/" in text:
        text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    return text


def rewrite_xml(text, public, macros):
    text = re.sub(r'"@id/', '"@+id/', text)
    text = re.sub(r'\s+android:(\w+)="[^"]*"',
                  lambda m: m.group(0) if m.group(1) in public else "", text)
    return expand_macros(text, macros)


def copy_res(src, dst, public, macros):
    shutil.rmtree(dst, ignore_errors=True)
    for d in sorted(os.listdir(src)):
        m = NEWER.search(d)
        if m and int(m.group(2)) > FRAMEWORK_API:
            continue
        os.makedirs(os.path.join(dst, d), exist_ok=True)
        for f in os.listdir(os.path.join(src, d)):
            s, t = os.path.join(src, d, f), os.path.join(dst, d, f)
            if not f.endswith(".xml"):
                shutil.copyfile(s, t)
                continue
            text = open(s, encoding="utf-8").read()
            text = rewrite_values(text, public, macros) if d.startswith("values") else rewrite_xml(text, public, macros)
            with open(t, "w", encoding="utf-8") as fh:
                fh.write(text)


def parse_r_txt(path):
    """{(type, name): (kind, value)} with value an int or a list of ints."""
    table = {}
    with open(path) as fh:
        for line in fh:
            parts = line.split(None, 3)
            if len(parts) < 4:
                continue
            kind, typ, name, value = parts
            value = value.strip()
            if kind == "int[]":
                inner = value.strip("{} ")
                table[(typ, name)] = (kind, [int(v, 16) if v.startswith("0x") else int(v)
                                             for v in inner.replace(",", " ").split()])
            else:
                table[(typ, name)] = (kind, int(value, 16) if value.startswith("0x") else int(value))
    return table


def write_r(package, symbols, final, missing):
    by_type = {}
    for (typ, name) in symbols:
        key = (typ, name)
        if key in final:
            kind, value = final[key]
        else:
            kind, value = symbols[key][0], None
            if typ == "styleable" and kind == "int" and "_android_" in name:
                alt = (typ, name.replace("_android_", "_", 1))
                if alt in final:
                    value = final[alt][1]
            if value is None:
                missing.append(f"{package} {typ} {name}")
                value = [] if kind == "int[]" else 0
        by_type.setdefault(typ, []).append((kind, name, value))
    lines = [f"package {package};", "", "public final class R {"]
    for typ in sorted(by_type):
        lines.append(f"  public static final class {typ} {{")
        for kind, name, value in sorted(by_type[typ], key=lambda x: x[1]):
            if kind == "int[]":
                lines.append(f"    public static final int[] {name} = {{ {', '.join(hex(v) for v in value)} }};")
            else:
                lines.append(f"    public static final int {name} = {hex(value) if value >= 0 else value};")
        lines.append("  }")
    lines.append("}")
    out = os.path.join(T, "generated-sources", "r", *package.split("."), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, "w") as fh:
        fh.write("\n".join(lines) + "\n")


def main():
    link_sources()
    aars = unpack_aars()
    public = framework_public()
    android = os.path.join(T, "android")
    os.makedirs(android, exist_ok=True)

    lib_res = [(d, os.path.join(d, "res")) for d, is_main in aars
               if is_main and os.path.isdir(os.path.join(d, "res"))]
    app_res = os.path.join(ROOT, "src", "main", "res")
    macros = collect_macros([r for _, r in lib_res] + ([app_res] if os.path.isdir(app_res) else []))
    res_args = []
    if os.path.isdir(app_res):
        copy_res(app_res, os.path.join(android, "res", "app"), public, macros)
        res_args += ["-S", os.path.join(android, "res", "app")]
    for d, r in lib_res:
        dst = os.path.join(android, "res", os.path.basename(d))
        copy_res(r, dst, public, macros)
        res_args += ["-S", dst]

    manifest = os.path.join(android, "AndroidManifest.xml")
    text = open(os.path.join(ROOT, "src", "main", "AndroidManifest.xml"), encoding="utf-8").read()
    with open(manifest, "w", encoding="utf-8") as fh:
        fh.write(rewrite_xml(text, public, macros).replace('"@+id/', '"@id/'))

    rdir = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK, *res_args,
           "-m", "-J", rdir, "--output-text-symbols", android,
           "-F", os.path.join(android, "resources.ap_")]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt failed")

    final = parse_r_txt(os.path.join(android, "R.txt"))
    missing, packages = [], {}
    for d, is_main in aars:
        rtxt = os.path.join(d, "R.txt")
        if not os.path.exists(rtxt):
            continue
        m = re.search(r'package="([^"]+)"', open(os.path.join(d, "AndroidManifest.xml"), encoding="utf-8").read())
        if m and m.group(1) != APP_PACKAGE:
            packages.setdefault(m.group(1), {}).update(parse_r_txt(rtxt))
    for package in EXTRA_R_PACKAGES:
        packages[package] = final
    for package, symbols in packages.items():
        write_r(package, symbols, final, missing)
    with open(os.path.join(android, "missing-r-symbols.txt"), "w") as fh:
        fh.write("\n".join(missing) + "\n")

    cfg = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as fh:
        fh.write(f"android_merged_manifest={manifest}\n"
                 f"android_resource_apk={os.path.join(android, 'resources.ap_')}\n"
                 f"android_custom_package={APP_PACKAGE}\n")
    log(f"aapt linked {len(lib_res)} library res dirs; {len(packages)} library R classes; "
        f"{len(missing)} symbols missing")


if __name__ == "__main__":
    main()
