/*
 * Maps the list of service people the user can rate. Each entry gives its kid, kept as a string,
 * and the name to display.
 */
package com.sy277.app.core.data.model.kefu;

import com.sy277.app.core.data.model.BaseVo;

import java.util.List;

/**
 * The service people the user can rate.
 */
public class KefuPersionListVo extends BaseVo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String kid;
        private String name;

        public String getKid() {
            return kid;
        }

        public String getName() {
            return name;
        }
    }
}
