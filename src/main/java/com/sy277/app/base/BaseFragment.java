package com.sy277.app.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.lorvinix.base.AbsViewModel;
import com.lorvinix.base.TypeArgument;
import com.lorvinix.base.ViewModelFactory;
import com.lorvinix.stateview.EmptyDataState;
import com.lorvinix.stateview.ErrorState;
import com.lorvinix.stateview.LoadingState;
import com.sy277.app.R;
import com.sy277.app.core.AppJumpAction;
import com.sy277.app.core.data.PageStateEvent;
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean;
import com.sy277.app.core.data.model.share.InviteDataVo;
import com.sy277.app.core.ui.eventbus.EventCenter;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.game.GameDetailInfoFragment;
import com.sy277.app.core.view.login.LoginFragment;
import com.sy277.app.core.view.user.CertificationFragment;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app1.utils.ShareUtils;
import com.tqzhang.stateview.core.LoadManager;
import com.tqzhang.stateview.core.LoadState;
import com.tqzhang.stateview.stateview.BaseStateControl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the app's pages. The page layout (getLayoutResId) sits under an optional status bar
 * strip and a title bar that initActionBackBarAndTitle shows. A state view (loading first) covers
 * the view getContentResId names until showSuccess; pages with a getStateEventKey get their
 * states from the PageStateEvents repositories post. mViewModel is made for the type argument.
 */
public abstract class BaseFragment<T extends AbsViewModel> extends SupportFragment {

    /** EventCenter code UserInfoModel posts when the user logs in or out. */
    public static final int EVENT_CODE_USER_LOGIN = 20000;
    /** EventCenter codes posted by showToolbar / hideToolbar for the host's floating bar. */
    public static final int EVENT_CODE_SHOW_TOOLBAR = 20070;
    public static final int EVENT_CODE_HIDE_TOOLBAR = 20071;
    /** EventCenter code of share data fetched for a page: a Pair of its state key and the data. */
    public static final int EVENT_CODE_INVITE_DATA = 20080;

    protected T mViewModel;
    /** Same object as mViewModel (Kotlin pages read it as viewModel). */
    protected T viewModel;
    protected float density;
    /** The whole page: status bar strip, title bar and the page layout. */
    protected LinearLayout mLlRootview;

    /** Shares the app for this page, made on the first share. */
    protected ShareUtils mShareHelper;
    /** What a share of this page says, once fetched. */
    protected InviteDataVo.DataBean inviteDataInfoVo;

    private View mRootView;
    private View mStatusBar;
    private View mTitleBar;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private View mTitleBottomLine;
    private LoadManager mLoadManager;
    private Dialog mLoadingDialog;
    private TextView mLoadingText;

    public abstract int getLayoutResId();

    /** Id of the view (in the page layout) the state views cover. */
    public abstract int getContentResId();

    /** Key of the PageStateEvents meant for this page; null for none. */
    public abstract Object getStateEventKey();

    /** With a tag, only the PageStateEvents of the key carrying this tag are taken. */
    protected String getStateEventTag() {
        return null;
    }

    /** Whether a status bar strip goes above the title bar (it takes space only when the window
     * draws under the status bar). */
    protected boolean isAddStatusBarLayout() {
        return true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Set in onAttach, before any view or dialog code uses it. For example, with a density of
        // 3.0, 20 * density is 60 px.
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> vmClass = TypeArgument.of(getClass(), BaseFragment.class, 0);
        if (vmClass != null && vmClass != AbsViewModel.class
                && !java.lang.reflect.Modifier.isAbstract(vmClass.getModifiers())) {
            // Scoped to this fragment, so the view model lasts as long as the fragment, not the
            // activity.
            mViewModel = (T) new ViewModelProvider(this,
                    new ViewModelFactory(requireActivity().getApplication()))
                    .get((Class<AbsViewModel>) vmClass);
            // viewModel stays null whenever mViewModel does.
            viewModel = mViewModel;
        }
        // Registered until onDestroy, so events still arrive between onDestroyView and onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // fragment_base must have a LinearLayout root holding the status bar strip, the title bar
        // and fl_base_content.
        mLlRootview = (LinearLayout) inflater.inflate(R.layout.fragment_base, container, false);
        mStatusBar = mLlRootview.findViewById(R.id.v_base_status_bar);
        mTitleBar = mLlRootview.findViewById(R.id.rl_base_title_bar);
        mIvBack = mLlRootview.findViewById(R.id.iv_base_back);
        mTvTitle = mLlRootview.findViewById(R.id.tv_base_title);
        mTitleBottomLine = mLlRootview.findViewById(R.id.title_bottom_line);
        FrameLayout content = mLlRootview.findViewById(R.id.fl_base_content);
        // Inflated against the frame for its layout params, then added by hand.
        mRootView = inflater.inflate(getLayoutResId(), content, false);
        content.addView(mRootView);
        // Reads the activity's window flags, which must already be set when the view is created.
        initStatusBar();
        return mLlRootview;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An id of 0, or an id that is not a ViewGroup, falls back to the whole page layout. A
        // page layout that is not a ViewGroup gets no state views.
        View stateContainer = getContentResId() != 0 ? mRootView.findViewById(getContentResId()) : null;
        if (!(stateContainer instanceof ViewGroup) && mRootView instanceof ViewGroup) {
            stateContainer = mRootView;
        }
        if (stateContainer instanceof ViewGroup) {
            mLoadManager = LoadState.getInstance().register((ViewGroup) stateContainer);
        }
        // The state manager exists before initView, so initView can already call showLoading or
        // showError.
        initView(savedInstanceState);
    }

    /** Sets up the page once its views exist; subclasses call super first. */
    public void initView(Bundle state) {
        // A subclass that overrides initView without calling super never gets dataObserver.
        dataObserver();
    }

    /** Hook for subclasses to start observing their data. */
    protected void dataObserver() {
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Runs after onViewCreated, the first time the page becomes visible.
        lazyLoad();
    }

    /** Called the first time the page is visible. */
    protected void lazyLoad() {
    }

    /** Called when the error view is tapped, to load the page again. */
    protected void onStateRefresh() {
    }

    /** Called when the user logged in or out. */
    protected void onUserReLogin() {
    }

    @Override
    public void onDestroyView() {
        // Dismisses the dialog so it does not outlive the view.
        loadingComplete();
        // Cleared so that state events arriving before onDestroy do not touch the old views.
        mLoadManager = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** mViewModel, as the type the caller names. */
    @SuppressWarnings("unchecked")
    public <VM extends AbsViewModel> VM getViewModel() {
        // Unchecked: asking for the wrong type fails with a ClassCastException at the caller's
        // assignment.
        return (VM) mViewModel;
    }

    /** The inflated page layout (without the title bar). */
    public View getRootView() {
        return mRootView;
    }

    /** A view of the page, title bar included. */
    public <V extends View> V findViewById(int id) {
        // Null until onCreateView has run.
        return mLlRootview == null ? null : mLlRootview.findViewById(id);
    }

    public String getS(int resId) {
        // Falls back to getContext; returns "" when the fragment is detached.
        Context context = _mActivity != null ? _mActivity : getContext();
        return context == null ? "" : context.getString(resId);
    }

    public String getStr(int resId) {
        return getS(resId);
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }

    // ---- events ----

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCenter eventCenter) {
        if (eventCenter != null && eventCenter.getEventCode() == EVENT_CODE_USER_LOGIN) {
            onUserReLogin();
        }
        if (eventCenter != null && eventCenter.getEventCode() == EVENT_CODE_INVITE_DATA
                && eventCenter.getData() instanceof Pair) {
            Pair<?, ?> answer = (Pair<?, ?>) eventCenter.getData();
            // Only the page whose state key equals the Pair's first element takes the data. A page
            // with a null key never matches.
            if (answer.first != null && answer.first.equals(getStateEventKey())) {
                // The loading dialog ends even when the second element is not share data.
                loadingComplete();
                if (answer.second instanceof InviteDataVo.DataBean) {
                    setInviteData((InviteDataVo.DataBean) answer.second);
                }
            }
        }
    }

    /** The share data arrived: keeps it and opens the share sheet with it. */
    public void setInviteData(InviteDataVo.DataBean dataBean) {
        inviteDataInfoVo = dataBean;
        // Made on the first share and reused after that.
        if (mShareHelper == null) mShareHelper = new ShareUtils(this);
        mShareHelper.showShareInviteFriend(dataBean);
    }

    /** Called once the share sheet went out. */
    public void onShareSuccess() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageStateEvent(PageStateEvent event) {
        Object key = getStateEventKey();
        if (key == null || !key.equals(event.getEventKey())) return;
        String tag = getStateEventTag();
        // A null or empty tag accepts events with any tag.
        if (!TextUtils.isEmpty(tag) && !tag.equals(event.getTag())) return;
        // Any other state leaves the state view as it is.
        String state = event.getState();
        if (PageStateEvent.STATE_SUCCESS.equals(state)) {
            showSuccess();
        } else if (PageStateEvent.STATE_ERROR.equals(state)
                || PageStateEvent.STATE_NO_NETWORK.equals(state)) {
            showError();
        }
    }

    // ---- page states ----

    /** Shows the page content. */
    public void showSuccess() {
        if (mLoadManager != null) mLoadManager.showSuccess();
    }

    public void showLoading() {
        showState(LoadingState.class);
    }

    /** Shows the error view; tapping it shows loading and calls onStateRefresh. */
    public void showError() {
        // The retry listener is set only when the error view was actually shown, and is set again
        // each time.
        if (showState(ErrorState.class)) {
            mLoadManager.getStateView(ErrorState.class).setOnClickListener(v -> {
                showLoading();
                onStateRefresh();
            });
        }
    }

    public void showEmptyData() {
        showState(EmptyDataState.class);
    }

    private boolean showState(Class<? extends BaseStateControl> state) {
        // Returns false before the view exists, after onDestroyView, or for a state class that is
        // not registered.
        if (mLoadManager == null || !LoadState.getInstance().isRegistered(state)) return false;
        mLoadManager.showStateView(state);
        return true;
    }

    // ---- loading dialog ----

    public void loading() {
        loading(null);
    }

    /** Shows a modal progress dialog with msg (or a default text) until loadingComplete. */
    public void loading(String msg) {
        // No dialog on a missing or finishing activity.
        if (_mActivity == null || _mActivity.isFinishing()) return;
        String text = TextUtils.isEmpty(msg) ? getS(R.string.base_loading) : msg;
        // The dialog is built once and reused; later calls only change its text.
        if (mLoadingDialog == null) {
            LinearLayout box = new LinearLayout(_mActivity);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            int pad = (int) (20 * density);
            box.setPadding(pad, pad, pad, pad);
            box.setBackgroundResource(R.drawable.base_loading_bg);
            box.addView(new ProgressBar(_mActivity));
            mLoadingText = new TextView(_mActivity);
            // Opaque white.
            mLoadingText.setTextColor(0xFFFFFFFF);
            mLoadingText.setPadding(0, (int) (10 * density), 0, 0);
            box.addView(mLoadingText);
            mLoadingDialog = new Dialog(_mActivity);
            mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mLoadingDialog.setContentView(box);
            // A tap outside does not close it; the back key still cancels it, as Dialog is
            // cancelable by default.
            mLoadingDialog.setCanceledOnTouchOutside(false);
            Window window = mLoadingDialog.getWindow();
            if (window != null) {
                // Transparent, so only the base_loading_bg box is visible.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        mLoadingText.setText(text);
        // Calling loading again while the dialog is showing only updates the text.
        if (!mLoadingDialog.isShowing()) mLoadingDialog.show();
    }

    public void loadingComplete() {
        // Does nothing when the dialog was never shown.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    // ---- status bar and title bar ----

    private void initStatusBar() {
        int height = 0;
        if (isAddStatusBarLayout() && drawsUnderStatusBar()) {
            // The platform dimen is looked up by name. An id of 0 leaves the height at 0.
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0) height = getResources().getDimensionPixelSize(id);
        }
        ViewGroup.LayoutParams lp = mStatusBar.getLayoutParams();
        lp.height = height;
        mStatusBar.setLayoutParams(lp);
        // GONE at a height of 0, so the strip takes no space.
        mStatusBar.setVisibility(height > 0 ? View.VISIBLE : View.GONE);
    }

    @SuppressWarnings("deprecation")
    private boolean drawsUnderStatusBar() {
        if (_mActivity == null || _mActivity.getWindow() == null) return false;
        Window window = _mActivity.getWindow();
        // Either the translucent status flag or the layout-fullscreen flag means the content is
        // drawn under the status bar.
        return (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0
                || (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
    }

    /** Colour of the status bar strip. */
    public void setStatusBar(int color) {
        if (mStatusBar != null) mStatusBar.setBackgroundColor(color);
    }

    public void initActionBackBarAndTitle(String title) {
        initActionBackBarAndTitle(title, true);
    }

    public void initActionBackBarAndTitle(int titleRes) {
        initActionBackBarAndTitle(getS(titleRes), true);
    }

    public void initActionBackBarAndTitle(int titleRes, boolean showBack) {
        initActionBackBarAndTitle(getS(titleRes), showBack);
    }

    /** Shows the title bar with title; the back button (if shown) pops this page. */
    public void initActionBackBarAndTitle(String title, boolean showBack) {
        // Does nothing before onCreateView.
        if (mTitleBar == null) return;
        mTitleBar.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
        mIvBack.setVisibility(showBack ? View.VISIBLE : View.GONE);
        mIvBack.setOnClickListener(v -> {
            // Hides the keyboard first so it does not stay over the page below.
            hideSoftInput();
            pop();
        });
    }

    public void setTitle(String title) {
        if (mTvTitle != null) mTvTitle.setText(title);
    }

    public void setTitleColor(int color) {
        if (mTvTitle != null) mTvTitle.setTextColor(color);
    }

    /** Icon of the back button. */
    public void setActionBackBar(int resId) {
        if (mIvBack != null) mIvBack.setImageResource(resId);
    }

    /** Visibility of the line under the title bar. */
    public void setTitleBottomLine(int visibility) {
        if (mTitleBottomLine != null) mTitleBottomLine.setVisibility(visibility);
    }

    public void hideTitle() {
        if (mTitleBar != null) mTitleBar.setVisibility(View.GONE);
    }

    /** Asks the host to show its floating bar (EventCenter EVENT_CODE_SHOW_TOOLBAR). */
    public void showToolbar() {
        // The data is this page, so the host can tell which page asked.
        EventBus.getDefault().post(new EventCenter<>(EVENT_CODE_SHOW_TOOLBAR, this));
    }

    /** Asks the host to hide its floating bar (EventCenter EVENT_CODE_HIDE_TOOLBAR). */
    public void hideToolbar() {
        EventBus.getDefault().post(new EventCenter<>(EVENT_CODE_HIDE_TOOLBAR, this));
    }

    // ---- navigation ----

    /**
     * Opens a page: from the home activity in a FragmentHolderActivity of its own, from a child
     * page through its parent, otherwise on this page's stack.
     */
    public void startFragment(ISupportFragment toFragment) {
        Fragment parent = getParentFragment();
        // A nested page hands the start to its parent, so the outermost page decides where the new
        // page opens.
        if (parent instanceof BaseFragment) {
            ((BaseFragment<?>) parent).startFragment(toFragment);
        } else if (parent instanceof SupportFragment) {
            ((SupportFragment) parent).start(toFragment);
        } else if (_mActivity instanceof MainActivity || getId() == 0) {
            // getId() is 0 when this page has no container, so it cannot start pages on its own
            // stack.
            FragmentHolderActivity.startFragmentInActivity(_mActivity, toFragment);
        } else {
            start(toFragment);
        }
    }

    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        super.setFragmentResult(resultCode, bundle);
        // In a holder activity, the result also goes to the activity through setRootResult.
        if (_mActivity instanceof FragmentHolderActivity) {
            ((FragmentHolderActivity) _mActivity).setRootResult(this, resultCode, bundle);
        }
    }

    /** Results of pages opened with FragmentHolderActivity.startFragmentForResult(this, ...). */
    @Override
    @SuppressWarnings("deprecation")
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that FragmentHolderActivity marks become fragment results; other activity
        // results stop here.
        if (FragmentHolderActivity.isFragmentResult(data)) {
            onFragmentResult(requestCode, resultCode, data.getExtras());
        }
    }

    /** Opens the page that a jump (banner, entry...) names. */
    public void appJumpAction(AppBaseJumpInfoBean bean) {
        new AppJumpAction(_mActivity).jumpAction(bean);
    }

    /** Opens a game's detail page. */
    public void goGameDetail(int gameid, int game_type) {
        startFragment(GameDetailInfoFragment.newInstance(gameid, game_type));
    }

    // ---- user checks ----

    /** True when logged in; otherwise opens the login page. */
    public boolean checkLogin() {
        if (UserInfoModel.getInstance().isLogined()) return true;
        if (_mActivity != null) {
            FragmentHolderActivity.startFragmentInActivity(_mActivity, LoginFragment.newInstance());
        }
        return false;
    }

    /** True when logged in with a bound mobile number; without one, a tip says to bind it first. */
    public boolean checkUserBindPhoneTips1() {
        // When the user is not logged in, this also opens the login page.
        if (!checkLogin()) return false;
        if (!TextUtils.isEmpty(UserInfoModel.getInstance().getUserInfo().getMobile())) return true;
        // The dialog only informs; OK just closes it.
        new AlertDialog.Builder(_mActivity)
                .setTitle(R.string.base_tips_title)
                .setMessage(R.string.base_tips_bind_phone)
                .setPositiveButton(R.string.base_ok, null)
                .show();
        return false;
    }

    /** True when logged in and certified as the user's region needs; otherwise opens the login or
     * the certification page. */
    public boolean checkUserHasRealName() {
        if (!checkLogin()) return false;
        // A logged-in user without the certificate is sent to the certification page.
        if (UserInfoModel.getInstance().hasRealNameCertificate()) return true;
        if (_mActivity != null) {
            FragmentHolderActivity.startFragmentInActivity(_mActivity,
                    CertificationFragment.newInstance(getS(R.string.string_certification_tip_2)));
        }
        return false;
    }
}
