/*
 * Serves the splash screen with ad settings, network data, an activation post and market-channel
 * lookups, each handed straight to its repository. Every method does nothing when mRepository is
 * null, so calls made before a repository is present are lost without error. Only the two
 * market-init methods take a listener, so the other results must be observed outside this class.
 */
package com.sy277.app.core.vm.splash;

import android.app.Application;

import com.lorvinix.base.AbsViewModel;
import com.sy277.app.core.data.model.BaseResponseVo;
import com.sy277.app.core.data.repository.splash.SplashRepository;
import com.sy277.app.core.inner.OnNetWorkListener;

public class SplashViewModel extends AbsViewModel<SplashRepository> {
    public SplashViewModel(Application application) {
        super(application);
    }

    public void getAdControl(String channel) {
        if (mRepository != null) {
            mRepository.getAdData(channel, false);
        }
    }

    /**
     * Differs from getAdControl only in passing true rather than false as the second argument to
     * getAdData.
     */
    public void getAdControl1(String channel) {
        if (mRepository != null) {
            mRepository.getAdData(channel, true);
        }
    }


    public void getNetWorkData() {
        if (mRepository != null) {
            mRepository.getNetWorkData();
        }
    }

    public void postApiActiveData() {
        if (mRepository != null) {
            mRepository.doApiActivePost();
        }
    }

    public void get277MarketInit(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.get277MarketInit(listener);
        }
    }

    /**
     * 获取自定义下载渠道
     */
    public void getCustomMarketInit(String apiKey, OnNetWorkListener<BaseResponseVo<String>> listener){
        if (mRepository!=null){
            mRepository.getCustomMarketInit(apiKey,listener);
        }
    }
}
