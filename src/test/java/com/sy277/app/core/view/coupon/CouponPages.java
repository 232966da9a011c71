/*
 * Helpers that let the coupon, booking and task tests log in, open a page in a
 * FragmentHolderActivity, and find a list row by the text it shows. login() stores the logged-in
 * user in UserInfoModel, and open() turns the recorded activity start into a built holder. row()
 * and text() work on the rendered views, so a row can be found only once it is laid out.
 */
package com.sy277.app.core.view.coupon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sy277.app.BaseApp;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.repository.login.LoginRepository;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.model.UserInfoModel;
import com.sy277.start.Await;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import me.yokeyword.fragmentation.SupportFragment;

/** For the coupon tests: logs in on the running backend, opens pages as the app does, finds rows. */
public final class CouponPages {
    /**
     * Only static helpers, so no instances.
     */
    private CouponPages() {
    }

    /**
     * The login request is sent only once the app holds an AES token; the returned user is then
     * stored so that later pages see the login.
     */
    public static void login(String username, String password) {
        Await.until(() -> BaseApp.instance().getAesToken() != null);
        Await.Result<UserInfoVo> login = new Await.Result<>();
        new LoginRepository().login(username, password, login);
        UserInfoModel.getInstance().login(login.result().getData());
    }

    /** As FragmentHolderActivity.startFragmentInActivity(from, page) opens it. */
    public static FragmentHolderActivity open(Activity from, SupportFragment page) {
        // The recorded start is popped from the source activity, built into a holder activity and
        // set up. Idling the main looper then commits the page's fragment transaction.
        FragmentHolderActivity.startFragmentInActivity(from, page);
        FragmentHolderActivity holder = Robolectric.buildActivity(FragmentHolderActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return holder;
    }

    /** The row of the list that shows text, or null. */
    public static View row(View list, String text) {
        // The search is depth-first and takes the first matching TextView. It then climbs to the
        // ancestor whose parent is the list itself, which is the row; if nothing matches, the
        // result is null.
        View v = find(list, text);
        while (v != null && v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Toasts are cleared first, so an earlier toast with the same text cannot end the wait.
     */
    public static void clickAndWaitToast(View v, String toast) {
        ShadowToast.reset();
        v.performClick();
        Await.until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * contentEquals compares the shown characters, so styled text still matches a plain string.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
