/*
 * Holds the app start until the user has consented to privacy, then runs a skippable count-down
 * and leaves for one target activity. onCreate checks the stored consent; start() runs once
 * consent is stored or just given, checks the network, asks for the ad control with the channel
 * id, wires the two skip taps and starts the timer. jump() is the single exit shared by both taps
 * and the timer's end. The timer field is shared by start, jump and onDestroy so each can cancel
 * it.
 */
package com.sy277.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.NetworkUtils;
import com.sy277.app.AppBuildConfig;
import com.sy277.app.BaseApp;
import com.sy277.app.R;
import com.sy277.app.config.AppConfig;
import com.sy277.app.config.MmkvKeys;
import com.sy277.app.core.view.browser.BrowserActivity;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.app.core.vm.splash.SplashViewModel;
import com.sy277.app.network.utils.ChannelUtils;
import com.sy277.v23.CanExitPrivacyDialog;
import com.sy277.v23.NoNetworkActivity;
import com.tencent.mmkv.MMKV;

/**
 * The splash flow: the subclass's layout and image, the privacy consent on the first start, then a
 * count-down (tap to skip) that opens the home page, or the audit class when the audit flags are
 * set; the count-down asks for the channel's splash ad (SplashViewModel). Without a network it
 * opens NoNetworkActivity instead.
 */
public abstract class BaseSplashActivity extends AppCompatActivity {
    /**
     * Length of the count-down; multiplied by 1000 to give the timer's milliseconds.
     */
    private static final int COUNT_DOWN_SECONDS = 3;
    private CountDownTimer timer;
    /**
     * Set by the first jump, so a later tap or the timer's end does not start a second activity.
     */
    private boolean jumped;

    public abstract void setAudit(boolean audit);

    public abstract boolean getAudit();

    public abstract void setDebugAudit(boolean debugAudit);

    public abstract boolean getDebugAudit();

    public abstract int getLayoutId();

    public abstract View getFlSplash();

    public abstract int getCountDownTextId();

    public abstract ImageView getSplashImage();

    public abstract int getImageResId();

    public abstract Class<?> getAuditClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ImageView image = getSplashImage();
        if (image != null) {
            image.setImageResource(getImageResId());
        }
        // A store package is in review, and a debug build may try the review path too.
        setAudit(AppBuildConfig.INSTANCE.getIS_PACKAGE_STORE());
        // Must follow setAudit, since it reads getAudit: true only for a debug build that is also
        // a store package.
        setDebugAudit(AppBuildConfig.INSTANCE.getDEBUG() && getAudit());

        if (MMKV.defaultMMKV().decodeBool(MmkvKeys.APP_FIRST_USER_PRIVACY_POLICY, false)) {
            BaseApp.instance().doThirdPrivacyInit();
            start();
        } else {
            // Only isGoOnUse true stores consent and continues; otherwise this activity stays with
            // nothing started.
            new CanExitPrivacyDialog(this, new CanExitPrivacyDialog.ExitOrUseListener() {
                @Override
                public void onAction(boolean isGoOnUse) {
                    if (isGoOnUse) {
                        // Stored before start so that later launches skip the dialog.
                        MMKV.defaultMMKV().encode(MmkvKeys.APP_FIRST_USER_PRIVACY_POLICY, true);
                        BaseApp.instance().doThirdPrivacyInit();
                        start();
                    }
                }

                @Override
                public void onClick(boolean isPrivacy) {
                    BrowserActivity.newInstance(BaseSplashActivity.this,
                            isPrivacy ? AppConfig.APP_PRIVACY_PROTOCOL : AppConfig.APP_REGISTRATION_PROTOCOL);
                }
            }).show();
        }
    }

    private void start() {
        // Without a network, the ad request and the timer never run.
        if (!NetworkUtils.isConnected()) {
            startActivity(new Intent(this, NoNetworkActivity.class));
            finish();
            return;
        }
        new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get(SplashViewModel.class).getAdControl(ChannelUtils.getTgid());
        TextView countDown = findViewById(getCountDownTextId());
        getFlSplash().setOnClickListener(v -> jump());
        countDown.setOnClickListener(v -> jump());
        timer = new CountDownTimer(COUNT_DOWN_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up, so 2400 ms left shows 3 and the label counts down
                // 3, 2, 1 rather than 2, 1, 0.
                countDown.setText(getString(R.string.splash_skip, (int) Math.ceil(millisUntilFinished / 1000.0)));
            }

            @Override
            public void onFinish() {
                jump();
            }
        }.start();
    }

    private void jump() {
        if (jumped) return;
        jumped = true;
        // Stops further ticks, and the timer's own finish call, after a skip tap.
        if (timer != null) timer.cancel();
        // The audit class is opened when either flag is set; otherwise the home page.
        Class<?> target = getAudit() || getDebugAudit() ? getAuditClass() : MainActivity.class;
        startActivity(new Intent(this, target));
        finish();
    }

    @Override
    protected void onDestroy() {
        // The timer is null if the activity closes before start runs, as during the privacy dialog
        // or after the no-network exit.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
