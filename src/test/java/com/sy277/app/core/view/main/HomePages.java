/*
 * Static helpers shared by the home tests. idle runs what is queued on the main looper without
 * moving its clock, while settle also advances it 100 ms so layout passes and delayed frame work
 * run. home, shown and opened locate the home fragment, its visible top tab page and the page in a
 * newly started FragmentHolderActivity; rows and rowsOf read a list's adapter data, and row
 * scrolls to a position and lays it out so its view exists. login signs a user in through
 * LoginRepository once BaseApp holds an AES token.
 */
package com.sy277.app.core.view.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.BaseApp;
import com.sy277.app.R;
import com.sy277.app.base.BaseListFragment;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.core.data.model.game.GameSearchVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.repository.login.LoginRepository;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.game.GameSearchFragment;
import com.sy277.app.model.UserInfoModel;
import com.sy277.start.Await;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** For the home tests: the home page's parts, the pages it opens, the rows of their lists. */
public final class HomePages {
    private HomePages() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the views lay out (a frame passes). */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static void login(String username, String password) {
        // The login request is sent only after BaseApp has an AES token, which is polled for.
        Await.until(() -> BaseApp.instance().getAesToken() != null);
        Await.Result<UserInfoVo> login = new Await.Result<>();
        new LoginRepository().login(username, password, login);
        // The response data becomes the current user in UserInfoModel.
        UserInfoModel.getInstance().login(login.result().getData());
    }

    public static MainFragment home(MainActivity main) {
        // The first MainFragment among the activity's fragments; an AssertionError if there is
        // none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) return (MainFragment) f;
        }
        throw new AssertionError("no home page");
    }

    /** The search page, as the recommend page's search bar opens it. */
    public static GameSearchFragment search(MainActivity main) {
        Fragment recommend = shown(home(main));
        // Waits for the search bar row, then taps row 0, taking the search bar to be the list's
        // first row.
        Await.until(() -> !rowsOf(recommend, 0, GameSearchVo.class).isEmpty());
        row(recommend, 0, 0).performClick();
        return (GameSearchFragment) opened(main);
    }

    /** The page of the home's top tab now shown. */
    public static Fragment shown(MainFragment home) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            // The first child fragment that is not hidden counts as the page of the current tab.
            if (!f.isHidden()) return f;
        }
        throw new AssertionError("no page shown");
    }

    /** The page of the FragmentHolderActivity last started, shown. */
    public static Fragment opened(Activity from) {
        // getNextStartedActivity also removes the intent it returns, so a later call sees the one
        // after it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(FragmentHolderActivity.class.getName(), next.getComponent().getClassName());
        // The activity is built from the started intent, and idling lets its fragment be added
        // before the lookup.
        FragmentHolderActivity holder = Robolectric.buildActivity(FragmentHolderActivity.class, next).setup().get();
        idle();
        return holder.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_holder_container);
    }

    /** The items of a list page (or of the list with that id on the page). */
    @SuppressWarnings("unchecked")
    public static List<Object> rows(Fragment page, int listId) {
        // listId 0 means the page's own list, read from BaseListFragment's private
        // mDelegateAdapter field; if that field is renamed the lookup fails with an
        // AssertionError.
        if (listId == 0) {
            try {
                Field f = BaseListFragment.class.getDeclaredField("mDelegateAdapter");
                f.setAccessible(true);
                return ((BaseRecyclerAdapter<Object>) f.get(page)).getData();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        RecyclerView list = page.requireView().findViewById(listId);
        return ((BaseRecyclerAdapter<Object>) list.getAdapter()).getData();
    }

    public static <T> List<T> rowsOf(Fragment page, int listId, Class<T> type) {
        // Matching rows in adapter order; an empty list if none match.
        List<T> out = new ArrayList<>();
        for (Object row : rows(page, listId)) {
            if (type.isInstance(row)) out.add(type.cast(row));
        }
        return out;
    }

    /** The laid-out row of the list at position, scrolled into view. */
    public static View row(Fragment page, int listId, int position) {
        // 0 maps to R.id.recycler_view, the same meaning rows() gives it.
        RecyclerView list = page.requireView().findViewById(listId == 0 ? R.id.recycler_view : listId);
        list.scrollToPosition(position);
        settle();
        // position must be below the list's item count, or no holder is laid out for it.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view under root that shows text, or null. */
    public static View find(View root, String text) {
        // Depth-first, returning the first match in child order; contentEquals compares
        // characters, so styled text still matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
