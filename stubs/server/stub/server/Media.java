// Stand-in for the app's backend (hhvideo server): media, images, uploads and small web pages, all made by code.
package stub.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import stub.server.HhServer.ApiError;
import stub.server.HhServer.Part;

/**
 * MPEG-TS files of silent MP3 frames, for playing and downloading (the served media3 has no HLS module),
 * placeholder PNG images, uploaded files
 * and the web pages the domain JSON names (help, points mall, captcha, invite, social sign-in).
 */
final class Media {
    /** One answer: content type and bytes. */
    static final class File {
        final String type;
        final byte[] bytes;

        File(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** MP3 frames (MPEG-1 layer III, 128 kbit/s, 44.1 kHz, mono) per segment: 77 * 1152 samples = 2.011 s. */
    private static final int FRAMES = 77;
    private static final int FRAME_BYTES = 417;
    private static final double FRAME_TICKS = 1152 * 90000.0 / 44100;
    private static final int PID_PMT = 0x1000, PID_AUDIO = 0x101;

    private Media() {
    }

    static File serve(HhServer server, String path, String query) {
        String[] p = path.substring(1).split("/");
        if (p[0].equals("media") && p.length == 3 && p[1].equals("ts") && p[2].endsWith(".ts")) {
            return new File("video/mp2t", ts(0, p[2].endsWith("-preview.ts") ? FRAMES : 3 * FRAMES));
        }
        if (p[0].equals("media") && p.length == 3 && p[2].endsWith(".png")) {
            String name = p[2].substring(0, p[2].length() - 4);
            if (p[1].equals("cover")) return new File("image/png", cover(name));
            if (p[1].equals("pattern")) return new File("image/png", pattern(name));
        }
        if (path.equals("/media/app.apk")) return new File("application/vnd.android.package-archive", server.seed.text("version_file").getBytes(StandardCharsets.UTF_8));
        if (p[0].equals("files") && p.length == 2 && server.uploads.containsKey(p[1])) {
            Part f = server.uploads.get(p[1]);
            return new File(f.contentType, f.bytes);
        }
        if (p[0].equals("page") && p.length == 2) return page(server, p[1], query(query));
        return null;
    }

    /** Keeps an uploaded image or sound and answers its URL. */
    static String store(HhServer server, Part part) {
        if (part == null || part.bytes.length == 0) throw new ApiError(4000, "请选择文件");
        if (!part.contentType.matches("(image|audio)/.*")) throw new ApiError(4003, "不支持的文件类型");
        String ext = part.filename.contains(".") ? part.filename.substring(part.filename.lastIndexOf('.')) : "";
        String name = (server.uploads.size() + 1) + ext;
        server.uploads.put(name, part);
        return server.baseUrl() + "files/" + name;
    }

    /** MPEG-TS from frame {@code first} on: PAT, PMT, then PES packets of 11 silent MP3 frames each, with PTS and PCR. */
    private static byte[] ts(int first, int frames) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int[] cc = new int[3];
        packet(out, 0, true, psi(0x00, new byte[] {0, 1, (byte) (0xE0 | PID_PMT >> 8), (byte) PID_PMT}), cc, 0, -1);
        byte[] pmt = {(byte) (0xE0 | PID_AUDIO >> 8), (byte) PID_AUDIO, (byte) 0xF0, 0,
                0x03, (byte) (0xE0 | PID_AUDIO >> 8), (byte) PID_AUDIO, (byte) 0xF0, 0};
        packet(out, PID_PMT, true, psi(0x02, pmt), cc, 1, -1);
        byte[] frame = new byte[FRAME_BYTES];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0xC0;
        for (int f = first; f < first + frames; f += 11) {
            long pts = 126000 + Math.round(f * FRAME_TICKS);
            ByteArrayOutputStream es = new ByteArrayOutputStream();
            for (int i = f; i < Math.min(first + frames, f + 11); i++) es.writeBytes(frame);
            byte[] data = es.toByteArray();
            ByteArrayOutputStream pes = new ByteArrayOutputStream();
            int len = data.length + 8;
            pes.writeBytes(new byte[] {0, 0, 1, (byte) 0xC0, (byte) (len >> 8), (byte) len, (byte) 0x80, (byte) 0x80, 5,
                    (byte) (0x21 | (pts >> 29) & 0x0E), (byte) (pts >> 22), (byte) (0x01 | (pts >> 14) & 0xFE), (byte) (pts >> 7), (byte) (0x01 | (pts << 1) & 0xFE)});
            pes.writeBytes(data);
            packet(out, PID_AUDIO, true, pes.toByteArray(), cc, 2, pts);
        }
        return out.toByteArray();
    }

    /** A PSI section with its MPEG CRC-32, after a zero pointer field. */
    private static byte[] psi(int tableId, byte[] body) {
        int len = body.length + 4 + 5;
        byte[] s = new byte[1 + 3 + 5 + body.length + 4];
        s[0] = 0;
        s[1] = (byte) tableId;
        s[2] = (byte) (0xB0 | len >> 8);
        s[3] = (byte) len;
        s[4] = 0;
        s[5] = 1;
        s[6] = (byte) 0xC1;
        s[7] = 0;
        s[8] = 0;
        System.arraycopy(body, 0, s, 9, body.length);
        int crc = 0xFFFFFFFF;
        for (int i = 1; i < s.length - 4; i++) {
            crc ^= (s[i] & 0xFF) << 24;
            for (int b = 0; b < 8; b++) crc = crc < 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
        }
        for (int i = 0; i < 4; i++) s[s.length - 4 + i] = (byte) (crc >> (24 - 8 * i));
        return s;
    }

    /** Splits a payload into 188-byte packets; the first carries the PCR when pcr >= 0, the last is stuffed. */
    private static void packet(ByteArrayOutputStream out, int pid, boolean start, byte[] payload, int[] cc, int c, long pcr) {
        int pos = 0;
        boolean first = true;
        while (pos < payload.length) {
            int adapt = first && pcr >= 0 ? 8 : 0;
            int room = 184 - adapt;
            int n = Math.min(room, payload.length - pos);
            if (n < room) adapt = 184 - n;
            byte[] p = new byte[188];
            p[0] = 0x47;
            p[1] = (byte) ((first && start ? 0x40 : 0) | pid >> 8);
            p[2] = (byte) pid;
            p[3] = (byte) ((adapt > 0 ? 0x30 : 0x10) | (cc[c]++ & 0x0F));
            if (adapt > 0) {
                p[4] = (byte) (adapt - 1);
                if (adapt > 1) {
                    java.util.Arrays.fill(p, 6, 4 + adapt, (byte) 0xFF);
                    p[5] = 0;
                    if (first && pcr >= 0) {
                        long base = pcr - 9000;
                        p[5] = 0x10;
                        p[6] = (byte) (base >> 25);
                        p[7] = (byte) (base >> 17);
                        p[8] = (byte) (base >> 9);
                        p[9] = (byte) (base >> 1);
                        p[10] = (byte) ((base & 1) << 7 | 0x7E);
                        p[11] = 0;
                    }
                }
            }
            System.arraycopy(payload, pos, p, 4 + adapt, n);
            out.writeBytes(p);
            pos += n;
            first = false;
        }
    }

    // ---- images ----

    /** A cover: one solid colour from the name, with a darker band at the foot; adverts in a page are 4:1 banners. */
    static byte[] cover(String name) {
        boolean banner = name.startsWith("ad_") && !name.equals("ad_start") && !name.equals("ad_index_popup");
        int w = banner ? 320 : 120, h = banner ? 80 : 160, rgb = 0x404040 | (name.hashCode() * 0x9E3779B1 & 0xBFBFBF);
        int[] px = new int[w * h];
        for (int i = 0; i < px.length; i++) px[i] = i / w > h * 3 / 4 ? (rgb >> 1) & 0x7F7F7F : rgb;
        return png(w, h, px);
    }

    /** A placeholder square of blocks from the text's hash (not a scannable code). */
    static byte[] pattern(String text) {
        int n = 21, s = 8, w = n * s;
        java.util.Random bits = new java.util.Random(text.hashCode());
        boolean[] on = new boolean[n * n];
        for (int i = 0; i < on.length; i++) on[i] = bits.nextBoolean();
        int[] px = new int[w * w];
        for (int i = 0; i < px.length; i++) px[i] = on[(i / w / s) * n + (i % w) / s] ? 0x000000 : 0xFFFFFF;
        return png(w, w, px);
    }

    /** The captcha picture: the digits drawn as seven-segment figures. */
    static byte[] digits(String text) {
        int[] seg = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int dw = 20, w = 12 + text.length() * (dw + 8), h = 44;
        int[] px = new int[w * h];
        java.util.Arrays.fill(px, 0xF4F1E8);
        for (int d = 0; d < text.length(); d++) {
            int bits = seg[text.charAt(d) - '0'], x0 = 10 + d * (dw + 8), y0 = 6;
            int[][] rects = {{x0, y0, dw, 3}, {x0 + dw - 3, y0, 3, 16}, {x0 + dw - 3, y0 + 16, 3, 16}, {x0, y0 + 29, dw, 3},
                    {x0, y0 + 16, 3, 16}, {x0, y0, 3, 16}, {x0, y0 + 14, dw, 3}};
            for (int sIdx = 0; sIdx < 7; sIdx++) {
                if ((bits >> sIdx & 1) == 0) continue;
                int[] r = rects[sIdx];
                for (int y = r[1]; y < r[1] + r[3]; y++) for (int x = r[0]; x < r[0] + r[2]; x++) px[y * w + x] = 0x1A3C8C;
            }
        }
        return png(w, h, px);
    }

    /** An 8-bit RGB PNG. */
    private static byte[] png(int w, int h, int[] px) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int c = px[y * w + x];
                raw.write(c >> 16);
                raw.write(c >> 8);
                raw.write(c);
            }
        }
        Deflater z = new Deflater();
        z.setInput(raw.toByteArray());
        z.finish();
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!z.finished()) zipped.write(buf, 0, z.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", new byte[] {(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int n = data.length;
        long c = crc.getValue();
        out.writeBytes(new byte[] {(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(new byte[] {(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    // ---- pages ----

    private static File page(HhServer server, String name, Map<String, String> q) {
        String body;
        switch (name) {
            case "help":
                body = server.seed.text("help_html");
                break;
            case "mall":
                // The points mall reads the user through the app's JsBridge and this server's API.
                body = "<h3>积分商城</h3><p id='p'>请先登录</p><script>var t=window.JsBridge&&JsBridge.getUserToken();"
                        + "if(t)fetch('" + server.apiUrl() + "v1/user/info',{headers:{Authorization:'Bearer '+t}}).then(r=>r.json())"
                        + ".then(j=>{document.getElementById('p').textContent=j.errorCode?j.msg:'我的积分：'+j.data.integral});</script>";
                break;
            case "captcha":
                // The answer goes to check_captcha; only a verified key is handed to the app, else a new picture.
                Map<String, Object> c = server.accounts.captcha();
                body = "<p>请输入图中数字</p><img src='" + c.get("base64") + "'><input id='code' inputmode='numeric'>"
                        + "<button onclick=\"fetch('" + server.apiUrl() + "v1/user/check_captcha?key=" + c.get("key")
                        + "&code='+encodeURIComponent(document.getElementById('code').value)).then(r=>r.json())"
                        + ".then(j=>{if(j.errorCode)location.reload();else window.androids&&androids.jsAndroid('" + c.get("key")
                        + "')})\">验证</button>";
                break;
            case "invite":
                body = "<h3>邀请你加入</h3><p>邀请码：" + escape(q.getOrDefault("code", "")) + "</p>";
                break;
            case "social":
                String type = q.getOrDefault("type", "wx");
                String id = Crypto.hmacMd5Hex(type + "/" + server.accounts.users.size() + "/" + System.nanoTime(), Crypto.HTTP_SIGN_KEY).substring(0, 16);
                String link = server.accounts.socialCallback(type, q.getOrDefault("action", "login"), q.getOrDefault("social_id", id));
                body = "<meta http-equiv='refresh' content='0;url=" + escape(link) + "'><a href='" + escape(link) + "'>返回应用</a>";
                break;
            default:
                return null;
        }
        String html = "<!doctype html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'></head><body>"
                + body + "</body></html>";
        return new File("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(String q) {
        Map<String, String> m = new java.util.HashMap<>();
        if (q == null) return m;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(kv.substring(0, i), kv.substring(i + 1));
        }
        return m;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("'", "&#39;").replace("\"", "&quot;");
    }
}
