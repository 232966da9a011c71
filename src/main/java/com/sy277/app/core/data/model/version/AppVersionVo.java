package com.sy277.app.core.data.model.version;

import com.sy277.app.core.data.model.BaseVo;

/**
 * An apk the server offers (api appversion: the app's latest version; api wx_pay_plug: the WeChat
 * pay plug-in).
 */
public class AppVersionVo extends BaseVo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Both apis fill the same fields: version_code as a number, version_name as text, content, and
     * download_url of the apk.
     */
    public static class DataBean {
        private int version_code;
        private String version_name;
        private String content;
        private String download_url;

        public int getVersion_code() {
            return version_code;
        }

        public String getVersion_name() {
            return version_name;
        }

        public String getContent() {
            return content;
        }

        public String getDownload_url() {
            return download_url;
        }
    }
}
