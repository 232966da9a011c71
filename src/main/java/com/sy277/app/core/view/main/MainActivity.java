package com.sy277.app.core.view.main;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorvinix.base.AbsViewModel;
import com.sy277.app.BaseApp;
import com.sy277.app.R;
import com.sy277.app.base.BaseActivity;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.core.dialog.FullScreenTabDialog;
import com.sy277.app.core.ui.eventbus.EventCenter;
import com.sy277.app.core.view.community.task.TaskCenterFragment;
import com.sy277.app.databinding.LayoutMainTabBinding;
import com.sy277.app.download.MyDownloadManager;
import com.sy277.app.core.dialog.NewUserCouponPopup;
import com.sy277.app.core.view.setting.AppUpdate;
import com.sy277.app1.core.view.me.MeFragment;
import com.sy277.v21.data.VideoItemBean;
import com.sy277.v21.ui.VideoCommentDialog;
import com.sy277.v21.ui.VideoFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * The home host. The bottom bar (layout_main_tab) switches between the tab pages, each added once
 * and then shown or hidden so it keeps its state; a button may run an action instead (a dialog).
 * Buttons with neither stay hidden. Pages ask to hide or show the bar while their list scrolls
 * (BaseFragment.hideToolbar / showToolbar).
 */
public class MainActivity extends BaseActivity<AbsViewModel> {

    /** Makes the page of a tab, the first time the tab is chosen. */
    public interface TabPage {
        SupportFragment create();
    }

    private LayoutMainTabBinding tabBar;
    private RadioButton[] buttons;
    /**
     * These arrays are indexed like buttons. A tab has a page, an action, or neither, and buttons
     * with neither are hidden below.
     */
    private final TabPage[] pages = new TabPage[5];
    private final Runnable[] actions = new Runnable[5];
    private final SupportFragment[] fragments = new SupportFragment[5];
    private int current = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews(Bundle state) {
        super.initViews(state);
        // This static reference is cleared in onDestroy only while it still points at this
        // instance.
        BaseApp.mainActivity = this;
        MyDownloadManager.INSTANCE.init(this);
        tabBar = LayoutMainTabBinding.bind(findViewById(R.id.main_tab));
        buttons = new RadioButton[]{tabBar.tabMainPage1, tabBar.tabMainPage2, tabBar.tabMainPage3,
                tabBar.tabMainPage4, tabBar.tabMainPage5};
        // It must run after buttons is filled, because indexOf searches that array.
        initTabs();

        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < buttons.length; i++) {
            // After recreation, the manager may hold the tab pages under their tags; reusing them
            // avoids adding a second copy.
            fragments[i] = (SupportFragment) fm.findFragmentByTag(tabTag(i));
            buttons[i].setVisibility(pages[i] != null || actions[i] != null ? View.VISIBLE : View.GONE);
            final int index = i;
            buttons[i].setOnClickListener(v -> selectTab(index));
        }
        // The first tab with a page is selected at start. Action-only tabs are skipped, so no
        // dialog opens on launch.
        for (int i = 0; i < buttons.length; i++) {
            if (pages[i] != null) {
                selectTab(i);
                break;
            }
        }
        NewUserCouponPopup.show(this);
        AppUpdate.checkOnStart(this);
    }

    /**
     * One line per tab: 1 home, 2 video, 3 the welfare dialog, 4 task center, 5 me.
     */
    private void initTabs() {
        addTab(tabBar.tabMainPage1, MainFragment::new);
        addTab(tabBar.tabMainPage2, VideoFragment::new);
        addAction(tabBar.tabMainPage3, () -> new FullScreenTabDialog(this).show());
        addTab(tabBar.tabMainPage4, () -> TaskCenterFragment.newInstance(true));
        addTab(tabBar.tabMainPage5, MeFragment::new);
    }

    private void addTab(RadioButton button, TabPage page) {
        pages[indexOf(button)] = page;
    }

    private void addAction(RadioButton button, Runnable action) {
        actions[indexOf(button)] = action;
    }

    private int indexOf(RadioButton button) {
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] == button) return i;
        }
        // Only the five bar buttons are accepted; any other button fails at startup.
        throw new IllegalArgumentException("not a tab button");
    }

    private static String tabTag(int index) {
        // The tags run from "main_tab_0" to "main_tab_4".
        return "main_tab_" + index;
    }

    /** Shows tab index (its page, made on first use), or runs its action and keeps the tab shown. */
    public void selectTab(int index) {
        if (pages[index] == null) {
            if (actions[index] != null) actions[index].run();
            // Tapping an action button checks it, so the current page's button is checked again.
            // With no page shown yet, the action button stays checked.
            if (current >= 0) buttons[current].setChecked(true);
            return;
        }
        buttons[index].setChecked(true);
        if (index == current) {
            // Tapping the shown tab again scrolls the home list to its top; the other tabs do
            // nothing.
            if (fragments[index] instanceof MainFragment) ((MainFragment) fragments[index]).backToRecyclerTop();
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Pages are hidden and shown rather than replaced, so each keeps its state.
        if (current >= 0 && fragments[current] != null) transaction.hide(fragments[current]);
        if (fragments[index] == null) {
            fragments[index] = pages[index].create();
            transaction.add(R.id.fl_container, fragments[index], tabTag(index));
        } else {
            transaction.show(fragments[index]);
        }
        // The commit is immediate, so the manager matches fragments[] before the next tap. It is
        // allowed after state saving, at the cost of that change possibly not being restored.
        transaction.commitNowAllowingStateLoss();
        current = index;
    }

    /** The comments of a video of the video tab, with a line to send one. */
    public void showCommentDialog(VideoItemBean video) {
        new VideoCommentDialog(this, video).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCenter<?> eventCenter) {
        if (eventCenter.getEventCode() == BaseFragment.EVENT_CODE_SHOW_TOOLBAR) {
            tabBar.getRoot().setVisibility(View.VISIBLE);
        } else if (eventCenter.getEventCode() == BaseFragment.EVENT_CODE_HIDE_TOOLBAR) {
            tabBar.getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // If a newer instance has already registered itself, its reference is kept.
        if (BaseApp.mainActivity == this) {
            BaseApp.mainActivity = null;
        }
        super.onDestroy();
    }
}
