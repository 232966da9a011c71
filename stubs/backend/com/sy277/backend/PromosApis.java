package com.sy277.backend;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend (see BackendServer).
 * The promotions' apis on backend-promos.json: the 648 activity's games and cards (cards of
 * backend-detail.json, which DetailApis' getcard gives), the extend game lists with their banners,
 * each user's rebate games and applications (one per game), and the points mall, whose PLUS days
 * (PlusApis) cost BackendData.User.integral. Games are the home's (backend-home.json).
 */
final class PromosApis extends BackendPart {

    static final class PromosData {
        /** The cards (backend-detail.json) the 648 activity gives. */
        List<Integer> active648 = new ArrayList<>();
        @SerializedName("extends")
        Map<String, Extend> extendsById = new HashMap<>();
        List<RebateGame> rebate_games = new ArrayList<>();
        List<Goods> mall = new ArrayList<>();
    }

    /** Banners, and games as {gameid, pic, game_summary}. */
    static final class Extend {
        List<JsonObject> slider = new ArrayList<>();
        List<JsonObject> games = new ArrayList<>();
    }

    static final class RebateGame {
        int uid;
        int gameid;
        int max_rate;
    }

    /** days of membership for integral points. */
    static final class Goods {
        int goods_id;
        int days;
        int integral;
        String goods_pic;
    }

    static final class Application {
        int apply_id;
        int uid;
        int gameid;
        String servername;
        String role_name;
        String role_id;
        String remark;
    }

    private final PromosData data;
    private final Map<Integer, JsonObject> games = new HashMap<>();
    private final Map<Integer, DetailApis.Card> cards = new HashMap<>();
    private final List<Application> applications = new ArrayList<>();

    PromosApis(BackendApis apis, BackendData db) throws IOException {
        super(apis, db);
        data = BackendData.loadPart("promos", PromosData.class);
        for (JsonObject g : BackendData.loadPart("home", HomeApis.HomeData.class).games) {
            games.put(g.get("gameid").getAsInt(), g);
        }
        for (DetailApis.Card c : BackendData.loadPart("detail", DetailApis.DetailData.class).cards) {
            cards.put(c.cardid, c);
        }
    }

    @Override
    Map<String, Object> handle(String api, Map<String, String> p, Map<String, byte[]> files, String baseUrl) {
        BackendData.User user = apis.currentUser(p);
        switch (api) {
            case "active_648":
                return ok("", active648());
            case "extend_game_list":
                return ok("", extendGames(p));
            case "integral_mall": {
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("integral", user == null ? 0 : user.integral);
                out.put("vip_list", data.mall);
                return ok("", out);
            }
            case "rebate_game_list":
            case "rebate_apply":
            case "integral_mall_exchange":
                if (user == null) return BackendApis.noLogin();
                if (api.equals("rebate_game_list")) return ok("", rebateGames(user));
                return api.equals("rebate_apply") ? apply(user, p) : exchange(user, BackendApis.number(p.get("goods_id")));
            default:
                return null;
        }
    }

    private Map<String, Object> active648() {
        List<JsonObject> list = new ArrayList<>();
        for (int id : data.active648) {
            DetailApis.Card c = cards.get(id);
            JsonObject o = game(c.gameid);
            o.addProperty("cardid", String.valueOf(c.cardid));
            JsonObject card = new JsonObject();
            card.addProperty("cardcontent", c.cardcontent);
            o.add("cardinfo", card);
            list.add(o);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("list", list);
        return out;
    }

    // extend_game_list: id (the games), slider_id (the banners)
    private Map<String, Object> extendGames(Map<String, String> p) {
        Extend games = data.extendsById.getOrDefault(BackendApis.trim(p.get("id")), new Extend());
        Extend slider = data.extendsById.getOrDefault(BackendApis.trim(p.get("slider_id")), new Extend());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : games.games) {
            JsonObject o = game(e.get("gameid").getAsInt());
            o.add("pic", e.get("pic"));
            o.add("game_summary", e.get("game_summary"));
            if (o.has("label_name")) {
                JsonObject label = new JsonObject();
                label.add("label_name", o.get("label_name"));
                o.add("first_label", label);
            }
            list.add(o);
        }
        Map<String, Object> gameData = new LinkedHashMap<>();
        gameData.put("list", list);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("slider_list", slider.slider);
        out.put("game_data", gameData);
        return out;
    }

    // rebate_game_list (login): the user's rebate games, each with apply_id of its application (0 for none)
    private List<JsonObject> rebateGames(BackendData.User user) {
        List<JsonObject> list = new ArrayList<>();
        for (RebateGame r : data.rebate_games) {
            if (r.uid != user.uid) continue;
            JsonObject o = game(r.gameid);
            o.addProperty("max_rate", r.max_rate);
            Application a = application(user, r.gameid);
            o.addProperty("apply_id", a == null ? 0 : a.apply_id);
            list.add(o);
        }
        return list;
    }

    // rebate_apply (login): gameid, game_type, servername, role_name, role_id, remark; a new
    // application replaces the game's earlier one
    private Map<String, Object> apply(BackendData.User user, Map<String, String> p) {
        int gameid = BackendApis.number(p.get("gameid"));
        RebateGame game = null;
        for (RebateGame r : data.rebate_games) {
            if (r.uid == user.uid && r.gameid == gameid
                    && games.get(gameid).get("game_type").getAsString().equals(BackendApis.trim(p.get("game_type")))) {
                game = r;
            }
        }
        if (game == null) return error("该游戏暂无返利");
        String server = BackendApis.trim(p.get("servername"));
        String roleName = BackendApis.trim(p.get("role_name"));
        String roleId = BackendApis.trim(p.get("role_id"));
        if (server.isEmpty() || roleName.isEmpty() || roleId.isEmpty()) return error("请填写区服、角色名和角色ID");
        Application a = application(user, gameid);
        if (a == null) {
            a = new Application();
            a.apply_id = applications.size() + 1;
            a.uid = user.uid;
            a.gameid = gameid;
            applications.add(a);
        }
        a.servername = server;
        a.role_name = roleName;
        a.role_id = roleId;
        a.remark = BackendApis.trim(p.get("remark"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("apply_id", a.apply_id);
        return ok("申请已提交", out);
    }

    // integral_mall_exchange (login): goods_id; the days of PLUS cost the user's points
    private Map<String, Object> exchange(BackendData.User user, int goodsId) {
        Goods goods = null;
        for (Goods g : data.mall) {
            if (g.goods_id == goodsId) goods = g;
        }
        if (goods == null) return error("商品不存在");
        if (user.integral < goods.integral) return error("积分不足");
        user.integral -= goods.integral;
        apis.part(PlusApis.class).addDays(user, goods.days);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("integral", user.integral);
        return ok("兑换成功", out);
    }

    private Application application(BackendData.User user, int gameid) {
        for (Application a : applications) {
            if (a.uid == user.uid && a.gameid == gameid) return a;
        }
        return null;
    }

    /** The game's fields the lists show, as the home has them. */
    private JsonObject game(int gameid) {
        JsonObject g = games.get(gameid);
        JsonObject o = new JsonObject();
        for (String key : new String[]{"gameid", "gamename", "gameicon", "game_type", "genre_str", "client_size", "label_name"}) {
            if (g.has(key)) o.add(key, g.get(key));
        }
        o.addProperty("has_coupon", g.has("coupons") ? 1 : 0);
        return o;
    }

    private static Map<String, Object> ok(String msg, Object out) {
        return BackendApis.answer(BackendApis.OK, msg, out);
    }

    private static Map<String, Object> error(String msg) {
        return BackendApis.answer(BackendApis.ERROR, msg, null);
    }
}
