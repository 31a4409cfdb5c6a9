// Stand-in for the app's backend (hhvideo server): the chat rooms' WebSocket (RFC 6455, text frames).
package stub.server;

import static stub.server.HhServer.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import stub.server.Accounts.User;

/**
 * The chat protocol of network/WebSocketManager.kt: frames {requestId, type, data} in, {requestId, type,
 * data, errorCode, msg} out (plain JSON). Upstream {pack, signature} frames are checked with the socket's
 * sign key and AES-decrypted; one that can't be read is answered with errorCode 3000, after which the
 * app sends plain JSON.
 */
final class ChatSocket {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    static final class Room {
        String id, name, avatar, type;
        JsonObject extend;
        final List<Map<String, Object>> messages = new ArrayList<>();
        final Set<Integer> admins = new HashSet<>();
        final Set<Integer> banned = new HashSet<>();
        /** user id to the end of the mute (epoch seconds). */
        final Map<Integer, Long> muted = new LinkedHashMap<>();
    }

    /** One client. */
    final class Conn {
        final Socket socket;
        final OutputStream out;
        User user;
        final Set<String> groups = new HashSet<>();

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        synchronized void sendText(String text) {
            try {
                frame(out, 1, text.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private final HhServer server;
    private final int port;
    private ServerSocket listener;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private long nextMessageId = 1;

    ChatSocket(HhServer server, int port) {
        this.server = server;
        this.port = port;
        for (JsonElement e : server.seed.array("rooms")) {
            JsonObject o = e.getAsJsonObject();
            Room r = new Room();
            r.id = o.get("id").getAsString();
            r.name = o.get("name").getAsString();
            r.avatar = Seed.str(o, "avatar", "");
            r.type = o.get("type").getAsString();
            r.extend = o.getAsJsonObject("extend");
            for (JsonElement a : o.getAsJsonArray("admins")) {
                User u = server.accounts.byLogin(a.getAsString());
                if (u != null) r.admins.add(u.id);
            }
            for (JsonElement m : o.getAsJsonArray("messages")) {
                User u = server.accounts.byLogin(m.getAsJsonObject().get("from").getAsString());
                r.messages.add(message(u, r.id, "text", obj("text", m.getAsJsonObject().get("text").getAsString()), 0));
            }
            rooms.put(r.id, r);
        }
    }

    int port() {
        return listener.getLocalPort();
    }

    void start() throws IOException {
        listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            while (!listener.isClosed()) {
                try {
                    Socket s = listener.accept();
                    Thread c = new Thread(() -> run(s), "hhvideo-chat");
                    c.setDaemon(true);
                    c.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "hhvideo-chat-accept");
        t.setDaemon(true);
        t.start();
    }

    void stop() {
        try {
            listener.close();
        } catch (IOException ignored) {
            // already closed
        }
        for (Conn c : conns) c.close();
    }

    private void run(Socket s) {
        Conn conn = null;
        try {
            InputStream in = s.getInputStream();
            if (!handshake(s, in)) return;
            conn = new Conn(s);
            conns.add(conn);
            DataInputStream data = new DataInputStream(in);
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            while (true) {
                int b0 = data.readUnsignedByte(), b1 = data.readUnsignedByte();
                long len = b1 & 0x7F;
                if (len == 126) len = data.readUnsignedShort();
                else if (len == 127) len = data.readLong();
                byte[] mask = new byte[4];
                // Frames whose mask bit is clear are still read here: the mask stays all zero, so
                // the XOR below leaves the payload as it is. RFC 6455 instead requires a server to
                // fail the connection on any client frame that is not masked.
                if ((b1 & 0x80) != 0) data.readFully(mask);
                byte[] payload = new byte[(int) len];
                data.readFully(payload);
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i & 3];
                // The RSV bits are never checked. A frame with any opcode other than 0, 1, 2, 8 or
                // 9 is read and then silently dropped, and a continuation frame is accepted even
                // with no fragmented message open. RFC 6455 makes the server fail the connection
                // in each of these cases.
                int op = b0 & 0x0F;
                if (op == 8) {
                    synchronized (conn) {
                        frame(conn.out, 8, payload.length >= 2 ? java.util.Arrays.copyOf(payload, 2) : new byte[0]);
                    }
                    break;
                } else if (op == 9) {
                    synchronized (conn) {
                        frame(conn.out, 10, payload);
                    }
                } else if (op == 0 || op == 1 || op == 2) {
                    message.writeBytes(payload);
                    if ((b0 & 0x80) != 0) {
                        // Binary messages are only logged by the app; the server ignores them too.
                        if (op != 2) receive(conn, message.toString(StandardCharsets.UTF_8));
                        message.reset();
                    }
                }
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            if (conn != null) {
                conns.remove(conn);
                synchronized (server.lock) {
                    for (String g : conn.groups) left(conn, rooms.get(g));
                }
                conn.close();
            } else {
                try {
                    s.close();
                } catch (IOException ignored) {
                    // already closed
                }
            }
        }
    }

    /** Reads the upgrade request; its {@code pack} must carry the socket's signature. */
    private boolean handshake(Socket s, InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        while (!head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
            int b = in.read();
            if (b < 0 || head.size() > 65536) return false;
            head.write(b);
        }
        String[] lines = head.toString(StandardCharsets.UTF_8).split("\r\n");
        String key = null;
        // Only the Sec-WebSocket-Key header is read from the headers. The request method and the
        // Upgrade, Connection and Sec-WebSocket-Version headers are never checked. RFC 6455 has a
        // server reject a request without them, and reject an unsupported version (for example
        // with 426).
        for (String l : lines) if (l.toLowerCase().startsWith("sec-websocket-key:")) key = l.substring(18).trim();
        String target = lines[0].split(" ")[1];
        Map<String, String> q = new HashMap<>();
        if (target.contains("?")) {
            for (String kv : target.substring(target.indexOf('?') + 1).split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) q.put(kv.substring(0, i), java.net.URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        OutputStream out = s.getOutputStream();
        String pack = q.get("pack");
        if (key == null || pack == null || !Crypto.hmacMd5Hex(pack, Crypto.WS_SIGN_KEY).equalsIgnoreCase(q.getOrDefault("signature", ""))) {
            out.write("HTTP/1.1 401 Unauthorized\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            s.close();
            return false;
        }
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest((key + GUID).getBytes(StandardCharsets.ISO_8859_1)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: " + accept + "\r\n\r\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        return true;
    }

    /** Writes one unmasked, final frame. */
    private static void frame(OutputStream out, int opcode, byte[] payload) throws IOException {
        ByteArrayOutputStream f = new ByteArrayOutputStream();
        f.write(0x80 | opcode);
        if (payload.length < 126) {
            f.write(payload.length);
        } else if (payload.length < 65536) {
            f.write(126);
            f.write(payload.length >> 8);
            f.write(payload.length);
        } else {
            f.write(127);
            for (int i = 7; i >= 0; i--) f.write((int) ((long) payload.length >> (8 * i)));
        }
        f.writeBytes(payload);
        out.write(f.toByteArray());
        out.flush();
    }

    private void receive(Conn conn, String text) {
        JsonObject msg;
        try {
            msg = JsonParser.parseString(text).getAsJsonObject();
            if (msg.has("pack") && !msg.has("type")) {
                String pack = msg.get("pack").getAsString();
                String plain = Crypto.hmacMd5Hex(pack, Crypto.WS_SIGN_KEY).equalsIgnoreCase(Seed.str(msg, "signature", ""))
                        ? Crypto.aesDecrypt(pack) : null;
                if (plain == null) {
                    reply(conn, "", "error", null, 3000, "请使用明文通信");
                    return;
                }
                msg = JsonParser.parseString(plain).getAsJsonObject();
            }
        } catch (RuntimeException e) {
            reply(conn, "", "error", null, 3000, "无法解析的消息");
            return;
        }
        String id = Seed.str(msg, "requestId", "");
        String type = Seed.str(msg, "type", "");
        JsonObject data = msg.has("data") && msg.get("data").isJsonObject() ? msg.getAsJsonObject("data") : new JsonObject();
        synchronized (server.lock) {
            handle(conn, id, type, data);
        }
    }

    private void handle(Conn conn, String id, String type, JsonObject data) {
        Room room = rooms.get(Seed.str(data, data.has("group_id") ? "group_id" : "target_id", ""));
        switch (type) {
            case "auth":
                conn.user = server.accounts.userOf(Seed.str(data, "token", ""), false);
                List<Object> list = new ArrayList<>();
                for (Room r : rooms.values()) {
                    Map<String, Object> item = obj("id", r.id, "name", r.name, "avatar", r.avatar, "type", r.type, "extend", r.extend, "online_num", online(r));
                    // LastMsg reads content as a ChatMsgContent object; a room with no message sends none.
                    if (!r.messages.isEmpty()) {
                        Map<String, Object> last = r.messages.get(r.messages.size() - 1);
                        Object content = last.get("content") instanceof String ? obj("text", last.get("content")) : last.get("content");
                        item.put("latest_message", obj("from", last.get("from"), "content", content, "send_time", last.get("send_time"), "user", last.get("user")));
                    }
                    list.add(item);
                }
                reply(conn, id, "welcome", obj("chat_list", list), 0, "success");
                return;
            case "ping":
                reply(conn, id, "ping", obj("time", System.currentTimeMillis()), 0, "pong");
                return;
            default:
                break;
        }
        if (room == null) {
            reply(conn, id, type, null, type.equals("join-chat-group") ? 3002 : 3003, "群聊不存在");
            return;
        }
        boolean admin = conn.user != null && room.admins.contains(conn.user.id);
        switch (type) {
            case "join-chat-group":
                if (conn.user != null && room.banned.contains(conn.user.id)) {
                    reply(conn, id, type, null, 3002, "你已被移出该群");
                    return;
                }
                if (conn.groups.add(room.id)) push(room, conn, "group-event-user-joined", obj("online_num", online(room), "group_id", room.id));
                long end = conn.user == null ? 0 : room.muted.getOrDefault(conn.user.id, 0L);
                reply(conn, id, type, obj("group_info", obj("id", room.id, "name", room.name, "avatar", room.avatar, "type", room.type, "extend", room.extend),
                        "online_num", online(room), "messages", tail(room.messages, 50),
                        "i_mute", obj("status", end > HhServer.now(), "end_time", end), "i_is_admin", admin), 0, "success");
                return;
            case "leave-chat-group":
                if (conn.groups.remove(room.id)) left(conn, room);
                reply(conn, id, type, obj("group_id", room.id), 0, "success");
                return;
            case "get-chat-messages":
                long from = data.has("message_id") ? data.get("message_id").getAsLong() : 0;
                int limit = data.has("limit") ? data.get("limit").getAsInt() : 50;
                boolean greater = !"lesser".equals(Seed.str(data, "fetch_type", "greater"));
                List<Map<String, Object>> hits = new ArrayList<>();
                for (Map<String, Object> m : room.messages) {
                    long mid = (Long) m.get("message_id");
                    if (greater ? mid > from : mid < from || from <= 0) hits.add(m);
                }
                List<Map<String, Object>> found = greater ? hits.subList(0, Math.min(limit, hits.size())) : tail(hits, limit);
                reply(conn, id, type, obj("group_id", room.id, "list", found, "limit", limit, "page", data.has("page") ? data.get("page").getAsInt() : 1,
                        "total", (long) room.messages.size()), 0, "success");
                return;
            case "send-chat-message":
                String error = refusal(conn, room, admin, Seed.str(data, "type", "text"));
                if (error != null) {
                    reply(conn, id, type, null, error.startsWith("请") ? 3001 : error.contains("禁言") ? 3005 : 3012, error);
                    return;
                }
                Object content = HhServer.GSON.fromJson(data.get("content"), Object.class);
                long original = data.has("original_message_id") ? data.get("original_message_id").getAsLong() : 0;
                Map<String, Object> m = message(conn.user, room.id, Seed.str(data, "type", "text"), content, original);
                room.messages.add(m);
                reply(conn, id, type, m, 0, "success");
                push(room, conn, "server-push-new-message", m);
                return;
            case "setting-chat-group":
                if (!admin) {
                    reply(conn, id, type, null, 3003, "只有管理员可以设置群聊");
                    return;
                }
                setting(conn, id, room, data);
                return;
            case "group-chat-user-management":
                if (!admin) {
                    reply(conn, id, type, null, 3003, "只有管理员可以管理成员");
                    return;
                }
                manage(conn, id, room, data);
                return;
            case "delete-chat-message":
                long mid = data.has("message_id") ? Long.parseLong(data.get("message_id").getAsString()) : 0;
                for (Map<String, Object> msg : room.messages) {
                    if ((Long) msg.get("message_id") != mid) continue;
                    if (!admin && (conn.user == null || !String.valueOf(conn.user.id).equals(((Map<?, ?>) msg.get("user")).get("id")))) {
                        reply(conn, id, type, null, 3003, "只能删除自己的消息");
                        return;
                    }
                    room.messages.remove(msg);
                    reply(conn, id, type, obj("message_id", mid), 0, "success");
                    push(room, null, "group-event-user-delete-message", msg);
                    return;
                }
                reply(conn, id, type, null, 3003, "消息不存在");
                return;
            case "get-muted-user-list":
                List<Object> all = new ArrayList<>();
                room.muted.values().removeIf(t -> t <= HhServer.now());
                room.muted.forEach((uid, t) -> {
                    User u = server.accounts.users.get(uid);
                    all.add(obj("user_id", uid, "nickname", u.nickname, "avatar", u.avatar, "expire_at", t));
                });
                int page = data.has("page") ? data.get("page").getAsInt() : 1, size = data.has("pageSize") ? data.get("pageSize").getAsInt() : 30;
                int start = Math.min(all.size(), (page - 1) * size);
                reply(conn, id, type, obj("group_id", room.id, "list", all.subList(start, Math.min(all.size(), start + size)),
                        "pageSize", size, "page", page, "total", (long) all.size()), 0, "success");
                return;
            default:
                reply(conn, id, type, null, 3003, "未知的消息类型");
        }
    }

    /** Why a user may not send this kind of message here, or null. */
    private String refusal(Conn conn, Room room, boolean admin, String kind) {
        if (conn.user == null) return "请先登录";
        if (room.banned.contains(conn.user.id)) return "你已被移出该群";
        if (!admin && room.extend.get("everyone_mute").getAsBoolean()) return "全员禁言中";
        if (room.muted.getOrDefault(conn.user.id, 0L) > HhServer.now()) return "你已被禁言";
        if (kind.equals("image") && room.extend.get("disable_send_image").getAsBoolean()) return "本群不允许发送图片";
        if (kind.equals("audio") && room.extend.get("disable_send_audio").getAsBoolean()) return "本群不允许发送语音";
        return null;
    }

    private void setting(Conn conn, String id, Room room, JsonObject data) {
        for (String k : new String[] {"everyone_mute", "disable_send_audio", "disable_send_image"}) {
            if (data.has(k)) room.extend.addProperty(k, data.get(k).getAsBoolean());
        }
        if (data.has("maximum_people")) room.extend.addProperty("maximum_people", Integer.parseInt(data.get("maximum_people").getAsString()));
        if (data.has("name")) room.name = data.get("name").getAsString();
        if (data.has("avatar")) room.avatar = data.get("avatar").getAsString();
        reply(conn, id, "setting-chat-group", obj("group_id", room.id), 0, "success");
        if (data.has("notification")) {
            room.extend.addProperty("notification", data.get("notification").getAsString());
            Map<String, Object> m = message(null, room.id, "text", obj("text", "管理员修改了群通知：" + data.get("notification").getAsString()), 0);
            room.messages.add(m);
            push(room, null, "server-push-new-message", m);
        }
        push(room, null, "group-event-setting-update", obj("group_id", room.id, "setting", room.extend));
    }

    private void manage(Conn conn, String id, Room room, JsonObject data) {
        int uid = Integer.parseInt(data.get("user_id").getAsString());
        String kind = Seed.str(data, "type", "");
        long time = data.has("mute_time") ? data.get("mute_time").getAsLong() : 600;
        String event;
        if (kind.equals("ban")) {
            room.banned.add(uid);
            event = "group-event-user-banned";
        } else if (kind.equals("mute")) {
            room.muted.put(uid, HhServer.now() + time);
            event = "group-event-user-muted";
        } else if (kind.equals("unmute")) {
            room.muted.remove(uid);
            time = 0;
            event = "group-event-user-unmute";
        } else {
            reply(conn, id, "group-chat-user-management", null, 3003, "未知的操作");
            return;
        }
        reply(conn, id, "group-chat-user-management", obj("user_id", String.valueOf(uid), "type", kind), 0, "success");
        push(room, null, event, obj("user_id", String.valueOf(uid), "mute_time", (int) time));
        if (kind.equals("ban")) {
            for (Conn c : conns) if (c.user != null && c.user.id == uid && c.groups.remove(room.id)) left(c, room);
        }
    }

    private void left(Conn conn, Room room) {
        push(room, conn, "group-event-user-left", obj("online_num", online(room), "group_id", room.id));
    }

    private int online(Room room) {
        int n = 0;
        for (Conn c : conns) if (c.groups.contains(room.id)) n++;
        return n;
    }

    /**
     * A stored message (ServerPushNewMessage) sent now (epoch milliseconds); a null user makes it a
     * system message. A reply quotes its original (40 characters at most) as "#nickname#：text",
     * where the app puts the original sender's name.
     */
    private Map<String, Object> message(User u, String room, String type, Object content, long original) {
        String snippet = "";
        for (Room r : rooms.values()) {
            for (Map<String, Object> m : r.messages) {
                if ((Long) m.get("message_id") != original) continue;
                Object text = m.get("content") instanceof Map ? ((Map<?, ?>) m.get("content")).get("text") : m.get("content");
                String quoted = "image".equals(m.get("type")) ? "[图片]" : text == null ? "" : String.valueOf(text);
                snippet = "#nickname#：" + (quoted.length() > 40 ? quoted.substring(0, 40) : quoted);
            }
        }
        Map<String, Object> user = u == null ? systemUser()
                : obj("id", String.valueOf(u.id), "nickname", u.nickname, "level", String.valueOf(1 + u.integral / 1000), "avatar", u.avatar);
        return obj("from", u == null ? "system" : "user", "user", user, "target_type", "group", "target_id", room, "type", type,
                "content", content, "message_id", nextMessageId++, "send_time", System.currentTimeMillis(), "original_message_id", original,
                "original_message_snippet", snippet);
    }

    private static Map<String, Object> systemUser() {
        return obj("id", "0", "nickname", "系统消息", "level", "0", "avatar", "");
    }

    private static <T> List<T> tail(List<T> list, int n) {
        return new ArrayList<>(list.subList(Math.max(0, list.size() - n), list.size()));
    }

    /** Sends an event to every member of a room but one. */
    private void push(Room room, Conn except, String type, Object data) {
        for (Conn c : conns) if (c != except && c.groups.contains(room.id)) reply(c, "", type, data, 0, "success");
    }

    private static void reply(Conn conn, String requestId, String type, Object data, int code, String msg) {
        conn.sendText(HhServer.GSON.toJson(obj("requestId", requestId, "type", type, "data", data, "errorCode", code, "msg", msg)));
    }
}
