/*
 * Trade-listing screens get their requests here: list, detail, pay data, purchase and order
 * cancellation, each handed straight to the repository held by BaseViewModel. When that repository
 * is null, each method returns at once and nothing is sent, so the listener gets no callback.
 */
package com.sy277.app.core.vm.transaction;

import android.app.Application;

import com.sy277.app.core.data.repository.transaction.TransactionRepository;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app.core.vm.BaseViewModel;

public class TransactionViewModel extends BaseViewModel<TransactionRepository> {

    public TransactionViewModel(Application application) {
        super(application);
    }

    public void getTradeGoodList(String gameid, int page, int pagecount, OnNetWorkListener onNetWorkListener) {
        if (mRepository == null) return;
        mRepository.getTradeGoodList(gameid, page, pagecount, onNetWorkListener);
    }

    public void getTradeGoodDetail(String gid, OnNetWorkListener onNetWorkListener) {
        if (mRepository == null) return;
        mRepository.getTradeGoodDetail(gid, onNetWorkListener);
    }

    public void getPayData(OnNetWorkListener onNetWorkListener) {
        if (mRepository == null) return;
        mRepository.getPayData(onNetWorkListener);
    }

    public void buyTradeGood(String gid, int pay_type, String currency, OnNetWorkListener onNetWorkListener) {
        if (mRepository == null) return;
        mRepository.buyTradeGood(gid, pay_type, currency, onNetWorkListener);
    }

    /**
     * Unlike the other calls this one takes no listener, so the caller hears nothing back about
     * the cancellation.
     */
    public void cancelTradePayOrder(String out_trade_no) {
        if (mRepository == null) return;
        mRepository.cancelTradePayOrder(out_trade_no);
    }
}
