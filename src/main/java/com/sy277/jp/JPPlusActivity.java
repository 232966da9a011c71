package com.sy277.jp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sy277.app.R;
import com.sy277.app.base.BaseActivity;

/**
 * PLUS membership: only its title bar so far; the screen comes with the PLUS area. activity is
 * the open instance (null when none), for the pages it opens.
 */
public class JPPlusActivity extends BaseActivity {

    public static JPPlusActivity activity;

    public static void jump(Context context) {
        Intent intent = new Intent(context, JPPlusActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // The pages' frame: title bar above an empty body.
        return R.layout.fragment_base;
    }

    @Override
    public void initViews(Bundle state) {
        super.initViews(state);
        activity = this;
        findViewById(R.id.rl_base_title_bar).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_base_title)).setText(R.string.plushuiyuan);
        findViewById(R.id.iv_base_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        if (activity == this) activity = null;
        super.onDestroy();
    }
}
