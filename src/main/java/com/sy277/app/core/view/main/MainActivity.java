package com.sy277.app.core.view.main;

import android.os.Bundle;

import com.sy277.app.BaseApp;
import com.sy277.app.R;
import com.sy277.app.core.dialog.NewUserCouponPopup;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * The home page host; its container holds the home fragment.
 */
public class MainActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BaseApp.mainActivity = this;
        NewUserCouponPopup.show(this);
    }

    @Override
    protected void onDestroy() {
        if (BaseApp.mainActivity == this) {
            BaseApp.mainActivity = null;
        }
        super.onDestroy();
    }
}
