/*
 * A recharge screen can start a payment and reload the user's data here. The pay type and amount
 * are passed on as unparsed strings, and a null repository makes either call do nothing.
 */
package com.sy277.app.core.vm.user;

import android.app.Application;

import com.sy277.app.core.data.repository.pay.RechargeRepository;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app.core.vm.BaseViewModel;

public class TopUpViewModel extends BaseViewModel<RechargeRepository> {

    public TopUpViewModel(Application application) {
        super(application);
    }

    public void doRecharge(String paytype, String amount, OnNetWorkListener onNetWorkListener) {
        if (mRepository == null) return;
        mRepository.doRecharge(paytype, amount, onNetWorkListener);
    }

    public void refreshUserData() {
        if (mRepository == null) return;
        mRepository.refreshUserData();
    }
}
