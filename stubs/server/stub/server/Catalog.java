// Stand-in for the app's backend (hhvideo server): catalogue, play, points unlock, comments, favourites, history.
package stub.server;

import static stub.server.HhServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import stub.server.Accounts.User;
import stub.server.HhServer.ApiError;
import stub.server.HhServer.Auth;
import stub.server.HhServer.Req;

/**
 * The catalogue from the seed (films with their lines and episodes, topics, rankings, home sections,
 * config, adverts, notices) and what users do with it (search words, favourites, history, unlocks,
 * comments, danmaku). An episode id is film id * 1000 + episode number.
 */
final class Catalog {
    static final class Comment {
        int id, movieId, userId, parentId, replyId, createTime = HhServer.now();
        String content, type;
        final Set<Integer> likes = new HashSet<>();
    }

    private final HhServer server;
    private final Map<Integer, JsonObject> films = new LinkedHashMap<>();
    private final Map<String, Integer> searches = new LinkedHashMap<>();
    /** user id to film id to favourite time. */
    private final Map<Integer, LinkedHashMap<Integer, Integer>> collects = new HashMap<>();
    /** user id to film id to {episode_id, movie_from, duration, current_time, time}. */
    private final Map<Integer, LinkedHashMap<Integer, Map<String, Object>>> history = new HashMap<>();
    /** user id to "episodeId/code" to unlock time. */
    private final Map<Integer, LinkedHashMap<String, Integer>> unlocks = new HashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final Map<String, List<Map<String, Object>>> danmus = new HashMap<>();
    private int nextId = 1;

    Catalog(HhServer server) {
        this.server = server;
        for (JsonElement e : server.seed.array("films")) films.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        for (JsonElement e : server.seed.array("hot_words")) searches.put(e.getAsString(), 0);
    }

    void routes() {
        server.route("v1/server/get_time", Auth.NONE, r -> obj("timezone", java.util.TimeZone.getDefault().getID(), "timestamp", HhServer.now()));
        server.route("v1/app/config", Auth.NONE, r -> {
            JsonObject m = server.seed.config().deepCopy();
            m.keySet().removeIf(k -> !k.matches("index_top_nav|movie_screen|search_screen|new_notice|feedback|about|start_countdown|latest_notice_hash"));
            return m;
        });
        server.route("v1/advert/config", Auth.NONE, r -> server.seed.root.get("adverts"));
        server.route("v1/notice_v2/list", Auth.NONE, r -> server.seed.array("notices"));
        server.route("v1/notice/list", Auth.NONE, r -> Accounts.page(plain(server.seed.array("messages")), r));
        server.route("v1/app/check_update", Auth.NONE, r -> {
            JsonObject v = server.seed.root.getAsJsonObject("version");
            return obj("state", v.get("code").getAsInt() > r.num("current", 0) ? "new_version" : "latest", "data", v);
        });
        server.route("v1/movie/index_recommend", Auth.OPTIONAL, this::home);
        server.route("v1/movie/screen/list", Auth.OPTIONAL, r -> Accounts.page(screen(r), r));
        server.route("v1/movie/ranking/list", Auth.OPTIONAL, r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : server.seed.array("rankings")) {
                JsonObject k = e.getAsJsonObject();
                List<Object> top = new ArrayList<>();
                for (JsonObject f : films(k.getAsJsonArray("movies"))) if (top.size() < 3) top.add(result(f, r.user, null));
                out.add(obj("id", k.get("id").getAsInt(), "title", k.get("title").getAsString(), "movie_data", top));
            }
            return out;
        });
        server.route("v1/movie/ranking/data", Auth.OPTIONAL, r -> {
            for (JsonElement e : server.seed.array("rankings")) {
                JsonObject k = e.getAsJsonObject();
                if (!k.get("id").getAsString().equals(r.str("id"))) continue;
                List<Object> all = new ArrayList<>();
                for (JsonObject f : films(k.getAsJsonArray("movies"))) all.add(result(f, r.user, null));
                return Accounts.page(all, r).get("list");
            }
            throw new ApiError(4004, "榜单不存在");
        });
        server.route("v1/movie/weekly", Auth.NONE, r -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject f : films.values()) if (f.has("weekday") && f.get("weekday").getAsString().equals(r.str("week_day"))) out.add(card(f));
            return out;
        });
        server.route("v1/movie/explore/list", Auth.OPTIONAL, r -> {
            List<JsonObject> all = new ArrayList<>(films.values());
            java.util.Collections.shuffle(all);
            List<Object> out = new ArrayList<>();
            for (JsonObject f : all.subList(0, Math.min(10, all.size()))) {
                Map<String, Object> m = result(f, r.user, null);
                m.keySet().retainAll(List.of("id", "name", "cover", "year", "blurb", "is_collect", "tags", "members"));
                out.add(m);
            }
            return obj("collect_num", collectsOf(r.user).size(), "list", out);
        });
        server.route("v1/movie/explore/like", Auth.REQUIRED, r -> {
            collectsOf(r.user).put(film(r.need("movie_id")).get("id").getAsInt(), HhServer.now());
            return obj("total", collectsOf(r.user).size());
        });
        server.route("v1/user/movie/recommend", Auth.OPTIONAL, r -> recommend(r.user, r.num("num", 9)));
        server.route("v1/user//movie/recommend", Auth.OPTIONAL, r -> recommend(r.user, r.num("num", 9)));
        server.route("v1/movie/{movie_id}/recommend", Auth.OPTIONAL, r -> {
            JsonObject self = film(r.vars.get(0));
            List<Object> list = new ArrayList<>();
            int num = r.num("num", 9), more = 0;
            for (JsonObject f : byHot()) {
                if (f == self || f.get("type_id").getAsInt() != self.get("type_id").getAsInt()) continue;
                if (list.size() < num) list.add(card(f));
                else more++;
            }
            return obj("more", more > 0, "list", list);
        });
        server.route("v1/movie/topic", Auth.NONE, r -> Accounts.page(topics(null), r));
        server.route("v1/movie/{movie_id}/topics", Auth.NONE, r -> topics(film(r.vars.get(0)).get("id").getAsInt()));
        server.route("v1/movie/topic/{topicId}", Auth.NONE, r -> {
            JsonObject t = topic(r.vars.get(0));
            Map<String, Object> m = topicCard(t);
            List<Object> movies = new ArrayList<>();
            for (JsonObject f : films(t.getAsJsonArray("movies"))) movies.add(card(f));
            m.put("update_time", m.get("create_time"));
            m.put("movies", movies);
            return m;
        });
        searchRoutes();
        playRoutes();
        userRoutes();
        commentRoutes();
        hexRoutes();
    }

    private void searchRoutes() {
        server.route("v1/movie/search_lately_words", Auth.NONE, r -> words(10));
        server.route("v1/movie/search_ranking", Auth.NONE, r -> {
            List<Object> out = new ArrayList<>();
            out.add(obj("title", "热搜榜", "list", words(10)));
            for (JsonElement e : server.seed.config().getAsJsonArray("index_top_nav")) {
                int type = e.getAsJsonObject().get("id").getAsInt();
                List<Object> list = new ArrayList<>();
                for (JsonObject f : byHot()) {
                    if (f.get("type_id").getAsInt() == type && list.size() < 10) {
                        list.add(obj("word", f.get("name").getAsString(), "hot", f.get("hot").getAsInt()));
                    }
                }
                if (!list.isEmpty()) out.add(obj("title", e.getAsJsonObject().get("name").getAsString() + "榜", "list", list));
            }
            return out;
        });
        server.route("v1/movie/search_complete", Auth.NONE, r -> {
            String key = r.str("keyword").trim();
            List<Object> out = new ArrayList<>();
            for (JsonObject f : byHot()) {
                String name = f.get("name").getAsString();
                if (!key.isEmpty() && name.contains(key) && out.size() < 10) out.add(obj("name", name, "dynamic", dynamic(f), "highlight", mark(name, key)));
            }
            return out;
        });
        server.route("v1/movie/search", Auth.OPTIONAL, r -> {
            String key = r.need("keyword");
            String type = r.str("res_type").isEmpty() ? "by_movie_name" : r.str("res_type");
            searches.merge(key, 1, Integer::sum);
            List<Object> all = new ArrayList<>();
            for (JsonObject f : byHot()) {
                boolean hit = false;
                if (type.equals("by_member_name")) {
                    for (JsonElement m : f.getAsJsonArray("members")) hit |= m.getAsJsonObject().get("name").getAsString().contains(key);
                } else {
                    hit = f.get("name").getAsString().contains(key);
                }
                if (hit) all.add(result(f, r.user, key));
            }
            Map<String, Object> m = Accounts.page(all, r);
            m.put("res_type", type);
            return m;
        });
    }

    private void playRoutes() {
        server.route("v1/movie/detail", Auth.OPTIONAL, r -> detail(film(r.need("id")), r.user));
        server.route("v1/movie_addr/list", Auth.OPTIONAL, r -> {
            JsonObject f = film(r.need("movie_id"));
            return episodes(f, source(f, r.str("from_code")));
        });
        server.route("v1/movie_addr/parse_url", Auth.OPTIONAL, this::parse);
        server.route("v1/movie_addr/get_unlock_required", Auth.OPTIONAL, r -> {
            JsonObject f = film(r.need("movie_id"));
            JsonObject s = source(f, r.str("from_code"));
            int need = locked(r.user, f, s, r.need("episode_ids")).size() * points(s);
            int have = r.user == null ? 0 : r.user.integral;
            return obj("points_required", need, "current_points", have, "can_unlock", r.user != null && need > 0 && have >= need,
                    "points_needed", Math.max(0, need - have), "token_expiry_days", expiryDays());
        });
        server.route("v1/movie_addr/unlock", Auth.REQUIRED, r -> {
            JsonObject f = film(r.need("movie_id"));
            JsonObject s = source(f, r.str("from_code"));
            List<Integer> eps = locked(r.user, f, s, r.need("episode_ids"));
            int need = eps.size() * points(s);
            if (eps.isEmpty()) throw new ApiError(3101, "所选剧集无需解锁");
            if (r.user.integral < need) throw new ApiError(3102, "积分不足");
            server.accounts.points(r.user, need, 2, "积分解锁", f.get("name").getAsString() + " " + eps.size() + " 集");
            List<String> certs = new ArrayList<>();
            for (int ep : eps) {
                unlocksOf(r.user).put(ep + "/" + s.get("code").getAsString(), HhServer.now());
                certs.add(Crypto.hmacMd5Hex(r.user.id + "/" + ep + "/" + s.get("code").getAsString(), Crypto.HTTP_SIGN_KEY));
            }
            return obj("total_unlock", eps.size(), "used_points", need, "surplus_points", r.user.integral, "certificate_list", certs);
        });
        server.route("v1/user/unlocks/videos", Auth.REQUIRED, r -> {
            Map<Integer, int[]> byFilm = new LinkedHashMap<>();
            for (Map.Entry<String, Integer> e : live(r.user).entrySet()) {
                int[] v = byFilm.computeIfAbsent(Integer.parseInt(e.getKey().split("/")[0]) / 1000, k -> new int[2]);
                v[0]++;
                v[1] = Math.max(v[1], e.getValue());
            }
            List<Object> all = new ArrayList<>();
            byFilm.forEach((id, v) -> all.add(obj("movie_id", String.valueOf(id), "movie_name", films.get(id).get("name").getAsString(),
                    "movie_cover", cover(films.get(id)), "movie_total", String.valueOf(v[0]), "create_time", (long) v[1])));
            return obj("list", Accounts.page(all, r).get("list"));
        });
        server.route("v1/user/unlocks/videos/{movie_id}", Auth.REQUIRED, r -> {
            JsonObject f = film(r.vars.get(0));
            List<Object> all = new ArrayList<>();
            for (Map.Entry<String, Integer> e : live(r.user).entrySet()) {
                String[] k = e.getKey().split("/");
                int ep = Integer.parseInt(k[0]);
                if (ep / 1000 != f.get("id").getAsInt()) continue;
                JsonObject s = source(f, k[1]);
                all.add(obj("movie_id", String.valueOf(ep / 1000), "episode_id", String.valueOf(ep), "episode_name", episodeName(f, ep % 1000),
                        "movie_cover", cover(f), "from_code", k[1], "from_name", s.get("name").getAsString(), "used_points", points(s),
                        "create_time", (long) e.getValue(), "expiration_date", Accounts.date(e.getValue() + expiryDays() * 86400)));
            }
            return obj("list", Accounts.page(all, r).get("list"));
        });
        server.route("v1/movie/danmus/{movie_id}/{episode_id}", Auth.NONE, r -> {
            Map<Integer, List<Object>> out = new TreeMap<>();
            for (Map<String, Object> d : danmus.getOrDefault(r.vars.get(0) + "/" + r.vars.get(1), List.of())) {
                out.computeIfAbsent((Integer) d.get("play_time") / 60, k -> new ArrayList<>()).add(d);
            }
            return out;
        });
        server.route("v1/movie/danmus/create", Auth.REQUIRED, r -> {
            film(r.need("movie_id"));
            Map<String, Object> d = obj("id", String.valueOf(nextId++), "user_id", (long) r.user.id, "style_type", 0, "content", r.need("content"),
                    "play_time", r.num("time", 0), "sent_time", System.currentTimeMillis() / 1000, "avatar", r.user.avatar);
            danmus.computeIfAbsent(r.str("movie_id") + "/" + r.str("episode_id"), k -> new ArrayList<>()).add(d);
            server.accounts.event(r.user, "danmu");
            return d;
        });
    }

    private void userRoutes() {
        server.route("v1/movie/collect/action", Auth.REQUIRED, r -> {
            int id = film(r.need("movie_id")).get("id").getAsInt();
            if (r.str("state").equals("1")) collectsOf(r.user).put(id, HhServer.now());
            else collectsOf(r.user).remove(id);
            return new ArrayList<>();
        });
        server.route("v1/user/movie_collect/list", Auth.REQUIRED, r -> {
            List<Object> all = new ArrayList<>();
            List<Map.Entry<Integer, Integer>> list = new ArrayList<>(collectsOf(r.user).entrySet());
            java.util.Collections.reverse(list);
            for (Map.Entry<Integer, Integer> e : list) {
                JsonObject f = films.get(e.getKey());
                Map<String, Object> h = historyOf(r.user).get(e.getKey());
                all.add(obj("id", String.valueOf(e.getKey()), "movie_id", String.valueOf(e.getKey()), "movie_name", f.get("name").getAsString(),
                        "episode_name", h == null ? "" : episodeName(f, (Integer) h.get("episode_id") % 1000), "movie_dynamic", dynamic(f),
                        "type_name", f.get("type_name").getAsString(), "movie_cover", cover(f), "label", Seed.str(f, "label", ""),
                        "create_time", (long) e.getValue()));
            }
            return Accounts.page(all, r);
        });
        server.route("v1/user/movie_collect/delete", Auth.REQUIRED, r -> {
            if (r.need("ids").equals("all")) collectsOf(r.user).clear();
            else for (String id : r.need("ids").split(",")) collectsOf(r.user).remove(Integer.valueOf(id.trim()));
            return new ArrayList<>();
        });
        server.route("v1/movie_play/report", Auth.REQUIRED, r -> {
            JsonObject f = film(r.need("movie_id"));
            historyOf(r.user).remove(f.get("id").getAsInt());
            historyOf(r.user).put(f.get("id").getAsInt(), obj("episode_id", r.num("episode_id", f.get("id").getAsInt() * 1000 + 1),
                    "movie_from", r.str("movie_from"), "duration", r.num("duration", 0), "current_time", r.num("current_time", 0), "time", HhServer.now()));
            server.accounts.event(r.user, "play");
            return new ArrayList<>();
        });
        server.route("v1/user/playback/list", Auth.REQUIRED, r -> {
            int today = HhServer.now() - HhServer.now() % 86400;
            List<Object> recent = new ArrayList<>(), older = new ArrayList<>();
            for (Map<String, Object> h : playback(r.user)) ((Integer) h.remove("time") >= today ? recent : older).add(h);
            List<Object> out = new ArrayList<>();
            if (!recent.isEmpty()) out.add(obj("title", "今天", "list", recent));
            if (!older.isEmpty()) out.add(obj("title", "更早", "list", older));
            return out;
        });
        server.route("v1/user/playback/delete", Auth.REQUIRED, r -> {
            if (r.need("ids").equals("all")) historyOf(r.user).clear();
            else for (String id : r.need("ids").split(",")) historyOf(r.user).remove(Integer.valueOf(id.trim()));
            return new ArrayList<>();
        });
    }

    private void commentRoutes() {
        server.route("v1/movie/comments/index", Auth.OPTIONAL, r -> {
            int movie = film(r.need("movie_id")).get("id").getAsInt();
            List<Object> all = new ArrayList<>();
            for (int i = comments.size() - 1; i >= 0; i--) {
                Comment c = comments.get(i);
                if (c.movieId != movie || c.parentId != 0) continue;
                Map<String, Object> m = comment(c);
                m.put("replies", replies(c.id, 0, 3));
                all.add(m);
            }
            return Accounts.page(all, r);
        });
        server.route("v1/movie/comments/replies", Auth.OPTIONAL, r -> replies(r.num("comment_id", 0), r.num("last_reply_id", 0), r.num("limit", 10)));
        server.route("v1/movie/comments/create", Auth.REQUIRED, r -> {
            Comment c = new Comment();
            c.id = nextId++;
            c.userId = r.user.id;
            c.content = r.need("content");
            c.type = r.str("type").isEmpty() ? "text" : r.str("type");
            c.parentId = r.num("comment_id", 0);
            c.replyId = r.num("reply_id", 0);
            if (c.parentId != 0) {
                Comment parent = find(c.parentId);
                c.movieId = parent.movieId;
            } else {
                c.movieId = film(r.need("movie_id")).get("id").getAsInt();
            }
            comments.add(c);
            server.accounts.event(r.user, "comment");
            Map<String, Object> m = comment(c);
            m.put("replies", obj("list", new ArrayList<>(), "hasMore", false));
            return obj("type", c.parentId == 0 ? "comment" : "reply", "data", m);
        });
        server.route("v1/movie/comments/like", Auth.REQUIRED, r -> {
            Comment c = find(r.num("comment_id", 0));
            if (!c.likes.remove(r.user.id)) c.likes.add(r.user.id);
            return String.valueOf(c.likes.size());
        });
        server.route("v1/movie/comments/delete", Auth.REQUIRED, r -> {
            Comment c = find(r.num("id", 0));
            if (c.userId != r.user.id) throw new ApiError(3201, "只能删除自己的评论");
            comments.removeIf(o -> o == c || o.parentId == c.id);
            return new ArrayList<>();
        });
    }

    /** The "api/" group: its data leaves as hex of the AES text (HhServer wraps it). */
    private void hexRoutes() {
        server.route("api/indexLabelList", Auth.NONE, r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : server.seed.config().getAsJsonArray("index_top_nav")) {
                out.add(obj("type_id", e.getAsJsonObject().get("id").getAsInt(), "type_name", e.getAsJsonObject().get("name").getAsString()));
            }
            return out;
        });
        server.route("api/indexVodList", Auth.OPTIONAL, r -> vods(r, false));
        server.route("api/indexVodRecList", Auth.OPTIONAL, r -> vods(r, true));
        server.route("api/themeList", Auth.NONE, r -> {
            List<Object> all = new ArrayList<>();
            for (JsonElement e : server.seed.array("topics")) {
                JsonObject t = e.getAsJsonObject();
                all.add(obj("topic_id", t.get("id").getAsInt(), "topic_name", t.get("name").getAsString(), "topic_pic", topicCover(t),
                        "vod_num", t.getAsJsonArray("movies").size()));
            }
            return Accounts.page(all, r).get("list");
        });
        server.route("api/themeInfo", Auth.OPTIONAL, r -> {
            JsonObject t = topic(r.need("topic_id"));
            List<Object> vods = new ArrayList<>();
            for (JsonObject f : films(t.getAsJsonArray("movies"))) vods.add(vod(f, r.user));
            return obj("topic_id", t.get("id").getAsInt(), "topic_name", t.get("name").getAsString(), "topic_pic", topicCover(t),
                    "topic_blurb", t.get("description").getAsString(), "vod_num", vods.size(), "vod_list", vods);
        });
        server.route("api/getVideoInfo", Auth.OPTIONAL, r -> {
            JsonObject f = films.get(r.num("vod_id", -1));
            if (f == null) throw new ApiError(40000, "资源不存在");
            Map<String, Object> v = vod(f, r.user);
            List<Object> items = new ArrayList<>();
            for (JsonElement e : f.getAsJsonArray("sources")) {
                JsonObject s = e.getAsJsonObject();
                for (int n = 1; n <= s.get("episodes").getAsInt(); n++) {
                    int ep = f.get("id").getAsInt() * 1000 + n;
                    String url = playable(s) ? play(ep, false) : "";
                    items.add(obj("item", String.valueOf(n), "src", s.get("code").getAsString(), "playUrl", url, "vodType", s.get("type").getAsInt(),
                            "vodTypeName", s.get("name").getAsString(), "vod_id", String.valueOf(f.get("id").getAsInt()),
                            "vod_name", f.get("name").getAsString(),
                            "type", s.get("code").getAsString(), "typeName", s.get("name").getAsString(), "name", episodeName(f, n), "url", url,
                            "vod_url", url, "is_parse", playable(s) ? 0 : 1, "user_agent", "", "headers", new ArrayList<>()));
                }
            }
            v.put("list", items);
            return v;
        });
        server.route("api/vodResourceList", Auth.NONE, r -> {
            JsonObject f = film(r.need("vod_id"));
            List<Object> out = new ArrayList<>();
            for (JsonElement e : f.getAsJsonArray("sources")) {
                JsonObject s = e.getAsJsonObject();
                out.add(obj("vodType", s.get("type").getAsInt(), "vodTypeName", s.get("name").getAsString(), "vod_id", f.get("id").getAsString(),
                        "vod_name", f.get("name").getAsString(), "type", s.get("code").getAsString(), "typeName", s.get("name").getAsString(),
                        "name", s.get("name").getAsString()));
            }
            return out;
        });
        server.route("api/getShortVideoList", Auth.NONE, r -> shorts(r.num("limit", 10)));
        server.route("api/v1/video/display", Auth.NONE, r -> obj("list", shorts(r.num("num", 10))));
        server.route("api/getAdvertInfo", Auth.NONE, r -> server.seed.array("ads_info"));
        server.route("api/loginMailCode", Auth.NONE, r -> {
            String to = r.need("email");
            if (!r.need("code").equals(server.accounts.outbox.remove(to))) throw new ApiError(2014, "验证码错误");
            User u = server.accounts.byLogin(to);
            if (u == null) throw new ApiError(2012, "账号不存在");
            return server.accounts.info(u);
        });
    }

    // ---- films ----

    JsonObject film(String id) {
        JsonObject f = null;
        try {
            f = films.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException ignored) {
            // not a film id
        }
        if (f == null) throw new ApiError(4004, "影片不存在");
        return f;
    }

    private List<JsonObject> films(JsonArray ids) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : ids) if (films.containsKey(e.getAsInt())) out.add(films.get(e.getAsInt()));
        return out;
    }

    private List<JsonObject> byHot() {
        List<JsonObject> all = new ArrayList<>(films.values());
        all.sort(Comparator.comparingInt((JsonObject f) -> f.get("hot").getAsInt()).reversed());
        return all;
    }

    private String cover(JsonObject f) {
        return server.baseUrl() + "media/cover/" + f.get("id").getAsInt() + ".png";
    }

    private static int episodeCount(JsonObject f) {
        int n = 0;
        for (JsonElement s : f.getAsJsonArray("sources")) n = Math.max(n, s.getAsJsonObject().get("episodes").getAsInt());
        return n;
    }

    private static String dynamic(JsonObject f) {
        int n = episodeCount(f);
        if (n <= 1) return Seed.str(f, "label", "HD");
        return f.has("total") && f.get("total").getAsInt() > n ? "更新至第" + n + "集" : "全" + n + "集";
    }

    private static String episodeName(JsonObject f, int n) {
        return episodeCount(f) <= 1 ? "正片" : "第" + n + "集";
    }

    /** The small card of a film (RecommendListBean, MovieBean). */
    private Map<String, Object> card(JsonObject f) {
        return obj("id", f.get("id").getAsString(), "name", f.get("name").getAsString(), "cover", cover(f), "dynamic", dynamic(f),
                "label", Seed.str(f, "label", ""), "type_name", f.get("type_name").getAsString(), "year", f.get("year").getAsString());
    }

    /** A search / ranking row (ResultItemBean). */
    private Map<String, Object> result(JsonObject f, User u, String key) {
        Map<String, Object> m = card(f);
        m.put("blurb", f.get("blurb").getAsString());
        m.put("tags", f.get("tags"));
        m.put("members", f.get("members"));
        m.put("highlight", key == null ? f.get("name").getAsString() : mark(f.get("name").getAsString(), key));
        m.put("is_collect", u != null && collectsOf(u).containsKey(f.get("id").getAsInt()));
        m.put("hot", f.get("hot").getAsString());
        // The app draws one flame per point: the heat in steps of 20,000, one to five.
        m.put("popularity_score", Math.min(5, f.get("hot").getAsInt() / 20000 + 1));
        return m;
    }

    private static String mark(String text, String key) {
        return text.replace(key, "<em>" + key + "</em>");
    }

    /** A film as the "api/" group reads it (VideoBean). */
    private Map<String, Object> vod(JsonObject f, User u) {
        StringBuilder directors = new StringBuilder(), actors = new StringBuilder();
        for (JsonElement e : f.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            StringBuilder to = m.get("type").getAsInt() == 1 ? directors : actors;
            to.append(to.length() > 0 ? "," : "").append(m.get("name").getAsString());
        }
        return obj("vod_pic", cover(f), "vod_id", f.get("id").getAsString(), "vod_name", f.get("name").getAsString(),
                "vod_douban_score", Seed.str(f, "score", ""), "blurb", f.get("blurb").getAsString(),
                "className", String.join(",", list(f.getAsJsonArray("class"))),
                "area", f.get("area").getAsString(), "year", f.get("year").getAsString(), "type_id", f.get("type_id").getAsString(),
                "type_id_1", f.get("type_id").getAsString(), "director", directors.toString(), "actor", actors.toString(),
                "pubdate", f.get("year").getAsString(),
                "is_collection", u != null && collectsOf(u).containsKey(f.get("id").getAsInt()) ? 1 : 0, "list", new ArrayList<>());
    }

    private List<Object> vods(Req r, boolean byHot) {
        List<Object> all = new ArrayList<>();
        for (JsonObject f : byHot ? byHot() : new ArrayList<>(films.values())) {
            if (r.str("type_id").isEmpty() || f.get("type_id").getAsString().equals(r.str("type_id"))) all.add(vod(f, r.user));
        }
        return (List<Object>) Accounts.page(all, r).get("list");
    }

    private List<Object> screen(Req r) {
        List<JsonObject> all = new ArrayList<>(films.values());
        String sort = r.str("sort");
        if (sort.equals("hot")) all = byHot();
        else if (sort.equals("score")) all.sort(Comparator.comparingDouble((JsonObject f) -> Double.parseDouble(Seed.str(f, "score", "0"))).reversed());
        else all.sort(Comparator.comparing((JsonObject f) -> f.get("year").getAsString()).reversed());
        List<Object> out = new ArrayList<>();
        for (JsonObject f : all) {
            if (!r.str("type_id").isEmpty() && !f.get("type_id").getAsString().equals(r.str("type_id"))) continue;
            if (!all(r.str("class")) && !list(f.getAsJsonArray("class")).contains(r.str("class"))) continue;
            if (!all(r.str("area")) && !f.get("area").getAsString().equals(r.str("area"))) continue;
            if (!all(r.str("year")) && !f.get("year").getAsString().equals(r.str("year"))) continue;
            out.add(card(f));
        }
        return out;
    }

    /** No filter: empty, "全部", "0", or the group's own label that a category tab starts with. */
    private static boolean all(String filter) {
        return filter.isEmpty() || filter.matches("全部|0|类型|地区|年份");
    }

    private List<Object> recommend(User u, int num) {
        List<Object> out = new ArrayList<>();
        for (JsonObject f : byHot()) {
            if (out.size() < num && (u == null || !collectsOf(u).containsKey(f.get("id").getAsInt()))) out.add(card(f));
        }
        return out;
    }

    private Object home(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : server.seed.array("home")) {
            JsonObject s = e.getAsJsonObject();
            String layout = s.get("layout").getAsString();
            List<Object> items = new ArrayList<>();
            if (layout.equals("index_recommend_playback")) {
                if (r.user != null) items.addAll(playback(r.user));
            } else {
                List<JsonObject> list = s.has("movies") ? films(s.getAsJsonArray("movies")) : new ArrayList<>();
                if (s.has("type_id")) for (JsonObject f : byHot()) if (f.get("type_id").getAsInt() == s.get("type_id").getAsInt()) list.add(f);
                for (JsonObject f : list.subList(0, Math.min(list.size(), s.has("limit") ? s.get("limit").getAsInt() : 6))) {
                    Map<String, Object> m = card(f);
                    m.put("sub_title", f.get("blurb").getAsString());
                    m.put("movie_id", f.get("id").getAsString());
                    m.put("movie_dynamic", "");
                    m.put("type", 1);
                    m.put("click", "movie");
                    items.add(m);
                }
            }
            // "More" selects the home tab of the section's category (its place in index_top_nav).
            int tab = 0;
            JsonArray nav = server.seed.config().getAsJsonArray("index_top_nav");
            for (int i = 0; i < nav.size(); i++) if (s.has("type_id") && nav.get(i).getAsJsonObject().get("id").equals(s.get("type_id"))) tab = i;
            Map<String, Object> right = obj("text", s.has("type_id") ? "更多" : "", "type", "tabs", "data",
                    obj("index", tab, "params", s.has("type_id") ? List.of(obj("key", "type_id", "value", s.get("type_id").getAsString())) : List.of()));
            Object advert = s.has("advert") ? server.seed.root.getAsJsonObject("adverts").get(s.get("advert").getAsString())
                    : obj("channel", "", "data", obj("image", "", "url", ""));
            out.add(obj("layout", layout, "title", Seed.str(s, "title", ""), "right", right, "list", items, "data", advert));
        }
        return out;
    }

    private List<Object> topics(Integer movie) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : server.seed.array("topics")) {
            JsonObject t = e.getAsJsonObject();
            if (movie == null || t.getAsJsonArray("movies").contains(new com.google.gson.JsonPrimitive(movie))) out.add(topicCard(t));
        }
        return out;
    }

    private JsonObject topic(String id) {
        for (JsonElement e : server.seed.array("topics")) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        throw new ApiError(4004, "专题不存在");
    }

    private String topicCover(JsonObject t) {
        return server.baseUrl() + "media/cover/t" + t.get("id").getAsInt() + ".png";
    }

    private Map<String, Object> topicCard(JsonObject t) {
        return obj("id", t.get("id").getAsString(), "name", t.get("name").getAsString(), "cover", topicCover(t), "view", t.get("view").getAsString(),
                "create_time", t.get("create_time").getAsInt(), "movie_count", t.getAsJsonArray("movies").size(),
                "description", t.get("description").getAsString());
    }

    private List<Object> words(int n) {
        List<Map.Entry<String, Integer>> list = new ArrayList<>(searches.entrySet());
        list.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : list.subList(0, Math.min(n, list.size()))) out.add(obj("word", e.getKey(), "hot", e.getValue()));
        return out;
    }

    private List<Object> shorts(int n) {
        List<JsonElement> all = new ArrayList<>();
        server.seed.array("short_videos").forEach(all::add);
        java.util.Collections.shuffle(all);
        List<Object> out = new ArrayList<>();
        for (JsonElement e : all.subList(0, Math.min(Math.max(n, 0), all.size()))) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            String no = m.get("no").getAsString();
            m.addProperty("cover", server.baseUrl() + "media/cover/s" + no + ".png");
            m.addProperty("cover_1", server.baseUrl() + "media/cover/s" + no + ".png");
            m.addProperty("play_addr", play("s" + no, false));
            out.add(m);
        }
        return out;
    }

    private static List<String> list(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
        return out;
    }

    // ---- play and unlock ----

    private JsonObject source(JsonObject f, String code) {
        for (JsonElement e : f.getAsJsonArray("sources")) {
            if (code.isEmpty() || e.getAsJsonObject().get("code").getAsString().equals(code)) return e.getAsJsonObject();
        }
        throw new ApiError(4004, "播放线路不存在");
    }

    /** A free line plays at once; a points line (type 1) needs an unlock. */
    private static boolean playable(JsonObject s) {
        return s.get("type").getAsInt() != 1;
    }

    private static int points(JsonObject s) {
        return s.has("points") ? s.get("points").getAsInt() : 0;
    }

    private int expiryDays() {
        return server.seed.config().get("unlock_days").getAsInt();
    }

    /** A whole MPEG-TS file to play (the preview is its first segment only). */
    private String play(Object key, boolean preview) {
        return server.baseUrl() + "media/ts/" + key + (preview ? "-preview" : "") + ".ts";
    }

    private List<Object> episodes(JsonObject f, JsonObject s) {
        List<Object> out = new ArrayList<>();
        for (int n = 1; n <= s.get("episodes").getAsInt(); n++) {
            int ep = f.get("id").getAsInt() * 1000 + n;
            out.add(obj("episode_id", String.valueOf(ep), "episode_name", episodeName(f, n), "from_code", s.get("code").getAsString(),
                    "play_url", playable(s) ? play(ep, false) : "points://" + ep, "ready_to_play", playable(s), "user_agent", "",
                    "headers", new ArrayList<>()));
        }
        return out;
    }

    private Map<String, Object> detail(JsonObject f, User u) {
        int id = f.get("id").getAsInt();
        List<Object> from = new ArrayList<>();
        for (JsonElement e : f.getAsJsonArray("sources")) {
            JsonObject s = e.getAsJsonObject();
            from.add(obj("name", s.get("name").getAsString(), "code", s.get("code").getAsString(), "total", s.get("episodes").getAsInt(),
                    "type", s.get("type").getAsInt(), "tips", playable(s) ? "" : "积分线路，每集 " + points(s) + " 积分",
                    "list", episodes(f, s), "player_need_to_parse", !playable(s), "download_need_to_parse", !playable(s),
                    "player_user_agent", "", "player_headers", new ArrayList<>()));
        }
        Map<String, Object> h = u == null ? null : historyOf(u).get(id);
        int comments = 0;
        for (Comment c : this.comments) if (c.movieId == id) comments++;
        Map<String, Object> m = result(f, u, null);
        m.put("area", f.get("area").getAsString());
        m.put("content", f.get("blurb").getAsString());
        m.put("play_from", from);
        m.put("last_playback", h == null ? null : obj("id", String.valueOf(id), "movie_from", h.get("movie_from"),
                "episode_id", String.valueOf(h.get("episode_id")),
                "duration", h.get("duration"), "current_time", h.get("current_time")));
        m.put("type_id", f.get("type_id").getAsInt());
        m.put("has_related_topics", !topics(id).isEmpty());
        m.put("comments_count", String.valueOf(comments));
        return m;
    }

    private Object parse(Req r) {
        int ep = r.num("episode_id", -1);
        if (ep < 0 && r.str("play_url").matches(".*/ts/\\d+(-preview)?\\.ts")) ep = Integer.parseInt(r.str("play_url").replaceAll(".*/ts/(\\d+).*", "$1"));
        JsonObject f = film(String.valueOf(ep / 1000));
        JsonObject s = source(f, r.str("from_code"));
        if (ep % 1000 < 1 || ep % 1000 > s.get("episodes").getAsInt()) throw new ApiError(4004, "剧集不存在");
        boolean free = playable(s);
        boolean unlocked = !free && r.user != null && live(r.user).containsKey(ep + "/" + s.get("code").getAsString());
        boolean open = free || unlocked;
        int have = r.user == null ? 0 : r.user.integral;
        Map<String, Object> tips = open ? null : obj("text", "试看结束，使用 " + points(s) + " 积分解锁本集", "type", "unlock",
                "action", obj("type", r.user == null ? "login" : "unlock", "label", r.user == null ? "登录" : "解锁"));
        return obj("user_agent", "", "headers", new ArrayList<>(), "play_url", play(ep, !open), "download_url", open ? play(ep, false) : "",
                "can_unlock", r.user != null && !open, "points_required", open ? 0 : points(s), "current_points", have,
                "token_expiry_days", expiryDays(), "is_downloadable", open, "is_free", free, "is_unlocked", unlocked,
                "is_preview", !open, "is_playable", true, "player_tips", tips);
    }

    /** The episodes of the given ids (comma list) on a points line that the user has not unlocked. */
    private List<Integer> locked(User u, JsonObject f, JsonObject s, String ids) {
        List<Integer> out = new ArrayList<>();
        if (playable(s)) return out;
        for (String id : ids.split(",")) {
            int ep = Integer.parseInt(id.trim());
            if (ep / 1000 != f.get("id").getAsInt() || ep % 1000 < 1 || ep % 1000 > s.get("episodes").getAsInt()) throw new ApiError(4004, "剧集不存在");
            if ((u == null || !live(u).containsKey(ep + "/" + s.get("code").getAsString())) && !out.contains(ep)) out.add(ep);
        }
        return out;
    }

    /** The user's unlocks that have not yet expired. */
    private Map<String, Integer> live(User u) {
        unlocksOf(u).values().removeIf(t -> t + expiryDays() * 86400 < HhServer.now());
        return unlocksOf(u);
    }

    private LinkedHashMap<String, Integer> unlocksOf(User u) {
        return unlocks.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
    }

    private LinkedHashMap<Integer, Integer> collectsOf(User u) {
        return u == null ? new LinkedHashMap<>() : collects.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
    }

    private LinkedHashMap<Integer, Map<String, Object>> historyOf(User u) {
        return history.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
    }

    /** The user's history, latest first (MovieHistoryBean, HomeRecemdItemBean), with the time of each. */
    private List<Map<String, Object>> playback(User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<Integer, Map<String, Object>> e : historyOf(u).entrySet()) {
            JsonObject f = films.get(e.getKey());
            Map<String, Object> h = e.getValue();
            int ep = (Integer) h.get("episode_id");
            String code = (String) h.get("movie_from");
            String fromName = "";
            for (JsonElement s : f.getAsJsonArray("sources")) {
                if (s.getAsJsonObject().get("code").getAsString().equals(code)) fromName = s.getAsJsonObject().get("name").getAsString();
            }
            out.add(0, obj("id", String.valueOf(e.getKey()), "movie_id", String.valueOf(e.getKey()), "episode_id", ep, "movie_from", code,
                    "from_name", fromName, "movie_name", f.get("name").getAsString(), "name", f.get("name").getAsString(),
                    "episode_name", episodeName(f, ep % 1000), "movie_dynamic", dynamic(f), "movie_cover", cover(f), "cover", cover(f),
                    "duration", h.get("duration"), "current_time", h.get("current_time"), "label", Seed.str(f, "label", ""),
                    "type_name", f.get("type_name").getAsString(), "time", h.get("time")));
        }
        return out;
    }

    // ---- comments ----

    private Comment find(int id) {
        for (Comment c : comments) if (c.id == id) return c;
        throw new ApiError(3200, "评论不存在");
    }

    private Map<String, Object> comment(Comment c) {
        User u = server.accounts.users.get(c.userId);
        String replyTo = null;
        if (c.replyId != 0) {
            for (Comment o : comments) if (o.id == c.replyId) replyTo = server.accounts.users.get(o.userId).nickname;
        }
        return obj("id", String.valueOf(c.id), "movie_id", String.valueOf(c.movieId), "user_id", String.valueOf(c.userId), "type", c.type,
                "content", c.content, "likes", c.likes.size(), "create_time", c.createTime,
                "user", obj("id", u.id, "nickname", u.nickname, "avatar", u.avatar, "level", String.valueOf(1 + u.integral / 1000)),
                "status", 1, "comment_id", c.parentId == 0 ? c.id : c.parentId, "parent_id", c.replyId, "replyTo", replyTo);
    }

    private Map<String, Object> replies(int commentId, int after, int limit) {
        List<Object> list = new ArrayList<>();
        boolean more = false;
        for (Comment c : comments) {
            if (c.parentId != commentId || c.id <= after) continue;
            if (list.size() < limit) {
                Map<String, Object> m = comment(c);
                m.put("id", c.id);
                m.put("user_id", c.userId);
                list.add(m);
            } else {
                more = true;
            }
        }
        return obj("list", list, "hasMore", more);
    }

    private static List<Object> plain(JsonArray a) {
        List<Object> out = new ArrayList<>();
        a.forEach(out::add);
        return out;
    }
}
