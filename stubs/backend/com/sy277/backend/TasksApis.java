package com.sy277.backend;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Part of the stand-in for the app's backend (see BackendServer).
 * The task center apis: daily sign-in (points by streak), rookie, daily and booking tasks with
 * their rewards, the trial games, and the user's points. Tasks and each user's sign-in days, finished tasks and
 * taken rewards are in backend-tasks.json (days given as days before the server's start); points
 * go onto BackendData.User.integral. A task is finished by what the user did: rookie tasks by the
 * profile (icon, nickname, real name) or by reading their rules (know), daily ones by a top-up
 * (BackendData.gold_records type 1) or today's sign-in, the booking task by a booking made today
 * (GuidesApis), the others by a record in "done".
 * Days are counted in UTC+8.
 */
final class TasksApis extends BackendPart {
    static final String NEWBIE = "newbie";
    static final String DAILY = "daily";
    static final String RESERVE = "reserve";
    static final int NOT_DONE = 0;
    static final int DONE = 1;
    static final int TAKEN = 10;
    private static final ZoneOffset ZONE = ZoneOffset.ofHours(8);

    private final TasksData data;

    TasksApis(BackendApis apis, BackendData db) throws IOException {
        super(apis, db);
        data = BackendData.loadPart("tasks", TasksData.class);
        LocalDate today = today();
        for (UserTasks u : data.users) {
            for (int ago : u.signed_days_ago) u.signs.add(today.minusDays(ago));
            for (Record r : u.done) r.day = today.minusDays(r.days_ago);
            for (Record r : u.claims) r.day = today.minusDays(r.days_ago);
        }
    }

    static final class TasksData {
        /** Points of the 1st, 2nd, ... day of a streak; the last value goes on after that. */
        int[] sign_integral = {5};
        Map<String, Object> center_illustration;
        /** Trial games: tid, title (the goal), reward. */
        List<Map<String, Object>> trials = new ArrayList<>();
        List<Task> tasks = new ArrayList<>();
        List<UserTasks> users = new ArrayList<>();
    }

    static final class Task {
        int tid;
        /** NEWBIE, DAILY or RESERVE. */
        String kind;
        String task_icon;
        String task_name;
        String description;
        int reward_integral;
        /** user_icon, nickname, real_name, know, recharge, sign, booking or record. */
        String done_by;
    }

    static final class UserTasks {
        int uid;
        int[] signed_days_ago = {};
        List<Record> done = new ArrayList<>();
        List<Record> claims = new ArrayList<>();
        transient TreeSet<LocalDate> signs = new TreeSet<>();
    }

    static final class Record {
        int tid;
        int days_ago;
        transient LocalDate day;
    }

    @Override
    Map<String, Object> handle(String api, Map<String, String> p, Map<String, byte[]> files, String baseUrl) {
        switch (api) {
            case "task_status":
                return taskStatus(apis.currentUser(p));
            case "task_center":
            case "task_daily_list":
            case "task_newbie_list":
            case "task_reward":
            case "task_know_reward":
            case "sign_info":
            case "user_sign":
            case "user_integral":
                BackendData.User user = apis.currentUser(p);
                if (user == null) return BackendApis.noLogin();
                return userApi(api, user, tasksOf(user.uid), BackendApis.trim(p.get("tid")));
            default:
                return null;
        }
    }

    private Map<String, Object> userApi(String api, BackendData.User user, UserTasks u, String tid) {
        switch (api) {
            case "task_center":
                return ok("", taskCenter(user, u));
            case "task_daily_list":
                return ok("", taskList(DAILY, user, u));
            case "task_newbie_list":
                return ok("", taskList(NEWBIE, user, u));
            case "task_reward":
                return reward(user, u, task(tid), false);
            case "task_know_reward":
                return reward(user, u, task(tid), true);
            case "sign_info":
                return ok("", signInfo(u));
            case "user_sign":
                return sign(user, u);
            default:
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("integral", user.integral);
                return ok("", m);
        }
    }

    // task_status: the older task center's list; a guest gets everything undone
    private Map<String, Object> taskStatus(BackendData.User user) {
        UserTasks u = user == null ? new UserTasks() : tasksOf(user.uid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sign_status", u.signs.contains(today()) ? 1 : 0);
        m.put("today_pay_status", user != null && rechargedToday(user) ? 1 : 0);
        m.put("newbie_task_status", user != null && allTaken(NEWBIE, user, u) ? 1 : 0);
        m.put("center_illustration", data.center_illustration);
        m.put("trial_count", data.trials.size());
        m.put("trial_list", data.trials);
        return ok("", m);
    }

    // task_center: 1 where nothing is left to do, and the booking task
    private Map<String, Object> taskCenter(BackendData.User user, UserTasks u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sign_status", u.signs.contains(today()) ? 1 : 0);
        m.put("newbie_task_status", allTaken(NEWBIE, user, u) ? 1 : 0);
        m.put("daily_task_status", allTaken(DAILY, user, u) ? 1 : 0);
        List<Map<String, Object>> reserve = taskList(RESERVE, user, u);
        m.put("daily_task_reserver", reserve.isEmpty() ? null : reserve.get(0));
        return m;
    }

    private List<Map<String, Object>> taskList(String kind, BackendData.User user, UserTasks u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Task t : data.tasks) {
            if (!t.kind.equals(kind)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("tid", t.tid);
            m.put("task_icon", t.task_icon);
            m.put("task_name", t.task_name);
            m.put("description", t.description);
            m.put("reward_integral", t.reward_integral);
            m.put("task_status", status(t, user, u));
            list.add(m);
        }
        return list;
    }

    // task_reward (tid): a finished task's points, once (daily tasks once a day);
    // task_know_reward (tid): a "know" task is finished by reading it, and rewarded at once
    private Map<String, Object> reward(BackendData.User user, UserTasks u, Task t, boolean know) {
        if (t == null || know != "know".equals(t.done_by)) return BackendApis.answer(BackendApis.ERROR, "任务不存在", null);
        int status = status(t, user, u);
        if (status == TAKEN) return BackendApis.answer(BackendApis.ERROR, "奖励已领取", null);
        if (status != DONE && !know) return BackendApis.answer(BackendApis.ERROR, "任务未完成", null);
        Record r = new Record();
        r.tid = t.tid;
        r.day = today();
        u.claims.add(r);
        user.integral += t.reward_integral;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("integral", user.integral);
        return ok("领取成功", m);
    }

    // sign_info: streak, total, and the days from two before today to two after
    private Map<String, Object> signInfo(UserTasks u) {
        LocalDate today = today();
        boolean signedToday = u.signs.contains(today);
        int streak = streak(u, signedToday ? today : today.minusDays(1));
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = -2; i <= 2; i++) {
            LocalDate d = today.plusDays(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("day_time", d.format(DateTimeFormatter.ofPattern("MM-dd")));
            if (i < 0) {
                boolean signed = u.signs.contains(d);
                m.put("integral", points(signed ? streak(u, d) : 1));
                m.put("is_sign", signed ? 1 : -1);
                m.put("is_today", 0);
            } else {
                // today and the days to come, as the streak would go on
                int n = (signedToday ? streak : streak + 1) + i;
                m.put("integral", points(n));
                m.put("is_sign", i == 0 && signedToday ? 1 : 0);
                m.put("is_today", i == 0 ? 1 : 2);
            }
            days.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("continued_days", streak);
        m.put("signed_days", u.signs.size());
        m.put("sign_list", days);
        return m;
    }

    // user_sign: today's points by the streak, once a day
    private Map<String, Object> sign(BackendData.User user, UserTasks u) {
        LocalDate today = today();
        if (u.signs.contains(today)) return BackendApis.answer(BackendApis.ERROR, "今日已签到", null);
        u.signs.add(today);
        int points = points(streak(u, today));
        user.integral += points;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("integral", points);
        return ok("签到成功", m);
    }

    private int status(Task t, BackendData.User user, UserTasks u) {
        LocalDate today = today();
        for (Record r : u.claims) {
            if (r.tid == t.tid && (NEWBIE.equals(t.kind) || today.equals(r.day))) return TAKEN;
        }
        return done(t, user, u, today) ? DONE : NOT_DONE;
    }

    private boolean done(Task t, BackendData.User user, UserTasks u, LocalDate today) {
        switch (t.done_by) {
            case "user_icon":
                return notEmpty(user.user_icon);
            case "nickname":
                return notEmpty(user.user_nickname) && !user.user_nickname.equals(user.username);
            case "real_name":
                return notEmpty(user.real_name);
            case "recharge":
                return rechargedToday(user);
            case "sign":
                return u.signs.contains(today);
            case "booking":
                return apis.part(GuidesApis.class).bookedToday(user.uid);
            case "record":
                for (Record r : u.done) {
                    if (r.tid == t.tid && today.equals(r.day)) return true;
                }
                return false;
            default:
                return false;
        }
    }

    private boolean allTaken(String kind, BackendData.User user, UserTasks u) {
        for (Task t : data.tasks) {
            if (t.kind.equals(kind) && status(t, user, u) != TAKEN) return false;
        }
        return true;
    }

    private boolean rechargedToday(BackendData.User user) {
        for (BackendData.GoldRecord r : db.gold_records) {
            if (r.uid == user.uid && r.type == 1
                    && Instant.ofEpochSecond(r.add_time).atOffset(ZONE).toLocalDate().equals(today())) return true;
        }
        return false;
    }

    /** Days signed in a row up to day (0 when day is not signed). */
    private static int streak(UserTasks u, LocalDate day) {
        int n = 0;
        while (u.signs.contains(day.minusDays(n))) n++;
        return n;
    }

    /** Points of the nth day of a streak. */
    private int points(int n) {
        int[] table = data.sign_integral;
        return table[Math.min(Math.max(n, 1), table.length) - 1];
    }

    private Task task(String tid) {
        for (Task t : data.tasks) {
            if (String.valueOf(t.tid).equals(tid)) return t;
        }
        return null;
    }

    private UserTasks tasksOf(int uid) {
        for (UserTasks u : data.users) {
            if (u.uid == uid) return u;
        }
        UserTasks u = new UserTasks();
        u.uid = uid;
        data.users.add(u);
        return u;
    }

    static LocalDate today() {
        return LocalDate.now(ZONE);
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    private static Map<String, Object> ok(String msg, Object data) {
        return BackendApis.answer(BackendApis.OK, msg, data);
    }
}
