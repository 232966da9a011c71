package com.sy277.app.core.view.pay;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.BaseApp;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.repository.login.LoginRepository;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.app.model.UserInfoModel;
import com.sy277.backend.BackendServer;
import com.sy277.start.AppStartTest;
import com.sy277.start.Await;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

/** The app started on a fresh backend with player01 logged in; pages opened as their callers do. */
public final class PayScreens {
    public final MainActivity main;
    public FragmentActivity activity;

    public PayScreens() throws Exception {
        BackendServer.start();
        main = AppStartTest.startApp();
        // The login request needs the AES token that startup fetches.
        Await.until(() -> BaseApp.instance().getAesToken() != null);
        // player01 is logged in before any page opens.
        UserInfoModel.getInstance().login(login());
    }

    /** player01 as the backend has it now (balance included). */
    public static UserInfoVo.DataBean login() {
        Await.Result<UserInfoVo> login = new Await.Result<>();
        new LoginRepository().login("player01", "pass1234", login);
        return login.result().getData();
    }

    /** As MeFragment and the trade entries do: the page in its own FragmentHolderActivity. */
    public PayScreens open(ISupportFragment page) {
        FragmentHolderActivity.startFragmentInActivity(main, page);
        // main is the activity that starts the holder, so started() looks there for the intent.
        activity = main;
        return started();
    }

    /** The FragmentHolderActivity the current one started becomes the current one. */
    public PayScreens started() {
        // The start can come later than the call, so this waits. Each call moves one level deeper,
        // which lets pages that open holders be chained.
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        activity = Robolectric.buildActivity(FragmentHolderActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        return this;
    }

    /** The visible page on top. */
    public Fragment top() {
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        for (int i = pages.size() - 1; i >= 0; i--) {
            // The top page is the last added one that is visible and has its view.
            if (pages.get(i).isAdded() && !pages.get(i).isHidden() && pages.get(i).getView() != null) return pages.get(i);
        }
        throw new AssertionError("no page");
    }

    public <V extends View> V view(int id) {
        return ((BaseFragment<?>) top()).findViewById(id);
    }

    public void click(int id) {
        view(id).performClick();
        idle();
    }

    /** Taps row position of the list id once it has that many rows. */
    public void clickRow(int id, int position) {
        RecyclerView rv = view(id);
        // The rows load from the backend later, so this waits for the count. Idling then lets the
        // row be laid out before its holder is looked up.
        Await.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position);
        idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    public static void waitToast(String text) {
        Await.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // The reset makes a later wait for the same text need a new toast.
        ShadowToast.reset();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
