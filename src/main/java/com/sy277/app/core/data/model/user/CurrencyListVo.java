/*
 * Maps one page of coin records. data is the list, and each DataBean holds an id, the record type,
 * a signed amount string, a description and an add time. There are getters but no setters, so a
 * record changes only when a new answer is parsed.
 */
package com.sy277.app.core.data.model.user;

import com.sy277.app.core.data.model.BaseVo;

import java.util.List;

/**
 * Coin records of one type (api gold_record), newest first.
 */
public class CurrencyListVo extends BaseVo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int type;
        /** Signed change, e.g. "+100.00" or "-30.00". */
        private String amount;
        private String description;
        /** Unix time in seconds. */
        private long add_time;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getAmount() {
            return amount;
        }

        public String getDescription() {
            return description;
        }

        public long getAdd_time() {
            return add_time;
        }
    }
}
