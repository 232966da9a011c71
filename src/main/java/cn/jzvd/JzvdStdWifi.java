package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The video tab's player: a JzvdStd that plays on mobile data as on Wi-Fi, without asking first.
 */
public class JzvdStdWifi extends JzvdStd {

    public JzvdStdWifi(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void showWifiDialog() {
        // The flag is set before startVideo so the start goes ahead as if the mobile-data tip had
        // already been answered.
        WIFI_TIP_DIALOG_SHOWED = true;
        startVideo();
    }
}
