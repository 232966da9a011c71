/**
 * Stand-in for the customer-service plug-in (the vendor's chat service, not rebuilt): launch keeps
 * the identity, showCustomService opens the plug-in's page (CustomServiceActivity) for it. No chat
 * server is contacted.
 */
package com.qk.plugin.customservice;

import android.app.Activity;
import android.content.Intent;

public final class QKCustomService {
    private static final QKCustomService INSTANCE = new QKCustomService();

    private CustomServiceBean launched;

    public static QKCustomService getInstance() {
        return INSTANCE;
    }

    public void launch(Activity activity, CustomServiceBean bean) {
        launched = bean;
    }

    public void showCustomService(Activity activity, CustomServiceBean bean) {
        Intent intent = new Intent(activity, CustomServiceActivity.class);
        intent.putExtra(CustomServiceActivity.EXTRA_BEAN, bean != null ? bean : launched);
        activity.startActivity(intent);
    }
}
