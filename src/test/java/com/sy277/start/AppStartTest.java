/*
 * Starts the app as a user would, through SplashActivity's privacy dialog and count-down to
 * MainActivity, and offers that path as startApp to the other tests. The backend is started once
 * for this class. The class also checks that BA comes back from saved state, and that the splash
 * takes another route when there is no network.
 */
package com.sy277.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;

import com.sy277.apk.master.SplashActivity;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.app1.base.view.BA;
import com.sy277.backend.BackendServer;
import com.sy277.v23.CanExitPrivacyDialog;
import com.sy277.v23.NoNetworkActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    /** From the launcher, through the privacy consent and the count-down, to the home page. */
    public static MainActivity startApp() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        privacyDialog().findViewById(com.sy277.app.R.id.tv_agree).performClick();
        // Advancing the looper's clock four seconds runs out the count-down, after which the
        // splash has started MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the intent, so MainActivity is built and set up from it here.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** The splash's privacy dialog (pages of earlier tests may show dialogs of their own). */
    private static Dialog privacyDialog() {
        // Only a privacy dialog that is still showing counts.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CanExitPrivacyDialog && d.isShowing()) return d;
        }
        throw new AssertionError("no privacy dialog");
    }

    @Test
    public void splashOpensTheHomePage() {
        assertEquals(MainActivity.class, startApp().getClass());
    }

    /** BA restored by the system after its process was killed, so that launch never ran there. */
    @Test
    public void baRestoredWithoutLaunchOpens() {
        // A non-null Bundle makes setup take the restore path, as after the process was killed.
        BA ba = Robolectric.buildActivity(BA.class).setup(new Bundle()).get();
        assertNotNull(ba.findViewById(com.sy277.app.R.id.fragment_container));
    }

    @Test
    public void withoutNetworkTheSplashOpensNoNetworkActivity() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the splash starts NoNetworkActivity right after the consent,
        // without the clock being advanced.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        privacyDialog().findViewById(com.sy277.app.R.id.tv_agree).performClick();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(NoNetworkActivity.class.getName(), next.getComponent().getClassName());
    }
}
