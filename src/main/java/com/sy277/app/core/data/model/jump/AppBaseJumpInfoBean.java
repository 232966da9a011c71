/*
 * Describes where to jump: a page_type string plus a ParamBean with the values that page may need,
 * such as game ids, a news id, target and browser URLs, share text and images, video parameters
 * and trial ids. The two outer fields are public and set by the only constructor, with getters but
 * no setters. ParamBean mixes private fields behind accessors with a few public fields. Its share,
 * video and trial fields have getters only, so nothing in this class sets them.
 */
package com.sy277.app.core.data.model.jump;

import com.sy277.app.core.data.model.video.VideoParamVo;

public class AppBaseJumpInfoBean {
    /**
     * With no no-argument constructor, every instance starts with both values given, though either
     * may be null.
     */
    public AppBaseJumpInfoBean(String page_type,ParamBean param) {
        this.page_type = page_type;
        this.param = param;
    }

    public String page_type;
    public ParamBean param;

    public String getPage_type() {
        return page_type;
    }

    public ParamBean getParam() {
        return param;
    }

    /**
     * Static, so it is created without an outer instance; every field starts at 0, null or false
     * until set.
     */
    public static class ParamBean {
        private String browser_url;

        public int getGenre_id() {
            return genre_id;
        }

        public void setGenre_id(int genre_id) {
            this.genre_id = genre_id;
        }

        private int game_type;
        private int gameid;
        /**
         * Public and also behind a getter and setter, so it can be changed either way.
         */
        public int genre_id;//游戏领域id
        public int discount_eid;//折扣游戏id
        /**
         * A String, while gameid and the other ids here are ints.
         */
        private String newsid;
        private String target_url;
        private int game_list_id;//活动对应游戏id集合
        private int page_id;//页面id

        //分享跳转内容(第三方分享页面)
        private String share_title;//分享标题
        private String share_text;//分享文本
        private String share_target_url;//分享地址
        private String share_image;//分享图片

        //视频参数实体类
        private VideoParamVo video_param;//具体参数详见VideoParamVo.java

        private int trial_list;//限时试玩gameid
        private String trial_id;//具体的试玩游戏id

        public String getBrowser_url() {
            return browser_url;
        }

        public void setBrowser_url(String browser_url) {
            this.browser_url = browser_url;
        }

        public int getGameid() {
            return gameid;
        }

        public void setGameid(int gameid) {
            this.gameid = gameid;
        }

        public int getGame_type() {
            return game_type;
        }

        public void setGame_type(int game_type) {
            this.game_type = game_type;
        }

        public String getNewsid() {
            return newsid;
        }

        public void setNewsid(String newsid) {
            this.newsid = newsid;
        }

        public String getTarget_url() {
            return target_url;
        }

        public void setTarget_url(String target_url) {
            this.target_url = target_url;
        }

        public int getGame_list_id() {
            return game_list_id;
        }

        public void setGame_list_id(int game_list_id) {
            this.game_list_id = game_list_id;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_text() {
            return share_text;
        }

        public String getShare_target_url() {
            return share_target_url;
        }

        public String getShare_image() {
            return share_image;
        }

        public VideoParamVo getVideo_param() {
            return video_param;
        }

        public int getTrial_list() {
            return trial_list;
        }

        public String getTrial_id() {
            return trial_id;
        }

        public int getDiscount_eid() {
            return discount_eid;
        }

        public void setDiscount_eid(int discount_eid) {
            this.discount_eid = discount_eid;
        }

        public int getPage_id() {
            return page_id;
        }

        public void setPage_id(int page_id) {
            this.page_id = page_id;
        }

        /**
         * Public with no accessor, and false unless changed.
         */
        public boolean isLDPage=false;

    }
}
