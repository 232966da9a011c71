/*
 * Extends BaseVo with a data block that carries an int xh total, a float gold total and a list of
 * XhRecycleRecordVo entries.
 */
package com.sy277.app.core.data.model.recycle;

import com.sy277.app.core.data.model.BaseVo;

import java.util.List;

/**
 * 回收记录-记录 列表
 */
public class XhRecycleRecordListVo extends BaseVo {

    private DataBean data;

    /**
     * There is no setter for data, so it stays null unless it is assigned from outside this class.
     * Callers should check it before reading the block.
     */
    public DataBean getData() {
        return data;
    }


    public static class DataBean {
        private int xh_total;
        private float gold_total;

        /**
         * This field stays null when not set, which is different from an empty list, so callers
         * need a null check before iterating it.
         */
        private List<XhRecycleRecordVo> xh_list;

        public int getXh_total() {
            return xh_total;
        }

        public void setXh_total(int xh_total) {
            this.xh_total = xh_total;
        }

        public float getGold_total() {
            return gold_total;
        }

        public void setGold_total(float gold_total) {
            this.gold_total = gold_total;
        }

        public List<XhRecycleRecordVo> getXh_list() {
            return xh_list;
        }

        public void setXh_list(List<XhRecycleRecordVo> xh_list) {
            this.xh_list = xh_list;
        }
    }
}
