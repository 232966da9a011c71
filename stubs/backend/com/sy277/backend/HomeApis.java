/*
 * Answers the home-page apis from the data loaded under the "home" part when the class is built.
 * handle picks a builder by api name, returns null for a name it does not know, and answers
 * noLogin for the three claim apis when no user is current. The game lists pass through games(),
 * which deep-copies each game and turns its coupons into coupon_list: status 10 for ids in the
 * user's claims set, 1 otherwise. Time offsets in the data become epoch seconds counted from now.
 * A coupon claim adds its id to claims and an unused coupon to db.coupons, and a returning-user
 * gift is marked claimed on the loaded OldUser.
 */
package com.sy277.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the app's backend (see BackendServer).
 * The home page's apis, on backend-home.json: the game lists of the home tabs (paged), the
 * recommend and limited-discount pages, search, the genres of the game center, the new servers,
 * the new games with coupons and the discounted games, game coupons (claimed once per user) and the
 * returning-user gift (claimed once).
 */
final class HomeApis extends BackendPart {
    /** Games per page of the home lists (index_page). */
    static final int INDEX_PAGE_SIZE = 5;

    static final class HomeData {
        List<JsonObject> games = new ArrayList<>();
        List<JsonObject> genres = new ArrayList<>();
        /** Banners by list: "1", "2", "3" (the home tabs' game types) and "ld". */
        Map<String, List<JsonObject>> banners = new HashMap<>();
        List<JsonObject> notices = new ArrayList<>();
        String search_hint;
        /** The game navigation entries (the app reads none of their fields yet). */
        List<JsonObject> navigation = new ArrayList<>();
        Recommend recommend = new Recommend();
        Ld ld = new Ld();
        List<Server> servers = new ArrayList<>();
        List<OldUser> old_users = new ArrayList<>();
    }

    static final class Section {
        String title;
        int genre_id;
        List<Integer> games = new ArrayList<>();
    }

    static final class Recommend {
        List<String> slider = new ArrayList<>();
        List<Section> sections = new ArrayList<>();
        /** Genres shown as pages of their games. */
        List<Section> genre_games = new ArrayList<>();
        /** Plaques as the app reads them; "games" (ids) become game_items. */
        List<JsonObject> plaques = new ArrayList<>();
        /** Trade goods; show_in is seconds before now. */
        List<JsonObject> trades = new ArrayList<>();
        String genre_title;
    }

    static final class Ld {
        List<Integer> tj = new ArrayList<>();
        List<Section> sections = new ArrayList<>();
        /** Plaques by place 2..8 between the sections. */
        Map<String, JsonObject> plaques = new HashMap<>();
        String genre_title;
    }

    static final class Server {
        int gameid;
        String servername;
        /** Seconds from now to the opening. */
        long begin_in;
    }

    /** A returning user's gift: a coupon worth amount, claimed (by mt_record_id) once. */
    static final class OldUser {
        int uid;
        String type_id;
        String mt_record_id;
        String title;
        String content;
        int amount;
        boolean claimed;
    }

    private final HomeData data;
    /** uid -> ids of the game coupons the user claimed. */
    private final Map<Integer, Set<Integer>> claims = new HashMap<>();

    HomeApis(BackendApis apis, BackendData db) throws IOException {
        super(apis, db);
        data = BackendData.loadPart("home", HomeData.class);
    }

    @Override
    Map<String, Object> handle(String api, Map<String, String> p, Map<String, byte[]> files, String baseUrl) {
        BackendData.User user = apis.currentUser(p);
        switch (api) {
            case "index_page":
                return BackendApis.answer(BackendApis.OK, "", indexPage(p, user));
            case "index_ld":
                return BackendApis.answer(BackendApis.OK, "", ld(user));
            case "recommend_index":
                return BackendApis.answer(BackendApis.OK, "", recommend(user));
            case "search_hint": {
                Map<String, Object> hint = new LinkedHashMap<>();
                hint.put("s_best_title_show", data.search_hint);
                return BackendApis.answer(BackendApis.OK, "", hint);
            }
            case "search_game":
                return BackendApis.answer(BackendApis.OK, "", search(p, user));
            case "game_list":
                return BackendApis.answer(BackendApis.OK, "", gameList(p, user));
            case "new_game_list":
                return BackendApis.answer(BackendApis.OK, "", newGames(p, user));
            case "game_genre_list":
                return BackendApis.answer(BackendApis.OK, "", data.genres);
            case "game_navigation":
                return BackendApis.answer(BackendApis.OK, "", data.navigation);
            case "server_list":
                return BackendApis.answer(BackendApis.OK, "", servers(p));
            case "get_game_coupon":
            case "old_user_back":
            case "old_user_reward":
                if (user == null) return BackendApis.noLogin();
                if (api.equals("get_game_coupon")) return claimCoupon(user, BackendApis.trim(p.get("coupon_id")));
                if (api.equals("old_user_back")) return BackendApis.answer(BackendApis.OK, "", oldUserBack(user));
                return oldUserReward(user, BackendApis.trim(p.get("mt_record_id")));
            default:
                return null;
        }
    }

    // index_page: game_type, page, order (hot / newest); page 1 carries the whole head of the list
    private Map<String, Object> indexPage(Map<String, String> p, BackendData.User user) {
        int type = number(p.get("game_type"), 1);
        int page = number(p.get("page"), 1);
        List<JsonObject> hot = sorted(ofType(type), "play_count");
        List<JsonObject> newest = sorted(ofType(type), "online_time");
        Map<String, Object> out = new LinkedHashMap<>();
        if (page == 1) {
            out.put("slider_list", data.banners.getOrDefault(String.valueOf(type), new ArrayList<>()));
            out.put("luobogonggao", data.notices);
            List<JsonObject> boutique = new ArrayList<>();
            for (JsonObject g : hot) {
                if (g.has("label_name")) boutique.add(g);
            }
            out.put("recommend_list", games(boutique, user));
            List<JsonObject> flash = new ArrayList<>();
            for (JsonObject g : hot) {
                if (g.has("is_flash") && g.get("is_flash").getAsInt() == 1) flash.add(g);
            }
            Map<String, Object> flashPage = new LinkedHashMap<>();
            flashPage.put("title", "限时折扣");
            flashPage.put("list", games(flash, user));
            out.put("flash_discount_list", flashPage);
            out.put("hot_list", games(page(hot, 1, INDEX_PAGE_SIZE), user));
            out.put("newest_list", games(page(newest, 1, INDEX_PAGE_SIZE), user));
            int max = 0;
            for (JsonObject g : hot) max = Math.max(max, g.get("gameid").getAsInt());
            out.put("max_gameid", String.valueOf(max));
        } else {
            List<JsonObject> all = "newest".equals(p.get("order")) ? newest : hot;
            out.put("list", games(page(all, page, INDEX_PAGE_SIZE), user));
        }
        return out;
    }

    private Map<String, Object> ld(BackendData.User user) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("slider_list", data.banners.getOrDefault("ld", new ArrayList<>()));
        out.put("luobogonggao", data.notices);
        Map<String, Object> tj = new LinkedHashMap<>();
        tj.put("list", games(byIds(data.ld.tj), user));
        out.put("f_zk_tj", tj);
        out.put("f_zk_game_manage", sections(data.ld.sections, user));
        Map<String, Object> plaques = new LinkedHashMap<>();
        for (Map.Entry<String, JsonObject> e : data.ld.plaques.entrySet()) {
            plaques.put("f_zk_table_plaque_" + e.getKey(), plaque(e.getValue()));
        }
        out.put("f_zk_table_plaque", plaques);
        out.put("recommend_genre", genreRow(data.ld.genre_title));
        return out;
    }

    private Map<String, Object> recommend(BackendData.User user) {
        Recommend r = data.recommend;
        Map<String, Object> out = new LinkedHashMap<>();
        List<Map<String, Object>> slider = new ArrayList<>();
        for (String pic : r.slider) {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("pic", pic);
            slider.add(s);
        }
        out.put("slider_list", slider);
        out.put("game_manage", sections(r.sections, user));
        List<Map<String, Object>> genreGames = new ArrayList<>();
        for (Section s : r.genre_games) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", s.title);
            m.put("list", games(ofGenre(s.genre_id), user));
            m.put("param", genreParam(s.genre_id));
            genreGames.add(m);
        }
        out.put("genre_games", genreGames);
        List<JsonObject> plaques = new ArrayList<>();
        for (JsonObject t : r.plaques) plaques.add(plaque(t));
        out.put("table_plaque", plaques);
        List<JsonObject> trades = new ArrayList<>();
        for (JsonObject t : r.trades) {
            JsonObject o = t.deepCopy();
            o.addProperty("show_time", System.currentTimeMillis() / 1000 - o.remove("show_in").getAsLong());
            trades.add(o);
        }
        out.put("trade_list", trades);
        out.put("recommend_genre", genreRow(r.genre_title));
        return out;
    }

    // search_game: kw (part of the name, any case), page, pagesize
    private List<JsonObject> search(Map<String, String> p, BackendData.User user) {
        String kw = BackendApis.trim(p.get("kw")).toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        if (!kw.isEmpty()) {
            for (JsonObject g : sorted(data.games, "play_count")) {
                if (g.get("gamename").getAsString().toLowerCase().contains(kw)) found.add(g);
            }
        }
        return games(page(found, number(p.get("page"), 1), number(p.get("pagesize"), 12)), user);
    }

    // game_list: game_type and genre_id (0 or none for all), page, pagesize; most played first
    private List<JsonObject> gameList(Map<String, String> p, BackendData.User user) {
        int type = number(p.get("game_type"), 0);
        int genre = number(p.get("genre_id"), 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : sorted(data.games, "play_count")) {
            if ((type == 0 || g.get("game_type").getAsInt() == type)
                    && (genre == 0 || g.get("genre_id").getAsInt() == genre)) {
                found.add(g);
            }
        }
        return games(page(found, number(p.get("page"), 1), number(p.get("pagesize"), 12)), user);
    }

    // new_game_list: type 1 the games with coupons, newest first (coupon_amount their sum, online_time
    // a date), type 2 the discounted games, lowest discount first; page, pagecount
    private List<JsonObject> newGames(Map<String, String> p, BackendData.User user) {
        boolean free = number(p.get("type"), 1) == 1;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : sorted(data.games, "online_time")) {
            if (g.has(free ? "coupons" : "discount")) found.add(g);
        }
        if (!free) found.sort(Comparator.comparingDouble(g -> g.get("discount").getAsDouble()));
        List<JsonObject> out = games(page(found, number(p.get("page"), 1), number(p.get("pagecount"), 12)), user);
        SimpleDateFormat day = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        for (JsonObject o : out) {
            int amount = 0;
            for (JsonElement c : o.getAsJsonArray("coupon_list")) amount += c.getAsJsonObject().get("amount").getAsInt();
            o.addProperty("coupon_amount", amount);
            o.addProperty("online_time", day.format(new Date(o.get("online_time").getAsLong() * 1000)));
            JsonArray labels = new JsonArray();
            if (o.has("label_name")) {
                JsonObject label = new JsonObject();
                label.add("label_name", o.get("label_name"));
                labels.add(label);
            }
            o.add("game_labels", labels);
        }
        return out;
    }

    // server_list: game_id (0 for all), server_name (part of it), page, pagesize; soonest first
    private List<Map<String, Object>> servers(Map<String, String> p) {
        int gameId = number(p.get("game_id"), 0);
        String name = BackendApis.trim(p.get("server_name"));
        long now = System.currentTimeMillis() / 1000;
        List<Server> found = new ArrayList<>();
        for (Server s : data.servers) {
            if ((gameId == 0 || s.gameid == gameId) && s.servername.contains(name)) found.add(s);
        }
        found.sort(Comparator.comparingLong(s -> s.begin_in));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Server s : page(found, number(p.get("page"), 1), number(p.get("pagesize"), 12))) {
            JsonObject g = game(s.gameid);
            Map<String, Object> m = new LinkedHashMap<>();
            for (String key : new String[]{"gameid", "gamename", "gameicon", "game_type", "genre_str", "client_size"}) {
                m.put(key, g.get(key));
            }
            m.put("servername", s.servername);
            m.put("begintime", now + s.begin_in);
            out.add(m);
        }
        return out;
    }

    // get_game_coupon (login): coupon_id; each game coupon once per user, kept with the user's coupons
    private Map<String, Object> claimCoupon(BackendData.User user, String couponId) {
        for (JsonObject g : data.games) {
            if (!g.has("coupons")) continue;
            for (JsonElement e : g.getAsJsonArray("coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (!c.get("coupon_id").getAsString().equals(couponId)) continue;
                Set<Integer> mine = claims.computeIfAbsent(user.uid, k -> new HashSet<>());
                if (!mine.add(c.get("coupon_id").getAsInt())) return BackendApis.answer(BackendApis.ERROR, "您已领取过该券", null);
                addCoupon(user, g.get("gamename").getAsString() + c.get("amount").getAsInt() + "元券", c.get("amount").getAsInt());
                return BackendApis.answer(BackendApis.OK, "领取成功", null);
            }
        }
        return BackendApis.answer(BackendApis.ERROR, "优惠券不存在", null);
    }

    private Map<String, Object> oldUserBack(BackendData.User user) {
        OldUser o = oldUser(user);
        if (o == null) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type_id", o.type_id);
        m.put("mt_record_id", o.mt_record_id);
        m.put("title", o.title);
        m.put("content", o.content);
        return m;
    }

    // old_user_reward (login): mt_record_id of the user's unclaimed gift
    private Map<String, Object> oldUserReward(BackendData.User user, String recordId) {
        OldUser o = oldUser(user);
        if (o == null || !o.mt_record_id.equals(recordId)) return BackendApis.answer(BackendApis.ERROR, "没有可领取的回归礼包", null);
        o.claimed = true;
        addCoupon(user, "回归礼包" + o.amount + "元券", o.amount);
        return BackendApis.answer(BackendApis.OK, "领取成功", null);
    }

    private OldUser oldUser(BackendData.User user) {
        for (OldUser o : data.old_users) {
            if (o.uid == user.uid && !o.claimed) return o;
        }
        return null;
    }

    private void addCoupon(BackendData.User user, String name, int amount) {
        BackendData.Coupon c = new BackendData.Coupon();
        c.id = apis.nextCouponId();
        c.uid = user.uid;
        c.coupon_name = name;
        c.amount = amount;
        c.status = "unused";
        db.coupons.add(c);
    }

    private List<Map<String, Object>> sections(List<Section> sections, BackendData.User user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Section s : sections) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", s.title);
            m.put("list", games(s.games.isEmpty() ? ofGenre(s.genre_id) : byIds(s.games), user));
            m.put("param", genreParam(s.genre_id));
            out.add(m);
        }
        return out;
    }

    private Map<String, Object> genreRow(String title) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("title", title);
        row.put("list", data.genres);
        return row;
    }

    private static Map<String, Object> genreParam(int genreId) {
        Map<String, Object> param = new LinkedHashMap<>();
        param.put("genre_id", genreId);
        return param;
    }

    /** A plaque as the app reads it: its game ids become game_items. */
    private JsonObject plaque(JsonObject t) {
        JsonObject out = t.deepCopy();
        if (out.has("games")) {
            JsonArray items = new JsonArray();
            for (JsonElement id : out.remove("games").getAsJsonArray()) {
                JsonObject g = game(id.getAsInt());
                JsonObject item = new JsonObject();
                for (String key : new String[]{"gameid", "gamename", "gameicon", "game_type", "genre_str"}) {
                    item.addProperty(key, g.get(key).getAsString());
                }
                items.add(item);
            }
            out.add("game_items", items);
        }
        return out;
    }

    /**
     * The games as the app reads them: a flash discount ends a day from now; coupon_list gives each
     * coupon's status for the user (1 can be claimed, 10 claimed).
     */
    private List<JsonObject> games(List<JsonObject> list, BackendData.User user) {
        Set<Integer> mine = user == null ? new HashSet<>() : claims.getOrDefault(user.uid, new HashSet<>());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : list) {
            JsonObject o = g.deepCopy();
            if (o.has("is_flash")) o.addProperty("flash_discount_endtime", System.currentTimeMillis() / 1000 + 86400);
            JsonArray coupons = o.has("coupons") ? o.remove("coupons").getAsJsonArray() : new JsonArray();
            for (JsonElement e : coupons) {
                JsonObject c = e.getAsJsonObject();
                c.addProperty("status", mine.contains(c.get("coupon_id").getAsInt()) ? 10 : 1);
            }
            o.add("coupon_list", coupons);
            o.addProperty("has_coupon", coupons.size() > 0 ? 1 : 0);
            out.add(o);
        }
        return out;
    }

    private JsonObject game(int gameid) {
        for (JsonObject g : data.games) {
            if (g.get("gameid").getAsInt() == gameid) return g;
        }
        throw new IllegalStateException("no game " + gameid + " in backend-home.json");
    }

    private List<JsonObject> byIds(List<Integer> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (int id : ids) out.add(game(id));
        return out;
    }

    private List<JsonObject> ofType(int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : data.games) {
            if (g.get("game_type").getAsInt() == type) out.add(g);
        }
        return out;
    }

    private List<JsonObject> ofGenre(int genre) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : sorted(data.games, "play_count")) {
            if (g.get("genre_id").getAsInt() == genre) out.add(g);
        }
        return out;
    }

    /** Largest value of key first. */
    private static List<JsonObject> sorted(List<JsonObject> games, String key) {
        List<JsonObject> out = new ArrayList<>(games);
        out.sort((a, b) -> Long.compare(b.get(key).getAsLong(), a.get(key).getAsLong()));
        return out;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(BackendApis.trim(s));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
