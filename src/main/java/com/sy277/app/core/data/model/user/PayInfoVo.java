package com.sy277.app.core.data.model.user;

import com.sy277.app.core.data.model.BaseVo;

/**
 * A platform-coin order: the string the pay SDK takes (pay_str), the order number, and for
 * Alipay the SDK call it is made for (version "v1" or "v2").
 */
public class PayInfoVo extends BaseVo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * PayBeanVo.DataBean extends this; version matters only for Alipay, where it picks the v1 or
     * v2 SDK call.
     */
    public static class DataBean {
        private String pay_str;
        private String out_trade_no;
        private String version;

        public String getPay_str() {
            return pay_str;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getVersion() {
            return version;
        }
    }
}
