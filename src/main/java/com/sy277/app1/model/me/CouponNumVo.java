package com.sy277.app1.model.me;

import com.sy277.app.core.data.model.BaseVo;

/**
 * Count of the user's unused coupons (api coupon_record with need_count=1).
 */
public class CouponNumVo extends BaseVo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The count comes as a string that can be null. Parse it before comparing it with zero.
         */
        private String count_v;

        public String getCount_v() {
            return count_v;
        }
    }
}
