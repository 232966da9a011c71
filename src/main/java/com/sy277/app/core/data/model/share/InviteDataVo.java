package com.sy277.app.core.data.model.share;

import com.sy277.app.core.data.model.BaseVo;

/**
 * Answer of the share api: what a share of the app says and where it links.
 */
public class InviteDataVo extends BaseVo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * InviteInfoVo.DataBean extends this, so renaming title, description or url changes how both
     * answers are read.
     */
    public static class DataBean {
        private String title;
        private String description;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getUrl() {
            return url;
        }
    }
}
