package com.sy277.app.core.data.model.kefu;

import com.sy277.app.core.data.model.BaseVo;

/**
 * The contact details as the service page (KefuCenterFragment) reads them: the same answer as
 * NewKefuInfoDataVo, of which it takes the jy_kf block, the phone and the complaint e-mail.
 */
public class KefuInfoDataVo extends BaseVo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Uses the same type as NewKefuInfoDataVo, so both read jy_kf alike. The other keys of the
         * answer are not read here.
         */
        private NewKefuInfoDataVo.KefuData jy_kf;
        private String kefu_phone;
        private String ts_email;

        public NewKefuInfoDataVo.KefuData getJy_kf() {
            return jy_kf;
        }

        public String getKefu_phone() {
            return kefu_phone;
        }

        public String getTs_email() {
            return ts_email;
        }
    }
}
