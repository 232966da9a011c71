package com.sy277.app.core.data.model.kefu;

import com.sy277.app.core.data.model.BaseVo;

/**
 * The VIP contact for the user's VIP level: shown only from the lowest level that has one; vip_qq
 * and vip_kefu (picture of the VIP WeChat) belong to that level.
 */
public class VipKefuInfoDataVo extends BaseVo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean show_vip_kefu;
        private int level;
        private String vip_qq;
        private String vip_kefu;

        /**
         * False when the answer lacks show_vip_kefu, since Gson leaves a boolean at false.
         */
        public boolean isShowVipKefu() {
            return show_vip_kefu;
        }

        /**
         * The user's level, from the answer; vip_qq and vip_kefu belong to this level.
         */
        public int getLevel() {
            return level;
        }

        public String getVip_qq() {
            return vip_qq;
        }

        public String getVip_kefu() {
            return vip_kefu;
        }
    }
}
