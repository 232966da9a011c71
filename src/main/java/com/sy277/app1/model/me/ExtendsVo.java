package com.sy277.app1.model.me;

import com.sy277.app.core.data.model.BaseVo;

import java.util.List;

/**
 * Promotion entry of the "me" page (api get_extend_list): its banners.
 */
public class ExtendsVo extends BaseVo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Can be null as well as empty, so check both before showing banners.
         */
        private List<ExtendsBannerVo> user_banner;

        public List<ExtendsBannerVo> getUser_banner() {
            return user_banner;
        }
    }
}
