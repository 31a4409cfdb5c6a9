// Stand-in for the app's backend (hhvideo server): a small working replacement on loopback only.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's server: the HTTP API under {@code api/} (see network/Api.kt), the domain JSON
 * ({@code UrlBean}), media, uploads, small web pages and the chat socket ({@link ChatSocket}).
 * State lives in memory, seeded from {@code seed.json}. Start: {@code new HhServer(port).start()}.
 */
public final class HhServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Who may call a route. */
    enum Auth { NONE, OPTIONAL, REQUIRED }

    /** A business error: answered with HTTP 200 and errorCode != 0. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One uploaded file part. */
    static final class Part {
        final String filename;
        final String contentType;
        final byte[] bytes;

        Part(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One decoded request. */
    static final class Req {
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, Part> files = new LinkedHashMap<>();
        final List<String> vars = new ArrayList<>();
        String bearer;
        Accounts.User user;

        Req(String path) {
            this.path = path;
        }

        String str(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        int num(String name, int def) {
            try {
                return Integer.parseInt(str(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String need(String name) {
            String v = str(name).trim();
            if (v.isEmpty()) throw new ApiError(4000, "缺少参数 " + name);
            return v;
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String[] segs;
        final Auth auth;
        final boolean hexAes;
        final Handler handler;

        Route(String pattern, Auth auth, Handler handler) {
            this.segs = pattern.split("/", -1);
            this.auth = auth;
            // The "api/" group answers hex(AES); "api/v1/" is the short-video service's own path.
            this.hexAes = pattern.startsWith("api/") && !pattern.startsWith("api/v1/");
            this.handler = handler;
        }
    }

    private final int port;
    private final List<Route> routes = new ArrayList<>();
    final Object lock = new Object();
    final Seed seed;
    final Accounts accounts;
    final Catalog catalog;
    /** Uploaded files by name, served under {@code files/}. */
    final Map<String, Part> uploads = new LinkedHashMap<>();
    private HttpServer http;
    private ExecutorService pool;
    private ChatSocket chat;

    /** A server on 127.0.0.1 at the given port (0 = any free port). */
    public HhServer(int port) {
        this.port = port;
        this.seed = Seed.load();
        this.accounts = new Accounts(this);
        this.catalog = new Catalog(this);
        accounts.routes();
        catalog.routes();
    }

    /** A server at the port of the system property {@code hhvideo.server.port} (default 0). */
    public HhServer() {
        this(Integer.getInteger("hhvideo.server.port", 0));
    }

    void route(String pattern, Auth auth, Handler handler) {
        routes.add(new Route(pattern, auth, handler));
    }

    public HhServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "hhvideo-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        seed.resolve("http://127.0.0.1:" + port());
        chat = new ChatSocket(this, port == 0 ? 0 : port + 1);
        chat.start();
        return this;
    }

    public void stop() {
        if (chat != null) chat.stop();
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** {@code http://127.0.0.1:<port>/} */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The API base the domain JSON names ({@code api_service}). */
    public String apiUrl() {
        return baseUrl() + "api/";
    }

    /** The URL of the domain JSON, to be stored as the app's route. */
    public String domainJsonUrl() {
        return baseUrl() + "domain.json";
    }

    /** The chat socket ({@code gateway_websocket_url}); its port is the HTTP port + 1, or any free port. */
    public String webSocketUrl() {
        return "ws://127.0.0.1:" + chat.port() + "/chat";
    }

    /** The server's RSA public key: standard Base64 of X.509 SubjectPublicKeyInfo, for {@code hhvideo.rsa.public_key}. */
    public static String publicKeyBase64() {
        return Crypto.PUBLIC_KEY_BASE64;
    }

    /** The last code the SMS / e-mail stand-in sent to a phone number or address, or null. */
    public String sentCode(String to) {
        synchronized (lock) {
            return accounts.outbox.get(to);
        }
    }

    /** The feedback forms received so far: the fields each was sent with and the sender's id. */
    public List<Map<String, Object>> feedback() {
        synchronized (lock) {
            return new ArrayList<>(accounts.feedback);
        }
    }

    /** The text an image captcha shows, or null. */
    public String captchaText(String key) {
        synchronized (lock) {
            Accounts.Captcha c = accounts.captchas.get(key);
            return c == null ? null : c.text;
        }
    }

    /** The domain JSON ({@code UrlBean}) naming this server's own URLs. */
    Map<String, Object> domainJson() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("api_service", apiUrl());
        m.put("short_video_service", baseUrl() + "short/");
        m.put("captcha_url", baseUrl() + "page/captcha");
        m.put("captcha_url_black", baseUrl() + "page/captcha");
        m.put("help_url", baseUrl() + "page/help");
        m.put("help_url_black", baseUrl() + "page/help");
        m.put("gateway_websocket_url", webSocketUrl());
        m.put("points_mall_url", baseUrl() + "page/mall");
        return m;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.equals("/domain.json")) {
                send(ex, 200, "application/json", GSON.toJson(domainJson()).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/")) {
                api(ex, path.substring(5));
            } else if (path.startsWith("/short/")) {
                api(ex, path.substring(7));
            } else if (path.startsWith("/media/") || path.startsWith("/files/") || path.startsWith("/page/")) {
                Media.File f;
                synchronized (lock) {
                    f = Media.serve(this, path, ex.getRequestURI().getQuery());
                }
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, f.type, f.bytes);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Answers one API call in the envelope {success, errorCode, msg, errorMsg, data, url}. */
    private void api(HttpExchange ex, String path) throws IOException {
        Req r = new Req(path);
        Route route = match(path, r.vars);
        Object data = null;
        int code = 0;
        String msg = "success";
        try {
            if (route == null) throw new ApiError(404, "接口不存在");
            readParams(ex, r);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) r.bearer = auth.substring(7).trim();
            synchronized (lock) {
                if (route.auth != Auth.NONE) r.user = accounts.userOf(r.bearer, route.auth == Auth.REQUIRED);
                data = route.handler.handle(r);
            }
            if (route.hexAes) data = data == null ? "" : Crypto.hexAes(GSON.toJson(data));
        } catch (ApiError e) {
            code = e.code;
            msg = e.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            code = 5000;
            msg = "服务器错误";
        }
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("success", code == 0);
        env.put("errorCode", code);
        env.put("msg", msg);
        env.put("errorMsg", code == 0 ? "" : msg);
        env.put("data", data);
        env.put("url", ex.getRequestURI().getRawPath());
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private Route match(String path, List<String> vars) {
        String[] segs = path.split("/", -1);
        for (Route rt : routes) {
            if (rt.segs.length != segs.length) continue;
            List<String> found = new ArrayList<>();
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                if (rt.segs[i].startsWith("{")) found.add(decode(segs[i]));
                else ok = rt.segs[i].equals(segs[i]);
            }
            if (ok) {
                vars.addAll(found);
                return rt;
            }
        }
        return null;
    }

    /** Query and multipart parts; a {@code pack} is checked against its signature and decrypted to the parameters. */
    private void readParams(HttpExchange ex, Req r) throws IOException {
        Map<String, String> raw = new LinkedHashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) raw.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
                else if (!kv.isEmpty()) raw.put(decode(kv), "");
            }
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (type != null && type.startsWith("multipart/") && type.contains("boundary=")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), raw, r.files);
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            for (String kv : new String(body, StandardCharsets.UTF_8).split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) raw.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
            }
        }
        String pack = raw.remove("pack");
        String signature = raw.remove("signature");
        r.params.putAll(raw);
        if (pack == null) return;
        if (signature == null || !signature.equalsIgnoreCase(Crypto.hmacMd5Hex(pack, Crypto.HTTP_SIGN_KEY))) {
            throw new ApiError(4001, "签名错误");
        }
        JsonElement json;
        try {
            json = JsonParser.parseString(Crypto.decryptPack(pack));
        } catch (Exception e) {
            throw new ApiError(4002, "参数解密失败");
        }
        if (json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                r.params.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
    }

    private static void multipart(byte[] body, String boundary, Map<String, String> fields, Map<String, Part> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 > body.length || body[start] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            String ctype = "application/octet-stream";
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) ctype = line.substring(13).trim();
            }
            if (name != null) {
                if (filename != null) files.put(name, new Part(filename, ctype, content));
                else fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = from; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** A map from alternating keys and values. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /** Runs alone: {@code -Dhhvideo.server.port=8700}; prints the URLs and the public key, and serves until killed. */
    public static void main(String[] args) throws Exception {
        HhServer server = new HhServer().start();
        System.out.println("hhvideo stand-in server at " + server.baseUrl());
        System.out.println("domain JSON (route URL): " + server.domainJsonUrl());
        System.out.println("chat socket: " + server.webSocketUrl());
        System.out.println("hhvideo.rsa.public_key=" + publicKeyBase64());
        Thread.currentThread().join();
    }
}
