package com.sy277.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend (see BackendServer).
 * Game guides, the video tab (videos and their comments), games to book and each user's bookings,
 * game collections, users' footprints and the coupons of new games, from backend-guides.json.
 * Bookings and comments are kept while the server runs; claimed coupons go into
 * BackendData.coupons.
 */
final class GuidesApis extends BackendPart {
    /** Guides per page. */
    static final int GUIDE_PAGE = 12;
    /** Videos per page. */
    static final int VIDEO_PAGE = 3;

    static final class GuidesData {
        /** Games as the app reads them (GameInfoVo). */
        List<JsonObject> games = new ArrayList<>();
        /** The entries above the guide list, answered as they are. */
        List<JsonObject> guide_recommend = new ArrayList<>();
        List<Guide> guides = new ArrayList<>();
        List<Video> videos = new ArrayList<>();
        List<Booking> bookings = new ArrayList<>();
        List<Booked> booked = new ArrayList<>();
        List<Collection> collections = new ArrayList<>();
        /** uid -> the games the user played, latest first. */
        Map<String, List<Integer>> footprints = new HashMap<>();
        List<NewGame> new_games = new ArrayList<>();
    }

    static final class Guide {
        int news_id;
        int gameid;
        String title;
        String title2;
        String xiaobian;
        String pic;
        long fabutime;
        int hits;
        String extend_1;
        String content;
    }

    static final class Video {
        int id;
        int gameid;
        String title;
        String video_url;
        String video_pic;
        int favorite_count;
        List<Comment> comments = new ArrayList<>();
    }

    static final class Comment {
        int uid;
        String user_nickname;
        String content;
    }

    /** A game to book; online once it is out. The coupon, if any, comes with a booking. */
    static final class Booking {
        int gameid;
        String time_lable;
        int reserve_count;
        boolean online;
        List<JsonObject> top_labels = new ArrayList<>();
        List<JsonObject> top_labels_pre = new ArrayList<>();
        List<String> pic_arr = new ArrayList<>();
        GameCoupon coupon;
    }

    static final class Booked {
        int uid;
        int gameid;
        /** The day it was made (UTC+8, as TasksApis counts); none for the seeded ones. */
        transient LocalDate day;
    }

    static final class Collection {
        int game_list_id;
        String title;
        String pic;
        String description;
        List<Integer> games = new ArrayList<>();
    }

    static final class NewGame {
        int gameid;
        /** Out this many days before today. */
        int online_days_ago;
        List<GameCoupon> coupons = new ArrayList<>();
    }

    static final class GameCoupon {
        int coupon_id;
        String coupon_name;
        int amount;
        String use_cdt;
        String range;
        int valid_days;
    }

    private final GuidesData data;

    GuidesApis(BackendApis apis, BackendData db) throws IOException {
        super(apis, db);
        data = BackendData.loadPart("guides", GuidesData.class);
    }

    @Override
    Map<String, Object> handle(String api, Map<String, String> p, Map<String, byte[]> files, String baseUrl) {
        switch (api) {
            case "guide_list":
                return guideList(p);
            case "guide_info":
                return guideInfo(p);
            case "video_list":
                return videoList(p);
            case "appointment_list":
                return bookingList(p, apis.currentUser(p));
            case "game_collection":
                return collection(p);
            case "user_footprint":
                return footprints(p);
            case "new_game_coupon_list":
                return newGames(p, apis.currentUser(p));
            case "video_comment":
            case "my_appointment_list":
            case "game_appointment":
            case "new_game_coupon_get":
                BackendData.User user = apis.currentUser(p);
                if (user == null) return BackendApis.noLogin();
                if (api.equals("video_comment")) return comment(user, p);
                if (api.equals("my_appointment_list")) return myBookings(user, p);
                if (api.equals("game_appointment")) return book(user, BackendApis.number(p.get("gameid")));
                return claim(user, BackendApis.number(p.get("coupon_id")));
            default:
                return null;
        }
    }

    // guide_list: page; newest first, with the recommended entries
    private Map<String, Object> guideList(Map<String, String> p) {
        List<Guide> sorted = new ArrayList<>(data.guides);
        sorted.sort(Comparator.comparingLong((Guide g) -> g.fabutime).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Guide g : page(sorted, p.get("page"), GUIDE_PAGE)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("news_id", g.news_id);
            m.put("title", g.title);
            m.put("title2", g.title2);
            m.put("xiaobian", g.xiaobian);
            m.put("pic", g.pic);
            m.put("fabutime", g.fabutime);
            m.put("hits", g.hits);
            list.add(m);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("strategy_recommend", data.guide_recommend);
        out.put("list", list);
        return ok(out);
    }

    // guide_info: newsid; the guide (one more view) and its game
    private Map<String, Object> guideInfo(Map<String, String> p) {
        int id = BackendApis.number(p.get("newsid"));
        for (Guide g : data.guides) {
            if (g.news_id != id) continue;
            g.hits++;
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("info", g);
            out.put("gameinfo", game(g.gameid));
            return ok(out);
        }
        return error("攻略不存在");
    }

    // video_list: page
    private Map<String, Object> videoList(Map<String, String> p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Video v : page(data.videos, p.get("page"), VIDEO_PAGE)) {
            JsonObject g = game(v.gameid);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", v.id);
            m.put("title", v.title);
            m.put("video_url", v.video_url);
            m.put("video_pic", v.video_pic);
            m.put("gameid", v.gameid);
            m.put("game_type", g.get("game_type"));
            m.put("gamename", g.get("gamename"));
            m.put("gameicon", g.get("gameicon"));
            m.put("favorite_count", v.favorite_count);
            m.put("comment_list", v.comments);
            list.add(m);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("list", list);
        return ok(out);
    }

    // video_comment (login): video_id, content
    private Map<String, Object> comment(BackendData.User user, Map<String, String> p) {
        String content = BackendApis.trim(p.get("content"));
        if (content.isEmpty()) return error("评论不能为空");
        int id = BackendApis.number(p.get("video_id"));
        for (Video v : data.videos) {
            if (v.id != id) continue;
            Comment c = new Comment();
            c.uid = user.uid;
            c.user_nickname = user.user_nickname;
            c.content = content;
            v.comments.add(c);
            return BackendApis.answer(BackendApis.OK, "评论成功", c);
        }
        return error("视频不存在");
    }

    // appointment_list: page, pagecount (of time groups); each game with the user's booking state
    private Map<String, Object> bookingList(Map<String, String> p, BackendData.User user) {
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (Booking b : data.bookings) {
            groups.computeIfAbsent(b.time_lable, k -> new ArrayList<>()).add(booking(b, user));
        }
        List<Map<String, Object>> all = new ArrayList<>();
        groups.forEach((label, games) -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("time_lable", label);
            m.put("list", games);
            all.add(m);
        });
        return ok(page(all, p.get("page"), BackendApis.number(p.get("pagecount"))));
    }

    // my_appointment_list (login): page, pagecount; the games the user booked
    private Map<String, Object> myBookings(BackendData.User user, Map<String, String> p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Booking b : data.bookings) {
            if (booked(user, b.gameid)) list.add(booking(b, user));
        }
        return ok(page(list, p.get("page"), BackendApis.number(p.get("pagecount"))));
    }

    // game_appointment (login): gameid; books the game, or cancels its booking
    private Map<String, Object> book(BackendData.User user, int gameid) {
        Booking b = null;
        for (Booking x : data.bookings) if (x.gameid == gameid) b = x;
        if (b == null) return error("该游戏不可预约");
        Map<String, Object> out = new LinkedHashMap<>();
        if (booked(user, gameid)) {
            data.booked.removeIf(x -> x.uid == user.uid && x.gameid == gameid);
            b.reserve_count--;
            out.put("op", "cancel");
            return BackendApis.answer(BackendApis.OK, "已取消预约", out);
        }
        if (b.online) return error("游戏已上线");
        Booked x = new Booked();
        x.uid = user.uid;
        x.gameid = gameid;
        x.day = TasksApis.today();
        data.booked.add(x);
        b.reserve_count++;
        out.put("op", "reserve");
        if (b.coupon != null && !has(user, b.coupon.coupon_id)) {
            give(user, b.coupon, game(gameid));
            Map<String, Object> coupon = new LinkedHashMap<>();
            coupon.put("coupon_name", b.coupon.coupon_name);
            out.put("coupon_info", coupon);
        }
        return BackendApis.answer(BackendApis.OK, "预约成功", out);
    }

    // game_collection: game_list_id
    private Map<String, Object> collection(Map<String, String> p) {
        int id = BackendApis.number(p.get("game_list_id"));
        for (Collection c : data.collections) {
            if (c.game_list_id != id) continue;
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("title", c.title);
            out.put("pic", c.pic);
            out.put("description", c.description);
            out.put("list", games(c.games));
            return ok(out);
        }
        return error("合集不存在");
    }

    // user_footprint: user_id, page, pagecount
    private Map<String, Object> footprints(Map<String, String> p) {
        List<Integer> ids = data.footprints.getOrDefault(BackendApis.trim(p.get("user_id")), new ArrayList<>());
        return ok(page(games(ids), p.get("page"), BackendApis.number(p.get("pagecount"))));
    }

    // new_game_coupon_list: page, pagecount; newest first, each coupon with the user's state
    private Map<String, Object> newGames(Map<String, String> p, BackendData.User user) {
        List<NewGame> sorted = new ArrayList<>(data.new_games);
        sorted.sort(Comparator.comparingInt(n -> n.online_days_ago));
        List<JsonObject> list = new ArrayList<>();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        for (NewGame n : page(sorted, p.get("page"), BackendApis.number(p.get("pagecount")))) {
            JsonObject g = game(n.gameid);
            g.addProperty("online_time", day.format(new Date(System.currentTimeMillis() - n.online_days_ago * 86_400_000L)));
            JsonArray coupons = new JsonArray();
            int total = 0;
            for (GameCoupon c : n.coupons) {
                JsonObject o = new JsonObject();
                o.addProperty("coupon_id", c.coupon_id);
                o.addProperty("amount", c.amount);
                o.addProperty("range", c.range);
                o.addProperty("status", user != null && has(user, c.coupon_id) ? 10 : 1);
                coupons.add(o);
                total += c.amount;
            }
            g.add("coupon_list", coupons);
            g.addProperty("coupon_amount", total);
            list.add(g);
        }
        return ok(list);
    }

    // new_game_coupon_get (login): coupon_id; each once per user
    private Map<String, Object> claim(BackendData.User user, int couponId) {
        for (NewGame n : data.new_games) {
            for (GameCoupon c : n.coupons) {
                if (c.coupon_id != couponId) continue;
                if (has(user, couponId)) return error("您已领取过该券");
                give(user, c, game(n.gameid));
                return BackendApis.answer(BackendApis.OK, "领取成功", null);
            }
        }
        return error("优惠券不存在");
    }

    private Map<String, Object> booking(Booking b, BackendData.User user) {
        JsonObject g = game(b.gameid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("gameid", String.valueOf(b.gameid));
        m.put("game_type", g.get("game_type").getAsString());
        m.put("gamename", g.get("gamename"));
        m.put("gameicon", g.get("gameicon"));
        m.put("genre_str", g.get("genre_str"));
        m.put("status", b.online ? 10 : user != null && booked(user, b.gameid) ? 1 : 0);
        m.put("reserve_count", b.reserve_count);
        m.put("top_labels", b.top_labels);
        m.put("top_labels_pre", b.top_labels_pre);
        m.put("pic_arr", b.pic_arr);
        return m;
    }

    private boolean booked(BackendData.User user, int gameid) {
        return data.booked.stream().anyMatch(x -> x.uid == user.uid && x.gameid == gameid);
    }

    /** Whether a booking that the user made today still stands (the task center's booking task). */
    boolean bookedToday(int uid) {
        return data.booked.stream().anyMatch(x -> x.uid == uid && TasksApis.today().equals(x.day));
    }

    private boolean has(BackendData.User user, int couponId) {
        return db.coupons.stream().anyMatch(c -> c.uid == user.uid && c.coupon_id == couponId);
    }

    private void give(BackendData.User user, GameCoupon o, JsonObject game) {
        BackendData.Coupon c = new BackendData.Coupon();
        c.id = apis.nextCouponId();
        c.uid = user.uid;
        c.coupon_id = o.coupon_id;
        c.coupon_name = o.coupon_name;
        c.amount = o.amount;
        c.use_cdt = o.use_cdt;
        c.range = o.range;
        c.gameid = game.get("gameid").getAsInt();
        c.game_type = game.get("game_type").getAsInt();
        c.expiry = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + o.valid_days * 86_400_000L));
        c.status = "unused";
        db.coupons.add(c);
    }

    /** A copy of the game, for the answer to change freely. */
    private JsonObject game(int gameid) {
        for (JsonObject g : data.games) {
            if (g.get("gameid").getAsInt() == gameid) return g.deepCopy();
        }
        throw new IllegalStateException("no game " + gameid + " in backend-guides.json");
    }

    private List<JsonObject> games(List<Integer> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (int id : ids) out.add(game(id));
        return out;
    }

    /** Page page (from 1) of size items; all when size is 0. */
    private static <T> List<T> page(List<T> list, String page, int size) {
        if (size <= 0) return list;
        int from = Math.min(list.size(), (Math.max(1, BackendApis.number(page)) - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static Map<String, Object> ok(Object data) {
        return BackendApis.answer(BackendApis.OK, "", data);
    }

    private static Map<String, Object> error(String msg) {
        return BackendApis.answer(BackendApis.ERROR, msg, null);
    }
}
