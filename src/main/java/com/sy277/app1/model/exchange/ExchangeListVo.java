/*
 * Holds the exchange records of the answer, each with its code, type text, description and add
 * time. getData may return null, since nothing gives data a default.
 */
package com.sy277.app1.model.exchange;

import com.sy277.app.core.data.model.BaseVo;

import java.util.List;

/**
 * The user's gift-code exchanges (api user_gift_code_record), newest first.
 */
public class ExchangeListVo extends BaseVo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String code;
        private String code_type;
        private String desc;
        /** Unix time in seconds. */
        private long add_time;

        public String getCode() {
            return code;
        }

        public String getCode_type() {
            return code_type;
        }

        public String getDesc() {
            return desc;
        }

        public long getAdd_time() {
            return add_time;
        }
    }
}
