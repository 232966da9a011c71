package com.sy277.app.core.data.model.splash;

import com.sy277.app.core.data.model.banner.BannerVo;

/**
 * The start-up configuration; the home pages read its app style, cached as JSON.
 */
public class SplashVo {

    /**
     * Only a holder for DataBean, which is the part written to the JSON cache and read back by the
     * home pages.
     */
    public static class AppStyleVo {

        public static class DataBean {
            /** The home page's top picture, cached under the menu folder when set. */
            private String app_header_info;
            /** The pop-up ad shown in the game lists. */
            private BannerVo interstitial;

            public String getApp_header_info() {
                return app_header_info;
            }

            public BannerVo getInterstitial() {
                return interstitial;
            }
        }
    }
}
