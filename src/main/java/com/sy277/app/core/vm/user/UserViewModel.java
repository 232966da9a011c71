/*
 * Each call is passed to the repository held by BaseViewModel only when that repository is
 * non-null; otherwise it is skipped with no callback, so callers learn results only through the
 * listener they pass. The static exchangeLists is the one piece of state, shared by every instance
 * and by anyone who sets it, and it is null until assigned.
 */
package com.sy277.app.core.vm.user;

import android.app.Application;

import com.sy277.app.core.data.repository.user.MeRepository;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app.core.vm.BaseViewModel;
import com.sy277.app1.model.exchange.ExchangeListVo;

import java.io.File;
import java.util.List;

/**
 * The user's own data: the user again, gift codes, coins, nickname and avatar, coupons and the
 * extend banner.
 */
public class UserViewModel extends BaseViewModel<MeRepository> {
    /** The gift-code records MeFragment hands to ExchangeRecordFragment. */
    public static List<ExchangeListVo.DataBean> exchangeLists;

    public UserViewModel(Application application) {
        super(application);
    }

    /**
     * Takes no listener, so the caller gets no result from this method however the refresh goes.
     */
    public void refreshUserData() {
        if (mRepository != null) mRepository.refreshUserData();
    }

    public void getExtendsInfo(OnNetWorkListener listener) {
        if (mRepository != null) mRepository.getExtendsInfo(listener);
    }

    public void exchangeActivate(String code, OnNetWorkListener listener) {
        if (mRepository != null) mRepository.exchangeActivate(code, listener);
    }

    public void exchangeList(OnNetWorkListener listener) {
        if (mRepository != null) mRepository.exchangeList(listener);
    }

    public void getCouponCount(OnNetWorkListener listener) {
        if (mRepository != null) mRepository.getCouponCount(listener);
    }

    public void getCurrencyListData(int type, OnNetWorkListener listener) {
        if (mRepository != null) mRepository.getCurrencyListData(type, listener);
    }

    public void modifyNickName(String nickName, OnNetWorkListener listener) {
        if (mRepository != null) mRepository.modifyNickName(nickName, listener);
    }

    /**
     * The file is passed on as it is; nothing here checks that it exists or can be read.
     */
    public void uploadUserIcon(File file, OnNetWorkListener listener) {
        if (mRepository != null) mRepository.uploadUserIcon(file, listener);
    }
}
