package com.sy277.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the stand-in for the app's backend (see BackendServer).
 * Game details, their gift cards and comments, and each user's favourite games, taken cards and
 * likes, from backend-detail.json; a game that it has no record of is shown as the home's or the
 * guides' lists have it. Serves each game's apk under /apks/GAMEID.apk. The trades are
 * the trade list api's (PayApis).
 */
final class DetailApis extends BackendPart {
    private final DetailData data;
    /** The games that the other parts' lists hand out, for those that data has no record of. */
    private final List<JsonObject> listed = new ArrayList<>();

    DetailApis(BackendApis apis, BackendData db) throws IOException {
        super(apis, db);
        data = BackendData.loadPart("detail", DetailData.class);
        listed.addAll(BackendData.loadPart("home", HomeApis.HomeData.class).games);
        listed.addAll(BackendData.loadPart("guides", GuidesApis.GuidesData.class).games);
    }

    static final class DetailData {
        /** Games as the gameinfo api answers them, less the per-user and computed fields. */
        List<JsonObject> games = new ArrayList<>();
        List<Card> cards = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        JsonObject share = new JsonObject();
        List<Favourite> favourites = new ArrayList<>();
        List<TakenCard> taken_cards = new ArrayList<>();
    }

    static final class Card {
        int cardid;
        int gameid;
        String cardname;
        String cardcontent;
        String cardusage;
        String youxiaoqi;
        int card_type;
        String label;
        /** The codes to give out, in order. */
        List<String> codes = new ArrayList<>();
    }

    static final class Comment {
        int cid;
        int gameid;
        String content;
        long add_time;
        JsonObject community_info;
        List<Integer> liked_by = new ArrayList<>();
        List<JsonObject> reply_list = new ArrayList<>();
    }

    static final class Favourite {
        int uid;
        int gameid;
    }

    static final class TakenCard {
        int uid;
        int cardid;
        String card;
        long add_time;
    }

    @Override
    Map<String, Object> handle(String api, Map<String, String> p, Map<String, byte[]> files, String baseUrl) {
        switch (api) {
            case "gameinfo":
                return gameInfo(p, baseUrl);
            case "comment_list":
                return commentList(p, baseUrl);
            case "game_favorite":
            case "game_unfavorite":
            case "favorite_game_list":
            case "getcard":
            case "taocard":
            case "my_card_list":
            case "comment_like":
            case "comment_reply":
            case "share_info":
            case "add_share":
                BackendData.User user = apis.currentUser(p);
                if (user == null) return BackendApis.noLogin();
                return userApi(api, user, p, baseUrl);
            default:
                return null;
        }
    }

    private Map<String, Object> userApi(String api, BackendData.User user, Map<String, String> p, String baseUrl) {
        switch (api) {
            case "game_favorite":
                return favourite(user, p, true);
            case "game_unfavorite":
                return favourite(user, p, false);
            case "favorite_game_list":
                return favouriteGames(user, p, baseUrl);
            case "getcard":
                return takeCard(user, p);
            case "taocard":
                return taoCard(p);
            case "my_card_list":
                return myCards(user, p, baseUrl);
            case "comment_like":
                return like(user, p);
            case "comment_reply":
                return reply(user, p);
            case "share_info":
                return BackendApis.answer(BackendApis.OK, "", local(data.share, baseUrl));
            default:
                return BackendApis.answer(BackendApis.OK, "", null);
        }
    }

    /** The apk of a game that has one (path "apks/GAMEID.apk"): a small zip naming its package. */
    @Override
    byte[] file(String path) {
        if (!path.startsWith("apks/") || !path.endsWith(".apk")) return null;
        JsonObject game = game(path.substring(5, path.length() - 4));
        if (game == null || !game.has("apk_size")) return null;
        byte[] body = new byte[game.get("apk_size").getAsInt()];
        new Random(game.get("gameid").getAsInt()).nextBytes(body);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            // The apk is a zip holding only an AndroidManifest.xml of plain text "package=NAME"
            // and a classes.dex of apk_size bytes from a Random seeded with the gameid, so each
            // game always gets the same bytes. A real Android apk differs: its manifest is
            // compiled binary XML, its classes.dex holds Dalvik bytecode, and it must carry a
            // signature. Android therefore will not install this file.
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("package=" + game.get("client_package_name").getAsString()).getBytes(StandardCharsets.UTF_8));
            ZipEntry classes = new ZipEntry("classes.dex");
            classes.setMethod(ZipEntry.STORED);
            classes.setSize(body.length);
            CRC32 crc = new CRC32();
            crc.update(body);
            classes.setCrc(crc.getValue());
            zip.putNextEntry(classes);
            zip.write(body);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // gameinfo: gameid; is_favorite for the logged-in user, cards with the codes left
    private Map<String, Object> gameInfo(Map<String, String> p, String baseUrl) {
        JsonObject stored = game(p.get("gameid"));
        if (stored == null) return BackendApis.answer(BackendApis.ERROR, "游戏不存在", null);
        JsonObject game = local(stored, baseUrl).getAsJsonObject();
        int gameid = game.get("gameid").getAsInt();
        BackendData.User user = apis.currentUser(p);
        game.addProperty("is_favorite", user != null && isFavourite(user.uid, gameid) ? 1 : 0);
        JsonArray cards = new JsonArray();
        for (Card c : data.cards) {
            if (c.gameid != gameid) continue;
            JsonObject card = new JsonObject();
            card.addProperty("cardid", c.cardid);
            card.addProperty("cardname", c.cardname);
            card.addProperty("cardcontent", c.cardcontent);
            card.addProperty("cardusage", c.cardusage);
            card.addProperty("youxiaoqi", c.youxiaoqi);
            card.addProperty("card_type", c.card_type);
            card.addProperty("label", c.label);
            card.addProperty("cardkucun", c.codes.size() - takenCount(c.cardid));
            cards.add(card);
        }
        game.add("cardlist", cards);
        int comments = 0;
        for (Comment c : data.comments) if (c.gameid == gameid) comments++;
        game.addProperty("comment_count", comments);
        game.addProperty("goods_count", goodsCount(gameid, baseUrl));
        JsonArray like = new JsonArray();
        if (game.has("like_ids")) {
            for (JsonElement id : game.remove("like_ids").getAsJsonArray()) {
                JsonObject other = game(id.getAsString());
                if (other == null) continue;
                JsonObject item = new JsonObject();
                for (String key : new String[]{"gameid", "gamename", "gameicon", "game_type", "bottom_label"}) {
                    if (other.has(key)) item.add(key, other.get(key));
                }
                like.add(local(item, baseUrl));
            }
        }
        game.add("like_game_list", like);
        game.remove("apk_size");
        return BackendApis.answer(BackendApis.OK, "", game);
    }

    // comment_list: gameid, page, pagecount; newest first, me_like for the logged-in user
    private Map<String, Object> commentList(Map<String, String> p, String baseUrl) {
        BackendData.User user = apis.currentUser(p);
        List<Object> list = new ArrayList<>();
        for (Comment c : data.comments) {
            if (!String.valueOf(c.gameid).equals(p.get("gameid"))) continue;
            JsonObject m = new JsonObject();
            m.addProperty("cid", c.cid);
            m.addProperty("content", c.content);
            m.addProperty("add_time", c.add_time);
            m.add("community_info", local(c.community_info, baseUrl));
            m.addProperty("like_count", c.liked_by.size());
            m.addProperty("me_like", user != null && c.liked_by.contains(user.uid) ? 1 : 0);
            m.addProperty("reply_count", c.reply_list.size());
            JsonArray replies = new JsonArray();
            c.reply_list.forEach(replies::add);
            m.add("reply_list", replies);
            list.add(m);
        }
        list.sort((a, b) -> Long.compare(((JsonObject) b).get("add_time").getAsLong(), ((JsonObject) a).get("add_time").getAsLong()));
        return BackendApis.answer(BackendApis.OK, "", page(list, p));
    }

    // game_favorite (login): gameid, type; game_unfavorite (login): gameid
    private Map<String, Object> favourite(BackendData.User user, Map<String, String> p, boolean on) {
        int gameid = parseInt(p.get("gameid"));
        if (game(String.valueOf(gameid)) == null) return BackendApis.answer(BackendApis.ERROR, "游戏不存在", null);
        data.favourites.removeIf(f -> f.uid == user.uid && f.gameid == gameid);
        if (on) {
            Favourite f = new Favourite();
            f.uid = user.uid;
            f.gameid = gameid;
            data.favourites.add(f);
        }
        return BackendApis.answer(BackendApis.OK, on ? "收藏成功" : "已取消收藏", null);
    }

    // favorite_game_list (login): page, pagecount; latest first
    private Map<String, Object> favouriteGames(BackendData.User user, Map<String, String> p, String baseUrl) {
        List<Object> list = new ArrayList<>();
        for (int i = data.favourites.size() - 1; i >= 0; i--) {
            Favourite f = data.favourites.get(i);
            if (f.uid == user.uid) list.add(local(game(String.valueOf(f.gameid)), baseUrl));
        }
        return BackendApis.answer(BackendApis.OK, "", page(list, p));
    }

    // getcard (login): gameid, cardid; a user gets one code per card, again the same one
    private Map<String, Object> takeCard(BackendData.User user, Map<String, String> p) {
        Card card = card(p);
        if (card == null) return BackendApis.answer(BackendApis.ERROR, "礼包不存在", null);
        for (TakenCard t : data.taken_cards) {
            if (t.uid == user.uid && t.cardid == card.cardid) return cardAnswer(t.card);
        }
        int taken = takenCount(card.cardid);
        if (taken >= card.codes.size()) return BackendApis.answer(BackendApis.ERROR, "礼包已领完", null);
        TakenCard t = new TakenCard();
        t.uid = user.uid;
        t.cardid = card.cardid;
        t.card = card.codes.get(taken);
        t.add_time = System.currentTimeMillis() / 1000;
        data.taken_cards.add(t);
        return cardAnswer(t.card);
    }

    // taocard (login): gameid, cardid; a code already given out, for cards with none left
    private Map<String, Object> taoCard(Map<String, String> p) {
        Card card = card(p);
        if (card == null) return BackendApis.answer(BackendApis.ERROR, "礼包不存在", null);
        int taken = takenCount(card.cardid);
        if (taken == 0) return BackendApis.answer(BackendApis.ERROR, "暂无可淘的礼包码", null);
        return cardAnswer(card.codes.get(new Random().nextInt(taken)));
    }

    // my_card_list (login): page, pagecount; newest first
    private Map<String, Object> myCards(BackendData.User user, Map<String, String> p, String baseUrl) {
        List<Object> list = new ArrayList<>();
        for (int i = data.taken_cards.size() - 1; i >= 0; i--) {
            TakenCard t = data.taken_cards.get(i);
            if (t.uid != user.uid) continue;
            Card card = null;
            for (Card c : data.cards) if (c.cardid == t.cardid) card = c;
            JsonObject game = game(String.valueOf(card.gameid));
            JsonObject m = new JsonObject();
            m.addProperty("gameid", card.gameid);
            m.add("gamename", game.get("gamename"));
            m.add("gameicon", local(game.get("gameicon"), baseUrl));
            m.addProperty("cardname", card.cardname);
            m.addProperty("card", t.card);
            m.addProperty("add_time", t.add_time);
            list.add(m);
        }
        return BackendApis.answer(BackendApis.OK, "", page(list, p));
    }

    // comment_like (login): cid; once per user
    private Map<String, Object> like(BackendData.User user, Map<String, String> p) {
        Comment c = comment(p);
        if (c == null) return BackendApis.answer(BackendApis.ERROR, "点评不存在", null);
        if (c.liked_by.contains(user.uid)) return BackendApis.answer(BackendApis.ERROR, "已经赞过了", null);
        c.liked_by.add(user.uid);
        return BackendApis.answer(BackendApis.OK, "", null);
    }

    // comment_reply (login): cid, content, r_to_uid
    private Map<String, Object> reply(BackendData.User user, Map<String, String> p) {
        Comment c = comment(p);
        if (c == null) return BackendApis.answer(BackendApis.ERROR, "点评不存在", null);
        String content = BackendApis.trim(p.get("content"));
        if (content.isEmpty()) return BackendApis.answer(BackendApis.ERROR, "回复内容不能为空", null);
        JsonObject info = new JsonObject();
        info.addProperty("user_id", user.uid);
        info.addProperty("user_nickname", user.user_nickname);
        info.addProperty("user_icon", user.user_icon);
        JsonObject r = new JsonObject();
        r.addProperty("cid", c.cid);
        r.addProperty("uid", user.uid);
        r.addProperty("content", content);
        r.add("community_info", info);
        c.reply_list.add(0, r);
        return BackendApis.answer(BackendApis.OK, "回复成功", null);
    }

    private Map<String, Object> cardAnswer(String code) {
        JsonObject m = new JsonObject();
        m.addProperty("card", code);
        return BackendApis.answer(BackendApis.OK, "领取成功", m);
    }

    /** e with each string "local:PATH" made this server's address of PATH (pictures, apks). */
    private static JsonElement local(JsonElement e, String baseUrl) {
        if (e == null) return null;
        if (e.isJsonPrimitive() && e.getAsString().startsWith("local:")) {
            return new JsonPrimitive(baseUrl + e.getAsString().substring(6));
        }
        JsonElement copy = e.deepCopy();
        if (copy.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : copy.getAsJsonObject().entrySet()) {
                entry.setValue(local(entry.getValue(), baseUrl));
            }
        } else if (copy.isJsonArray()) {
            JsonArray a = copy.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, local(a.get(i), baseUrl));
        }
        return copy;
    }

    /** The game's record in backend-detail.json, else a copy of its record in the lists. */
    private JsonObject game(String gameid) {
        for (JsonObject g : data.games) {
            if (g.get("gameid").getAsString().equals(gameid)) return g;
        }
        for (JsonObject g : listed) {
            if (!g.get("gameid").getAsString().equals(gameid)) continue;
            // What the detail reads that a list record lacks and a real game always has: its labels
            // (a list), and its apk (or, for an H5 game, its page) under its id, with package and version.
            JsonObject game = g.deepCopy();
            if (!game.has("top_labels")) game.add("top_labels", new JsonArray());
            if (game.get("game_type").getAsInt() == 3) {
                game.addProperty("game_download_url", "local:h5/" + gameid + ".html");
            } else {
                game.addProperty("game_download_url", "local:apks/" + gameid + ".apk");
                game.addProperty("client_package_name", "com.example.game" + gameid);
                game.addProperty("client_version_name", "1.0");
                game.addProperty("apk_size", 20000);
            }
            return game;
        }
        return null;
    }

    private Card card(Map<String, String> p) {
        for (Card c : data.cards) {
            // gameid 0 (the 648 activity's claims) for the card of any game
            if (String.valueOf(c.cardid).equals(p.get("cardid"))
                    && (String.valueOf(c.gameid).equals(p.get("gameid")) || "0".equals(p.get("gameid")))) return c;
        }
        return null;
    }

    private Comment comment(Map<String, String> p) {
        for (Comment c : data.comments) {
            if (String.valueOf(c.cid).equals(p.get("cid"))) return c;
        }
        return null;
    }

    private boolean isFavourite(int uid, int gameid) {
        return data.favourites.stream().anyMatch(f -> f.uid == uid && f.gameid == gameid);
    }

    private int takenCount(int cardid) {
        return (int) data.taken_cards.stream().filter(t -> t.cardid == cardid).count();
    }

    /** How many of the game's accounts are on sale, as the trade list api answers. */
    private int goodsCount(int gameid, String baseUrl) {
        Map<String, String> q = new HashMap<>();
        q.put("gameid", String.valueOf(gameid));
        q.put("pagesize", "1000");
        Object goods = apis.handle("trade_goods_list", q, new HashMap<>(), baseUrl).get("data");
        return goods instanceof List ? ((List<?>) goods).size() : 0;
    }

    /** Page "page" (from 1) of "pagecount" rows; past the end, an empty list. */
    private static List<Object> page(List<Object> list, Map<String, String> p) {
        int page = Math.max(1, parseInt(p.get("page")));
        int size = Math.max(1, parseInt(p.get("pagecount")));
        int from = Math.min(list.size(), (page - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(BackendApis.trim(s));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
