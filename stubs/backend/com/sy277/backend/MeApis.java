package com.sy277.backend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend (see BackendServer).
 * The "me" pages: activities and announcements (paged), the share text with the user's invite code
 * and invitees, the app's latest version and the WeChat pay plug-in, and closing an account, from
 * backend-me.json, and their pages. A closed account keeps its name but can no longer log in.
 */
final class MeApis extends BackendPart {
    private final MeData data;

    static final class MeData {
        List<News> activities = new ArrayList<>();
        List<News> announcements = new ArrayList<>();
        Map<String, Object> share;
        List<Invitee> invitees = new ArrayList<>();
        Map<String, Object> app_version;
        Map<String, Object> wx_pay_plug;
    }

    /** An activity or announcement; url is a path under the server's address. */
    static final class News {
        int id;
        int gameid;
        int type;
        String title;
        String pic;
        String game_icon;
        long add_time;
        int is_new;
        String url;
    }

    static final class Invitee {
        int inviter;
        String username;
        String reward;
        long add_time;
    }

    MeApis(BackendApis apis, BackendData db) throws IOException {
        super(apis, db);
        data = BackendData.loadPart("me", MeData.class);
    }

    @Override
    Map<String, Object> handle(String api, Map<String, String> p, Map<String, byte[]> files, String baseUrl) {
        switch (api) {
            case "activity_list":
                return news(data.activities, p, BackendApis.number(p.get("id")), 0, baseUrl);
            case "announcement_list":
                return news(data.announcements, p, BackendApis.number(p.get("id")), BackendApis.number(p.get("type")), baseUrl);
            case "invite_info":
                return invite(apis.currentUser(p), baseUrl);
            case "appversion":
                return download(data.app_version, baseUrl);
            case "wx_pay_plug":
                return download(data.wx_pay_plug, baseUrl);
            case "destroy_user":
                return destroy(apis.currentUser(p), p);
            default:
                return null;
        }
    }

    /** GET /me/news/ID: the page of an activity or announcement. */
    @Override
    String web(String method, String path, Map<String, String> params) {
        if (!"GET".equals(method) || !path.startsWith("/me/news/")) return null;
        List<News> all = new ArrayList<>(data.activities);
        all.addAll(data.announcements);
        for (News n : all) {
            if (path.equals("/" + n.url)) {
                return "<html><head><meta charset=\"utf-8\"><title>" + n.title + "</title></head><body><h3>"
                        + n.title + "</h3></body></html>";
            }
        }
        return null;
    }

    // activity_list: id (a game, 0 for all); announcement_list: id (a game), type (0 for all);
    // both newest first, a page of pagesize
    private Map<String, Object> news(List<News> all, Map<String, String> p, int gameid, int type, String baseUrl) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (News n : all) {
            if ((gameid != 0 && n.gameid != gameid) || (type != 0 && n.type != type)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", n.id);
            m.put("gameid", n.gameid);
            m.put("type", n.type);
            m.put("title", n.title);
            m.put("pic", n.pic);
            m.put("game_icon", n.game_icon);
            m.put("add_time", n.add_time);
            m.put("is_new", n.is_new);
            m.put("url", baseUrl + n.url);
            list.add(m);
        }
        list.sort((a, b) -> Long.compare((Long) b.get("add_time"), (Long) a.get("add_time")));
        int size = Math.max(1, BackendApis.number(p.get("pagesize")));
        int from = Math.min(list.size(), (Math.max(1, BackendApis.number(p.get("page"))) - 1) * size);
        return BackendApis.answer(BackendApis.OK, "", list.subList(from, Math.min(list.size(), from + size)));
    }

    // invite_info (login): the share text, the link with the user's invite code, and the invitees
    private Map<String, Object> invite(BackendData.User user, String baseUrl) {
        if (user == null) return BackendApis.noLogin();
        Map<String, Object> out = new LinkedHashMap<>(data.share);
        String code = Integer.toString(user.uid, 36).toUpperCase();
        List<Invitee> list = new ArrayList<>();
        for (Invitee i : data.invitees) {
            if (i.inviter == user.uid) list.add(i);
        }
        list.sort((a, b) -> Long.compare(b.add_time, a.add_time));
        out.put("url", baseUrl + "invite?code=" + code);
        out.put("invite_code", code);
        out.put("invite_list", list);
        return BackendApis.answer(BackendApis.OK, "", out);
    }

    // appversion, wx_pay_plug: what to download, under the server's address
    private static Map<String, Object> download(Map<String, Object> file, String baseUrl) {
        Map<String, Object> out = new LinkedHashMap<>(file);
        out.put("download_url", baseUrl + file.get("download_url"));
        return BackendApis.answer(BackendApis.OK, "", out);
    }

    // destroy_user (login): password; the account's sessions end and its logins are refused
    private Map<String, Object> destroy(BackendData.User user, Map<String, String> p) {
        if (user == null) return BackendApis.noLogin();
        if (!user.password.equals(p.get("password"))) return BackendApis.answer(BackendApis.ERROR, "密码错误", null);
        user.destroyed = true;
        user.token = null;
        return BackendApis.answer(BackendApis.OK, "账号已注销", null);
    }
}
