package com.sy277.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's backend (see BackendServer).
 * The server's state, read from backend-data.json: the class-path resource /backend-data.json if
 * there is one, else the file named by the system property sy277.backend.data, else
 * stubs/backend/backend-data.json under the working directory. The users, their points and coupons
 * live here, shared by all apis; each BackendPart keeps the rest of its state in its own file.
 */
final class BackendData {
    static final String FILE_NAME = "backend-data.json";

    List<User> users = new ArrayList<>();
    List<GoldRecord> gold_records = new ArrayList<>();
    List<GiftCode> gift_codes = new ArrayList<>();
    List<Coupon> coupons = new ArrayList<>();
    /** Promotion entries by e_id, each {"user_banner": [...]}, answered as they are. */
    @SerializedName("extends")
    JsonObject extendsById = new JsonObject();

    static final class User {
        int uid;
        String username;
        String password;
        String mobile;
        String user_nickname;
        String user_icon;
        String pingtaibi;
        int integral;
        int act_num;
        int user_level;
        int vip_level;
        float chongzhi;
        String tgid;
        String real_name;
        String idcard;
        String idcard_mobile;
        int invite_type;
        int is_uc;
        /** Set at login or register; requests prove the user with uid + token. */
        String token;
        String auth;
    }

    static final class GoldRecord {
        int id;
        int uid;
        int type;
        String amount;
        String description;
        long add_time;
    }

    static final class GiftCode {
        String code;
        /** uid that used it, 0 while unused. */
        int used_by;
        long used_time;
        List<Reward> rewards = new ArrayList<>();
    }

    /** code_type "integral" (amount points), "vip" (vip_level amount) or "coupon" (a coupon worth amount). */
    static final class Reward {
        String code_type;
        String desc;
        int amount;
    }

    static final class Coupon {
        int id;
        int uid;
        /** The offer it was claimed from (backend-coupons.json), 0 for none. */
        int coupon_id;
        String coupon_name;
        int amount;
        String use_cdt;
        String range;
        /** Last day of use, yyyy-MM-dd. */
        String expiry;
        /** The game it is for, 0 for any. */
        int gameid;
        int game_type;
        /** "unused", "used" or "expired". */
        String status;
    }

    static BackendData load() throws IOException {
        return load(FILE_NAME, BackendData.class);
    }

    /**
     * A part's own state (see BackendPart), read from backend-NAME.json beside backend-data.json.
     */
    static <T> T loadPart(String name, Class<T> type) throws IOException {
        return load("backend-" + name + ".json", type);
    }

    private static <T> T load(String fileName, Class<T> type) throws IOException {
        InputStream res = BackendData.class.getResourceAsStream("/" + fileName);
        if (res != null) {
            try (Reader r = new InputStreamReader(res, StandardCharsets.UTF_8)) {
                return new Gson().fromJson(r, type);
            }
        }
        String prop = System.getProperty("sy277.backend.data");
        Path dir = prop != null ? Paths.get(prop).toAbsolutePath().getParent() : Paths.get("stubs", "backend");
        try (Reader r = Files.newBufferedReader(dir.resolve(fileName), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, type);
        }
    }
}
