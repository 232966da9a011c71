package com.sy277.app.core.view.main;

import android.os.Bundle;

import com.sy277.app.BaseApp;
import com.sy277.app.R;
import com.sy277.app.download.MyDownloadManager;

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
        MyDownloadManager.INSTANCE.init(this);
    }

    @Override
    protected void onDestroy() {
        if (BaseApp.mainActivity == this) {
            BaseApp.mainActivity = null;
        }
        super.onDestroy();
    }
}
