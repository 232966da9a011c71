package com.sy277.app.core.view.login;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sy277.app.base.BaseFragment;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.app.model.UserInfoModel;
import com.sy277.backend.BackendServer;
import com.sy277.start.AppStartTest;
import com.sy277.start.Await;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the app on a fresh backend, opens the login screen as the app does and drives its top page. */
final class LoginScreens {
    final MainActivity main;
    FragmentActivity activity;
    private ActivityController<? extends FragmentActivity> controller;

    LoginScreens() throws IOException {
        // Each instance starts the backend afresh, so accounts and sent codes from earlier tests
        // are gone.
        BackendServer.start();
        // UserInfoModel outlives a test: no user left over from an earlier one.
        UserInfoModel.getInstance().logout();
        // The app starts only after the logout, so it comes up with no user.
        main = AppStartTest.startApp();
    }

    /** As BaseFragment.checkLogin does: LoginFragment in a FragmentHolderActivity. */
    LoginScreens open() {
        FragmentHolderActivity.startFragmentInActivity(main, LoginFragment.newInstance());
        return started(FragmentHolderActivity.class);
    }

    /** As FullScreenTabDialog does: LoginActivity. */
    LoginScreens openLoginActivity() {
        main.startActivity(new Intent(main, LoginActivity.class));
        return started(LoginActivity.class);
    }

    private LoginScreens started(Class<? extends FragmentActivity> type) {
        // getNextStartedActivity consumes the intent main last started. Each open must therefore
        // follow exactly one startActivity on main.
        controller = Robolectric.buildActivity(type, shadowOf(main).getNextStartedActivity()).setup();
        activity = controller.get();
        return this;
    }

    /** Waits until the screen closes itself, then destroys it as the system would. */
    void waitClosed() throws InterruptedException {
        waitFor(activity::isFinishing);
        // Finishing alone does not run the lifecycle here; the controller drives pause, stop and
        // destroy in order.
        controller.pause().stop().destroy();
    }

    /** A view of the top page (pages below it hold views with the same ids). */
    View view(int id) {
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        // The search runs from the last fragment back, so the most recently added visible
        // BaseFragment wins over pages below it.
        for (int i = pages.size() - 1; i >= 0; i--) {
            if (pages.get(i) instanceof BaseFragment && !pages.get(i).isHidden()) {
                return pages.get(i).requireView().findViewById(id);
            }
        }
        throw new AssertionError("no page");
    }

    LoginScreens type(int id, String text) {
        ((EditText) view(id)).setText(text);
        return this;
    }

    void click(int id) {
        view(id).performClick();
        // Idling runs the work the click posted (toasts, page changes) before the next step looks
        // at the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    String hint(int id) {
        // String.valueOf turns a missing hint into "null" instead of throwing.
        return String.valueOf(((EditText) view(id)).getHint());
    }

    /** Clicks, then idles the main looper until the api's toast shows (at most 5 s). */
    void clickAndWaitToast(int id, String toast) throws InterruptedException {
        // Without the reset, an earlier toast with the same text would end the wait before this
        // click's answer arrives.
        ShadowToast.reset();
        click(id);
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void waitFor(BooleanSupplier done) {
        Await.until(done);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
