/*
 * Answers the customer-service apis from the data loaded under the "kefu" part. kefu_info and
 * feedback_add need no login, the other four names answer noLogin when no user is current, and any
 * other name gives null. Evaluations and feedback are appended to the lists of the loaded
 * KefuData, so feedback_count counts what feedback_add stored for the same uid, and feedback sent
 * without login is kept under uid 0.
 */
package com.sy277.backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend (see BackendServer).
 * Customer service: the contacts, the VIP contact of the user's VIP level, the service people and
 * their ratings, and feedback, from backend-kefu.json. Ratings and feedback are kept while the
 * server runs.
 */
final class KefuApis extends BackendPart {
    private final KefuData data;

    static final class KefuData {
        JsonObject kefu_info;
        List<VipKefu> vip_kefu = new ArrayList<>();
        List<Person> kefu_list = new ArrayList<>();
        List<Evaluation> evaluations = new ArrayList<>();
        List<Feedback> feedbacks = new ArrayList<>();
    }

    /** The VIP contact from this VIP level up (until the next level's). */
    static final class VipKefu {
        int level;
        String vip_qq;
        String vip_kefu;
    }

    static final class Person {
        String kid;
        String name;
    }

    static final class Evaluation {
        int uid;
        String kid;
        int type;
        String content;
        long add_time;
    }

    static final class Feedback {
        int uid;
        String login_user;
        String telphone;
        String content;
        long add_time;
    }

    KefuApis(BackendApis apis, BackendData db) throws IOException {
        super(apis, db);
        data = BackendData.loadPart("kefu", KefuData.class);
    }

    @Override
    Map<String, Object> handle(String api, Map<String, String> p, Map<String, byte[]> files, String baseUrl) {
        switch (api) {
            case "kefu_info":
                return BackendApis.answer(BackendApis.OK, "", data.kefu_info);
            case "feedback_add":
                return feedback(p);
            case "kefu_vip_info":
            case "kefu_list":
            case "kefu_evaluate":
            case "feedback_count":
                BackendData.User user = apis.currentUser(p);
                if (user == null) return BackendApis.noLogin();
                return userApi(api, user, p);
            default:
                return null;
        }
    }

    private Map<String, Object> userApi(String api, BackendData.User user, Map<String, String> p) {
        switch (api) {
            case "kefu_vip_info":
                return vipInfo(user);
            case "kefu_list":
                return BackendApis.answer(BackendApis.OK, "", data.kefu_list);
            case "kefu_evaluate":
                return evaluate(user, p);
            default:
                int count = 0;
                for (Feedback f : data.feedbacks) {
                    if (f.uid == user.uid) count++;
                }
                return BackendApis.answer(BackendApis.OK, "", count);
        }
    }

    // kefu_vip_info (login): the contact of the highest level the user has reached
    private Map<String, Object> vipInfo(BackendData.User user) {
        VipKefu contact = null;
        for (VipKefu v : data.vip_kefu) {
            if (v.level <= user.vip_level && (contact == null || v.level > contact.level)) contact = v;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("show_vip_kefu", contact != null);
        m.put("level", user.vip_level);
        m.put("vip_qq", contact == null ? "" : contact.vip_qq);
        m.put("vip_kefu", contact == null ? "" : contact.vip_kefu);
        return BackendApis.answer(BackendApis.OK, "", m);
    }

    // kefu_evaluate (login): kid, type (1 satisfied, -1 not), content (the reason, needed for -1)
    private Map<String, Object> evaluate(BackendData.User user, Map<String, String> p) {
        String kid = BackendApis.trim(p.get("kid"));
        String type = BackendApis.trim(p.get("type"));
        String content = BackendApis.trim(p.get("content"));
        boolean known = false;
        for (Person person : data.kefu_list) {
            if (person.kid.equals(kid)) known = true;
        }
        if (!known) return BackendApis.answer(BackendApis.ERROR, "客服不存在", null);
        if (!"1".equals(type) && !"-1".equals(type)) return BackendApis.answer(BackendApis.ERROR, "评价类型错误", null);
        if ("-1".equals(type) && content.isEmpty()) return BackendApis.answer(BackendApis.ERROR, "请填写不满意的原因", null);
        if (content.length() > 100) return BackendApis.answer(BackendApis.ERROR, "字数不能超过100", null);
        Evaluation e = new Evaluation();
        e.uid = user.uid;
        e.kid = kid;
        e.type = Integer.parseInt(type);
        e.content = content;
        e.add_time = System.currentTimeMillis() / 1000;
        data.evaluations.add(e);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", e.type);
        return BackendApis.answer(BackendApis.OK, "评价成功", m);
    }

    // feedback_add: content, login_user, telphone; the logged-in user (if any) is kept with it
    private Map<String, Object> feedback(Map<String, String> p) {
        String content = BackendApis.trim(p.get("content"));
        if (content.isEmpty()) return BackendApis.answer(BackendApis.ERROR, "请填写反馈内容", null);
        BackendData.User user = apis.currentUser(p);
        Feedback f = new Feedback();
        f.uid = user == null ? 0 : user.uid;
        f.login_user = BackendApis.trim(p.get("login_user"));
        f.telphone = BackendApis.trim(p.get("telphone"));
        f.content = content;
        f.add_time = System.currentTimeMillis() / 1000;
        data.feedbacks.add(f);
        return BackendApis.answer(BackendApis.OK, "提交成功，感谢您的反馈", null);
    }
}
