/*
 * Coupon calls for the coupon center, the new-user gift, the user's own coupons and gift-code
 * redemption. Each builds a fresh map with the api name and its params and hands it to the
 * inherited post. Only getMyCouponList goes through postWithPageState, so only the my-coupons list
 * has its page state driven by this repository; the other calls report to their listener alone.
 * Both new-user calls parse into NewUserCouponVo, whether they list or claim.
 */
package com.sy277.app.core.data.repository.coupon;

import com.sy277.app.config.Constants;
import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.coupon.CouponListVo;
import com.sy277.app.core.data.model.user.NewUserCouponVo;
import com.sy277.app.core.data.model.welfare.MyCouponsListVo;
import com.sy277.app.core.inner.OnNetWorkListener;

import java.util.TreeMap;

public class CouponRepository extends BaseRepository {
    /** Rows per page of the user's coupons (MyCouponsListFragment.getPageCount). */
    private static final int MY_COUPONS_PAGE_SIZE = 12;

    //领券中心
    public void getCouponList(OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "coupon_list");

        post(treeMap, CouponListVo.class, onNetWorkListener);
    }

    //领取(或积分兑换)优惠券
    public void getCoupon(String couponId, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "get_coupon");
        // couponId is sent as given. GameRepository.getCoupon sends the same get_coupon call
        // starting from an int id.
        treeMap.put("coupon_id", couponId);

        post(treeMap, BaseVo.class, onNetWorkListener);
    }

    //新用户可领的优惠券
    public void getNewUserCouponList(OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "new_user_coupon_list");

        post(treeMap, NewUserCouponVo.class, onNetWorkListener);
    }

    //领取新用户礼包
    public void getNewUserCoupon(OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "get_new_user_coupon");

        post(treeMap, NewUserCouponVo.class, onNetWorkListener);
    }

    //我的优惠券 list_type: unused, used, expired; the page's state follows the answer
    public void getMyCouponList(int page, String listType, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "coupon_record");
        treeMap.put("list_type", listType);
        treeMap.put("page", String.valueOf(page));
        // The page size is fixed by the constant whatever the caller shows. It is sent under the
        // key pagesize, while GameRepository's paged calls use pagecount.
        treeMap.put("pagesize", String.valueOf(MY_COUPONS_PAGE_SIZE));

        // The key ties this request to the my-coupons page state, and the tag passed is empty. The
        // listener still receives the MyCouponsListVo answer.
        postWithPageState(treeMap, MyCouponsListVo.class, Constants.EVENT_KEY_MY_COUPONS_STATE, "", onNetWorkListener);
    }

    //礼券码兑换优惠券
    public void getCouponByCode(String code, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "user_exchange_gift_code");
        // The typed code is sent under code_v as it is; this method does no trimming and no empty
        // check.
        treeMap.put("code_v", code);

        post(treeMap, BaseVo.class, onNetWorkListener);
    }
}
