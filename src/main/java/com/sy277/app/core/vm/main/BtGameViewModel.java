/*
 * Forwards home-page, navigation, search, recommendation, coupon and reward requests to the
 * BtGameRepository held by AbsViewModel. Each public method first checks mRepository and returns
 * when it is null, without calling any listener, so a caller waiting on a callback gets none in
 * that case. getCacheRecommendData, getNoNeedSplitApkGameList and getOldUserReward take no
 * listener at all, so they give the caller no result or completion signal.
 */
package com.sy277.app.core.vm.main;

import android.app.Application;

import com.lorvinix.base.AbsViewModel;
import com.sy277.app.core.data.repository.main.BtGameRepository;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app1.model.main.recommend.CouponInfoVo;

public class BtGameViewModel extends AbsViewModel<BtGameRepository> {

    public BtGameViewModel(Application application) {
        super(application);
    }

    /**
     * page and sort_type reach the repository as given; no range or paging rule is checked here.
     */
    public void getIndexGameData(int page, int sort_type, OnNetWorkListener onNetWorkListener) {
        if (mRepository == null) return;
        mRepository.getIndexGameData(page, sort_type, onNetWorkListener);
    }

    public void getGameNavigationData(OnNetWorkListener onNetWorkListener) {
        if (mRepository == null) return;
        mRepository.getGameNavigationData(onNetWorkListener);
    }

    public void getGameSearchData(OnNetWorkListener onGetVMDataListener) {
        if (mRepository == null) return;
        mRepository.getGameSearchData(onGetVMDataListener);
    }

    /**
     * 推荐数据
     */
    public void getRecommendData(OnNetWorkListener onGetVMDataListener) {
        if (mRepository == null) return;
        mRepository.getRecommendData(onGetVMDataListener);
    }

    public void getRecommendLDData(OnNetWorkListener onNetWorkListener) {
        if (mRepository == null) return;
        mRepository.getRecommendLDData(onNetWorkListener);
    }

    /**
     * This call has no listener, so the caller cannot tell here when or whether cached data was
     * loaded.
     */
    public void getCacheRecommendData() {
        if (mRepository == null) return;
        mRepository.getCacheRecommendData();
    }

    /**
     * couponInfoVo is passed on unchecked, so a null value reaches the repository.
     */
    public void getCoupon(CouponInfoVo couponInfoVo, final OnNetWorkListener onNetWorkListener) {
        if (mRepository == null) return;
        mRepository.getCoupon(couponInfoVo, onNetWorkListener);
    }

    /**
     * 获取主页面数据
     */
    public void getIndexPage(int game_type, int page, String order, final OnNetWorkListener onNetWorkListener) {
        // game_type, page and order are passed through unchanged; the result arrives only through
        // the listener.
        if (mRepository == null) return;
        mRepository.getIndexPage(game_type, page, order, onNetWorkListener);
    }

    /**
     * 领取新用户礼包
     */
    public void getNewUserCoupon(OnNetWorkListener onNetWorkListener) {
        if (mRepository == null) return;
        mRepository.getNewUserCoupon(onNetWorkListener);
    }

    /**
     * 领取扩展积分
     */
    public void getExtendData(int id, int slider_id, OnNetWorkListener onGetVMDataListener) {
        // Both ids are forwarded as given, with no check that they refer to an existing item.
        if (mRepository == null) return;
        mRepository.getExtendData(id, slider_id, onGetVMDataListener);
    }

    public void getNoNeedSplitApkGameList() {
        // This call has no listener, so the caller gets no callback when the list request
        // finishes.
        if (mRepository == null) return;
        mRepository.getNoNeedSplitApkGameList();
    }

    public void getOldUserBackReward(OnNetWorkListener onNetWorkListener) {
        if (mRepository == null) return;
        mRepository.getOldUserBackReward(onNetWorkListener);
    }

    /**
     * The record id is not checked for null or empty before it is sent, and no listener reports
     * the result.
     */
    public void getOldUserReward(String mt_record_id) {
        if (mRepository == null) return;
        mRepository.getOldUserReward(mt_record_id);
    }
}
