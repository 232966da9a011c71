/*
 * Wraps the user answer: data is the parsed user, and loginAccount travels beside it. DataBean is
 * the user object that the model keeps and compares. Its fields carry the server's key names, and
 * most have only getters, so a new answer must be parsed to change them. Gson is used here only to
 * turn a bean into text.
 */
package com.sy277.app.core.data.model.user;

import com.google.gson.Gson;
import com.sy277.app.core.data.model.BaseVo;

import java.io.Serializable;

/**
 * Answer of login, register and get-user-info. loginAccount is not sent by the server: the
 * repository sets it to the account that was typed, so it can be saved to the account history.
 */
public class UserInfoVo extends BaseVo {
    private DataBean data;
    private String loginAccount;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    /**
     * The logged-in user; kept on disk by UserInfoModel, hence Serializable.
     */
    public static class DataBean implements Serializable {
        /**
         * Fixed at 1 so that Java serialization can still read users saved before a compatible
         * field change, such as an added field. Changing the type of an existing field can still
         * make old saved users unreadable.
         */
        private static final long serialVersionUID = 1L;

        private int uid;
        private String username;
        private String password;
        private String token;
        private String auth;
        private String user_nickname;
        private String user_icon;
        private String mobile;
        private String real_name;
        private String idcard;
        private String idcard_mobile;
        private String tgid;
        private int invite_type;
        private int is_uc;
        private float chongzhi;
        private String pingtaibi;
        private int integral;
        private int act_num;
        private int user_level;
        private int vip_level;

        public int getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        public String getToken() {
            return token;
        }

        public String getAuth() {
            return auth;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_icon() {
            return user_icon;
        }

        public String getMobile() {
            return mobile;
        }

        /**
         * mobile, real_name and idcard are the only fields with setters, so only these three can
         * be changed on a held user without a fresh answer.
         */
        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getIdcard_mobile() {
            return idcard_mobile;
        }

        public String getTgid() {
            return tgid;
        }

        public int getInvite_type() {
            return invite_type;
        }

        public int getIs_uc() {
            return is_uc;
        }

        public float getChongzhi() {
            return chongzhi;
        }

        public String getPingtaibi() {
            return pingtaibi;
        }

        public int getIntegral() {
            return integral;
        }

        public int getAct_num() {
            return act_num;
        }

        public int getUser_level() {
            return user_level;
        }

        public int getVip_level() {
            return vip_level;
        }

        /**
         * All fields, so UserInfoModel can tell a changed user from the same one.
         */
        @Override
        public String toString() {
            // A new Gson is built on each call, and it writes every non-transient field. Null
            // fields are left out by Gson's default, so a field going from null to a value changes
            // the string. Adding a field here also changes what counts as a different user.
            return new Gson().toJson(this);
        }
    }
}
