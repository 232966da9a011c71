package com.sy277.app.core.data.model.game;

import com.sy277.app.core.data.model.BaseVo;

/**
 * Answer of the booking api, which books a game or cancels its booking: op "reserve" or
 * "cancel", and the coupon that booking gave, if any.
 */
public class GameAppointmentOpVo extends BaseVo {
    /**
     * Gson fills fields by their JSON key names, so renaming a field stops it being read. data is
     * null when the answer has none.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String op;
        /**
         * Null when the booking gave no coupon.
         */
        private BookCoupon coupon_info;

        public String getOp() {
            return op;
        }

        public BookCoupon getCoupon_info() {
            return coupon_info;
        }
    }

    public static class BookCoupon {
        private String coupon_name;

        public String getCoupon_name() {
            return coupon_name;
        }
    }
}
