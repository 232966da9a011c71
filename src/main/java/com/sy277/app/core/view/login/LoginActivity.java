/*
 * Hosts the login screen: after the base setup it marks the page as loaded and places a fresh
 * LoginFragment into the fl_container layout.
 */
package com.sy277.app.core.view.login;

import android.os.Bundle;

import com.sy277.app.R;
import com.sy277.app.base.BaseActivity;

public class LoginActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews(Bundle state) {
        super.initViews(state);
        showSuccess();

        loadRootFragment(R.id.fl_container, LoginFragment.newInstance());
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }
}
