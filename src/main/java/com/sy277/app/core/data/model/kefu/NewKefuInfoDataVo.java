/*
 * Holds customer-service contact details: data wraps a DataVo with two KefuData blocks, h5_kf and
 * jy_kf, plus a phone and an email string. Each KefuData groups an is_yinxiao flag with its URL,
 * chat account and group values, title, content and URL triples for two messaging channels, a
 * weibo URL, a VIP contact with an int recharge figure, and a line_messenger string. Values are
 * read in three steps: getData, then getH5_kf or getJy_kf, then a field getter. Each step can
 * return null, apart from the int getters.
 */
package com.sy277.app.core.data.model.kefu;

import com.sy277.app.core.data.model.BaseVo;

public class NewKefuInfoDataVo extends BaseVo {
    /**
     * Starts null, so getData returns null until setData is called; callers must check before
     * reading further.
     */
    private DataVo data=null;

    public DataVo getData() {
        return data;
    }

    public void setData(DataVo data) {
        this.data = data;
    }

    /**
     * An inner, non-static class, so creating one in code needs an enclosing instance, written as
     * outer.new DataVo(); its fields are package-private and start null.
     */
    public class DataVo{
        /**
         * Both blocks share the KefuData shape; either may be null.
         */
        KefuData h5_kf;
        KefuData jy_kf;
        String kefu_phone;
        String ts_email;

        public KefuData getJy_kf() {
            return jy_kf;
        }

        public void setJy_kf(KefuData jy_kf) {
            this.jy_kf = jy_kf;
        }

        public KefuData getH5_kf() {
            return h5_kf;
        }

        public void setH5_kf(KefuData h5_kf) {
            this.h5_kf = h5_kf;
        }

        public String getTs_email() {
            return ts_email;
        }

        public void setTs_email(String ts_email) {
            this.ts_email = ts_email;
        }

        public String getKefu_phone() {
            return kefu_phone;
        }

        public void setKefu_phone(String kefu_phone) {
            this.kefu_phone = kefu_phone;
        }
    }

    /**
     * Also inner and non-static, so new instances need an enclosing NewKefuInfoDataVo; string
     * fields start null and int fields 0.
     */
    public class KefuData{
        /**
         * Not checked here; any int value is kept as given.
         */
        int is_yinxiao;
        String yinxiao_url;
        String wx_gzh;
        String qq_num;
        String qq_qun;
        /**
         * Kept apart from qq_qun and set on its own; nothing here ties the two together.
         */
        String qq_qun_key;
        /**
         * Three fields on one line, each with its own getter and setter.
         */
        String messenger_title,messenger_content,messenger_url;
        String facebook_title,facebook_content,facebook_url;
        String weibo_url;
        String vip_kefu;
        /**
         * An int that reads 0 when never set.
         */
        int vip_need_chongzhi;
        String line_messenger;

        public String getVip_kefu() {
            return vip_kefu;
        }

        public void setVip_kefu(String vip_kefu) {
            this.vip_kefu = vip_kefu;
        }

        public int getVip_need_chongzhi() {
            return vip_need_chongzhi;
        }

        public void setVip_need_chongzhi(int vip_need_chongzhi) {
            this.vip_need_chongzhi = vip_need_chongzhi;
        }

        public String getWeibo_url() {
            return weibo_url;
        }

        public void setWeibo_url(String weibo_url) {
            this.weibo_url = weibo_url;
        }

        public String getLine_messenger() {
            return line_messenger;
        }

        public void setLine_messenger(String line_messenger) {
            this.line_messenger = line_messenger;
        }

        public String getFacebook_url() {
            return facebook_url;
        }

        public void setFacebook_url(String facebook_url) {
            this.facebook_url = facebook_url;
        }

        public String getFacebook_content() {
            return facebook_content;
        }

        public void setFacebook_content(String facebook_content) {
            this.facebook_content = facebook_content;
        }

        public String getFacebook_title() {
            return facebook_title;
        }

        public void setFacebook_title(String facebook_title) {
            this.facebook_title = facebook_title;
        }

        public String getMessenger_url() {
            return messenger_url;
        }

        public void setMessenger_url(String messenger_url) {
            this.messenger_url = messenger_url;
        }

        public String getMessenger_content() {
            return messenger_content;
        }

        public void setMessenger_content(String messenger_content) {
            this.messenger_content = messenger_content;
        }

        public String getMessenger_title() {
            return messenger_title;
        }

        public void setMessenger_title(String messenger_title) {
            this.messenger_title = messenger_title;
        }

        public String getQq_num() {
            return qq_num;
        }

        public void setQq_num(String qq_num) {
            this.qq_num = qq_num;
        }

        public int getIs_yinxiao() {
            return is_yinxiao;
        }

        public void setIs_yinxiao(int is_yinxiao) {
            this.is_yinxiao = is_yinxiao;
        }

        public String getYinxiao_url() {
            return yinxiao_url;
        }

        public void setYinxiao_url(String yinxiao_url) {
            this.yinxiao_url = yinxiao_url;
        }

        public String getQq_qun() {
            return qq_qun;
        }

        public void setQq_qun(String qq_qun) {
            this.qq_qun = qq_qun;
        }

        public String getQq_qun_key() {
            return qq_qun_key;
        }

        public void setQq_qun_key(String qq_qun_key) {
            this.qq_qun_key = qq_qun_key;
        }

        public String getWx_gzh() {
            return wx_gzh;
        }

        public void setWx_gzh(String wx_gzh) {
            this.wx_gzh = wx_gzh;
        }
    }
}
