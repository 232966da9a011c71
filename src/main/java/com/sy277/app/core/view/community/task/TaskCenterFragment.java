/*
 * Shows the task center screen. A list header holds the user's avatar, name, level, vitality and
 * points, an optional ad banner, and a row of three fixed shortcut tasks. Below it, the
 * RecyclerView lists limited-time trial games and server-driven daily tasks. initView binds the
 * views, draws the cached user at once, then initData asks the view model for task status and
 * fresh user data. Pull-to-refresh repeats initData, and a re-login redraws the header and reloads
 * tasks. Every navigation goes through the overridden start methods, which decide whether to open
 * a new host activity or push onto a parent fragment's stack.
 */
package com.sy277.app.core.view.community.task;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sy277.app.R;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.config.Constants;
import com.sy277.app.config.InviteConfig;
import com.sy277.app.core.data.model.community.task.TaskInfoVo;
import com.sy277.app.core.data.model.community.task.TaskSignInfoVo;
import com.sy277.app.core.data.model.community.task.TaskStatusVo;
import com.sy277.app.core.data.model.tryplay.TryGameItemVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.tool.ScreenUtil;
import com.sy277.app.core.ui.dialog.CustomDialog;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.community.integral.ActValueListFragment;
import com.sy277.app.core.view.community.integral.CommunityIntegralMallFragment;
import com.sy277.app.core.view.community.integral.IntegralDetailFragment;
import com.sy277.app.core.view.community.qa.UserQaCollapsingCenterFragment;
import com.sy277.app.core.view.community.task.holder.TaskItemHolder;
import com.sy277.app.core.view.community.task.holder.TaskTryGameItemHolder;
import com.sy277.app.core.view.community.user.CommunityUserFragment;
import com.sy277.app.core.view.invite.InviteFriendFragment;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.app.core.view.tryplay.TryGameDetailFragment;
import com.sy277.app.core.view.tryplay.TryGamePlayListFragment;
import com.sy277.app.core.view.user.welfare.GameWelfareFragment;
import com.sy277.app.core.vm.community.task.TaskViewModel;
import com.sy277.app.glide.GlideUtils;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app.widget.imageview.ClipRoundImageView;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Each click handler in this class leads to taskItemClick, taskSubItemClick, onClick or
 * taskDialogBtnClick, and each of these opens a screen through start, except ids 7 and trial
 * items, which open a holder activity directly.
 */
public class TaskCenterFragment extends BaseFragment<TaskViewModel> implements View.OnClickListener {
    private XRecyclerView mRecyclerView;
    BaseRecyclerAdapter mAdapter;
    private LinearLayout mLlContentAppbar;
    private ImageView mIvTaskQuestion;
    /**
     * Read from the arguments in initView. It only toggles mLlContentAppbar, and it stays false
     * when no arguments were set.
     */
    private boolean isContainsStatus;


    //xHeaderView
    private FrameLayout mFlTaskHeader;
    /**
     * These header fields are looked up on the inflated header view in initListHeader, not on the
     * fragment layout, so they are null until bindViews has run.
     */
    private ImageView mIvTaskAd, mIvTaskBg;
    private LinearLayout mLlUserHeader;
    private ClipRoundImageView mIvUserImage;
    private TextView mTvUserName;
    private FrameLayout mFlUserLevel;
    private ImageView mIvUserLevel;
    private TextView mTvUserLevel;
    private TextView mTvUserVitality;
    private LinearLayout mLlIntegralBalance;
    private TextView mTvIntegralBalance;
    private TextView mTvIntegralMall;
    private LinearLayout mLlTaskCenter;

    /**
     * The boolean is stored under the key "isContainsStatus", which initView reads back before the
     * layout is bound.
     */
    public static TaskCenterFragment newInstance(boolean isContainsStatus) {
        TaskCenterFragment fragment = new TaskCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isContainsStatus", isContainsStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object getStateEventKey() {
        // The same key is passed to getShareData when the invite task needs share data in
        // share-only mode.
        return Constants.EVENT_KEY_TASK_CENTER_STATE;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_task_center;
    }

    @Override
    public int getContentResId() {
        return R.id.ll_content_layout;
    }

    /**
     * Inside MainActivity the target opens in a separate FragmentHolderActivity. Elsewhere a
     * SupportFragment parent pushes it on its own stack, so the new page covers the parent and not
     * just this child. Otherwise the default behaviour applies.
     */
    @Override
    public void start(ISupportFragment toFragment) {
        if (_mActivity instanceof MainActivity) {
            FragmentHolderActivity.startFragmentInActivity(_mActivity, (SupportFragment) toFragment);
        } else {
            if (getParentFragment() != null) {
                if (getParentFragment() instanceof SupportFragment)
                    ((SupportFragment) getParentFragment()).start(toFragment);
                else
                    super.start(toFragment);
            } else {
                super.start(toFragment);
            }
        }
    }

    /**
     * Uses the same three-way routing as start, carrying requestCode to whichever host opens the
     * target.
     */
    @Override
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        if (_mActivity instanceof MainActivity) {
            FragmentHolderActivity.startFragmentForResult(_mActivity, (SupportFragment) toFragment, requestCode);
        } else {
            if (getParentFragment() != null) {
                if (getParentFragment() instanceof SupportFragment)
                    ((SupportFragment) getParentFragment()).startForResult(toFragment, requestCode);
                else
                    super.startForResult(toFragment, requestCode);
            } else {
                super.startForResult(toFragment, requestCode);
            }
        }
    }

    @Override
    public void initView(Bundle state) {
        // Without arguments the flag keeps its default of false, so the status appbar is hidden.
        if (getArguments() != null) {
            isContainsStatus = getArguments().getBoolean("isContainsStatus");
        }
        super.initView(state);
        // A back arrow is shown only when this fragment is not hosted in MainActivity.
        initActionBackBarAndTitle(getS(R.string.renwuzhongxin), !(_mActivity instanceof MainActivity));

        // bindViews must run before setUserInfo, because setUserInfo writes into header views that
        // bindViews creates.
        bindViews();

        mLlContentAppbar.setVisibility(isContainsStatus ? View.VISIBLE : View.GONE);

        // Draws whatever user is cached now. initData then fetches fresh data and redraws.
        setUserInfo();

        initData();

    }

    /**
     * The recycler view has to be found before initListHeader, which adds the header to it. The
     * listeners come last because the header fields they use exist only after initListHeader.
     */
    private void bindViews() {
        mLlContentAppbar = findViewById(R.id.ll_content_appbar);
        mIvTaskQuestion = findViewById(R.id.iv_task_question);
        mRecyclerView = findViewById(R.id.recycler_view);

        initListHeader();

        initList();

        mLlIntegralBalance.setOnClickListener(this);
        mIvTaskQuestion.setOnClickListener(this);
        mTvUserVitality.setOnClickListener(this);
        mTvIntegralMall.setOnClickListener(this);
        mLlUserHeader.setOnClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    /**
     * The header is inflated with no parent, so its layout params are set by hand to the full
     * screen width with wrapping height.
     */
    private void initListHeader() {
        View headerView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_task_center_header, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ScreenUtil.getScreenWidth(_mActivity), ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(layoutParams);

        mFlTaskHeader = headerView.findViewById(R.id.fl_task_header);
        mLlUserHeader = headerView.findViewById(R.id.ll_user_header);

        mIvTaskAd = headerView.findViewById(R.id.iv_task_ad);
        mIvTaskBg = headerView.findViewById(R.id.iv_task_bg);

        mIvUserImage = headerView.findViewById(R.id.iv_user_image);
        mTvUserName = headerView.findViewById(R.id.tv_user_name);
        mFlUserLevel = headerView.findViewById(R.id.fl_user_level);
        mIvUserLevel = headerView.findViewById(R.id.iv_user_level);
        mTvUserLevel = headerView.findViewById(R.id.tv_user_level);
        mTvUserVitality = headerView.findViewById(R.id.tv_user_vitality);
        mLlIntegralBalance = headerView.findViewById(R.id.ll_integral_balance);
        mTvIntegralBalance = headerView.findViewById(R.id.tv_integral_balance);
        mTvIntegralMall = headerView.findViewById(R.id.tv_integral_mall);
        mTvIntegralMall.setBackgroundResource(R.drawable.shape_btn_gradient_default);

        mLlTaskCenter = headerView.findViewById(R.id.ll_task_center);

        // The header is attached before initList sets the adapter and layout manager.
        mRecyclerView.addHeaderView(headerView);
    }

    /**
     * Builds the three fixed shortcut entries with ids 4, 5 and 6. The invite entry reads "invite
     * friends" only for a logged-in user outside share-only mode, and "share" otherwise.
     * removeAllViews keeps repeated calls from setUserInfo from stacking duplicate items.
     */
    private void addLlTaskCenter() {
        List<TaskInfoVo> taskData = new ArrayList<>();
        if (UserInfoModel.getInstance().isLogined() && !InviteConfig.isJustShare()) {
            taskData.add(new TaskInfoVo(4, R.mipmap.ic_task_item_invite_friend, getS(R.string.yaoqinghaoyou), getS(R.string.zuigaojiangliyiwanjifen)));
        } else {
            taskData.add(new TaskInfoVo(4, R.mipmap.ic_task_item_invite_friend, getS(R.string.fenxianghaoyou), getS(R.string.yiqilaizhuanjing)));
        }
        taskData.add(new TaskInfoVo(5, R.mipmap.ic_task_item_game_comment, getS(R.string.youxidianping), getS(R.string.jifen500meiri)));
        taskData.add(new TaskInfoVo(6, R.mipmap.ic_task_item_game_qa, getS(R.string.youxiwenda), getS(R.string.jifen100meiri)));

        mLlTaskCenter.removeAllViews();
        for (TaskInfoVo task : taskData) {
            View view = createTaskCenterItem(task);
            mLlTaskCenter.addView(view);
        }
    }

    /**
     * Each item takes one third of the row's inner width. For example, a 1080 px screen with 30 px
     * padding on each side gives (1080 - 60) / 3 = 340 px, and integer division drops any
     * remainder.
     */
    private View createTaskCenterItem(final TaskInfoVo task) {
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.layout_item_task_center, null);
        int widthPx = ScreenUtil.getScreenWidth(_mActivity) - mLlTaskCenter.getPaddingLeft() - mLlTaskCenter.getPaddingRight();
        widthPx = widthPx / 3;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        ImageView iv_task_icon = view.findViewById(R.id.iv_task_icon);
        TextView tv_task_name = view.findViewById(R.id.tv_task_name);
        TextView tv_item_tag = view.findViewById(R.id.tv_item_tag);
        // If binding throws, the stack trace is printed and the view is still returned, possibly
        // without text or a click listener.
        try {
            iv_task_icon.setImageResource(task.getIconRes());
            tv_task_name.setText(task.getTaskTitle());
            tv_item_tag.setText(task.getTaskDescription());
            view.setOnClickListener(v -> taskItemClick(task));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Resets to the default state first: ad hidden, background shown, old click listener cleared.
     * A null bean therefore leaves the plain background, and a new bean never inherits the
     * previous listener.
     */
    private void setTaskAd(TaskSignInfoVo.TaskAppJumpInfoBean bean) {
        mIvTaskAd.setVisibility(View.GONE);
        mIvTaskBg.setVisibility(View.VISIBLE);
        mIvTaskAd.setOnClickListener(null);
        if (bean == null) return;
        mIvTaskAd.setVisibility(View.VISIBLE);
        mIvTaskBg.setVisibility(View.GONE);

        // The image loads as a Bitmap so its real size is known before the view is sized.
        Glide.with(_mActivity)
                .asBitmap()
                .load(bean.getAd_pic())
                .placeholder(R.mipmap.img_placeholder_v_1)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            int imageWidthPx = ScreenUtil.getScreenWidth(_mActivity);
                            int bitmapWidth = resource.getWidth();
                            int bitmapHeight = resource.getHeight();
                            // Keeps the aspect ratio at full screen width. A 750x300 bitmap on a
                            // 1080 px screen gives 300 * 1080 / 750 = 432 px. Multiplying before
                            // dividing avoids losing precision to integer division.
                            int imageHeightPx = (bitmapHeight * imageWidthPx) / bitmapWidth;
                            mIvTaskAd.setLayoutParams(new FrameLayout.LayoutParams(imageWidthPx, imageHeightPx));
                            mIvTaskAd.setImageBitmap(resource);
                        }
                    }
                });

        // The click listener is attached right away, before the image finishes loading.
        mIvTaskAd.setOnClickListener(v -> {
            appJumpAction(bean);
        });
    }

    /**
     * The adapter picks a holder by item class: TaskInfoVo rows use TaskItemHolder, and trial game
     * beans use TaskTryGameItemHolder. The fragment is stored as a tag under R.id.tag_fragment.
     */
    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new BaseRecyclerAdapter.Builder()
                .bind(TaskInfoVo.class, new TaskItemHolder(_mActivity))
                .bind(TryGameItemVo.DataBean.class, new TaskTryGameItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, this);
        mRecyclerView.setAdapter(mAdapter);

        // Only pull-to-refresh is active. It reloads everything through initData, so onLoadMore is
        // never triggered and stays empty.
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    /**
     * Dispatches on the numeric task id built in addLlTaskCenter and getTaskStatus. Ids 1–3 come
     * from the server-driven list, 4–6 from the fixed header row, and 7 from the limited-time
     * entry. Unknown ids do nothing.
     */
    public void taskItemClick(TaskInfoVo item) {
        switch (item.getTaskId()) {
            case 1://签到
                start(new NewTaskSignFragment());
                break;
            case 2://充值
                // btn1 is null, so the dialog shows only one button, and its type 1 just closes
                // it.
                showTaskTipDialog(getS(R.string.meirichongzhi), getS(R.string.youxineichongzhirenyijinejijiangli50jifeno), null, getS(R.string.wozhidaole), 0, 1);
                break;
            case 3://新手任务
                start(new NewTaskRookieFragment());
                break;
            case 4://邀好友
                // Nothing happens unless checkLogin() returns true.
                if (checkLogin()) {
                    if (InviteConfig.isJustShare()) {
                        //只分享
                        if (mShareHelper != null && inviteDataInfoVo != null) {
                            mShareHelper.showShareInviteFriend(inviteDataInfoVo);
                        } else {
                            if (mViewModel != null) {
                                loading();
                                mViewModel.getShareData((String) getStateEventKey());
                            }
                        }

                    } else {
                        //使用目前的邀友
                        start(new InviteFriendFragment());
                    }
                }
                break;
            case 5://游戏评论
                showTaskTipDialog(getS(R.string.youzhidianpingyoujiang), getS(R.string.taskdianping1), getS(R.string.guanbi), getS(R.string.qianwangcanyu), 1, 2);
                break;
            case 6://游戏提问
                showTaskTipDialog(getS(R.string.youxiwenda), getS(R.string.taskwenda1), getS(R.string.guanbi), getS(R.string.qianwangcanyu), 1, 3);
                break;
            case 7:// 试玩游戏
                // Opens the trial list in a holder activity directly, bypassing the start routing.
                FragmentHolderActivity.startFragmentInActivity(_mActivity, TryGamePlayListFragment.newInstance());
                break;
            default:
                break;
        }
    }

    public void taskSubItemClick(TryGameItemVo.DataBean item, int position) {
        // Opens the detail screen for the item's tid in a new holder activity.
        FragmentHolderActivity.startFragmentInActivity(_mActivity, TryGameDetailFragment.newInstance(item.getTid()));
    }

    /**
     * A null cached user is treated as logged out: default avatar, sign-in prompt, zero vitality
     * and points, and the level block set INVISIBLE so the layout keeps its space.
     */
    private void setUserInfo() {
        UserInfoVo.DataBean userInfo = UserInfoModel.getInstance().getUserInfo();
        if (userInfo != null) {
            //已登录
            GlideUtils.loadCircleImage(_mActivity, userInfo.getUser_icon(), mIvUserImage, R.mipmap.ic_user_login, 3, R.color.white);
            mTvUserName.setText(userInfo.getUser_nickname());
            // The vitality label is the localized prefix followed directly by act_num.
            mTvUserVitality.setText(getS(R.string.huolizhi) + String.valueOf(userInfo.getAct_num()));
            mFlUserLevel.setVisibility(View.VISIBLE);
            UserInfoModel.setUserLevel(userInfo.getUser_level(), mIvUserLevel, mTvUserLevel);
            mTvIntegralBalance.setText(String.valueOf(userInfo.getIntegral()));
        } else {
            //未登录
            GlideUtils.loadLocalResImage(_mActivity, R.mipmap.ic_user_un_login, mIvUserImage);
            mTvUserName.setText(getS(R.string.qingdianjidengluhuozhuce));
            mTvUserVitality.setText(getS(R.string.huolizhimao) + "0");
            mFlUserLevel.setVisibility(View.INVISIBLE);
            mTvIntegralBalance.setText("0");
        }
        // Always rebuilds the shortcut row, because the invite entry's wording depends on login
        // state.
        addLlTaskCenter();
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id. The question icon has a listener but its branch is empty.
        int id = v.getId();
        if (id == R.id.iv_task_question) {
        } else if (id == R.id.tv_user_vitality) {
            if (checkLogin()) {
                start(new ActValueListFragment());
            }
        } else if (id == R.id.ll_user_header) {
            if (checkLogin()) {
                // getUserInfo() is dereferenced only after checkLogin() has returned true.
                start(CommunityUserFragment.newInstance(UserInfoModel.getInstance().getUserInfo().getUid()));
            }

        } else if (id == R.id.tv_integral_mall) {
            // The points mall opens without a login check, unlike the other entries.
            start(new CommunityIntegralMallFragment());
        } else if (id == R.id.ll_integral_balance) {
            if (checkLogin()) {
                start(new IntegralDetailFragment());
            }
        }
    }

    /**
     * After a new login, redraws the header from the cached user and reloads the task list. It
     * does not call getUserData.
     */
    @Override
    protected void onUserReLogin() {
        super.onUserReLogin();
        setUserInfo();
        getTaskStatus();
    }

    /**
     * Builds a centered tip dialog with up to two buttons. An empty btn1 hides the first button.
     * An empty btn2 hides the second button and the divider between them. Each button runs
     * taskDialogBtnClick with its type and then dismisses the dialog.
     */
    private void showTaskTipDialog(String title, String process, String btn1, String btn2, int type_1, int type_2) {
        View contentView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_dialog_task_tip, null);
        CustomDialog customDialog = new CustomDialog(_mActivity, contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        LinearLayout ll_rootView = customDialog.findViewById(R.id.ll_rootView);
        // Sizes scale with screen density. At density 3.0 the corner radius is 12 px and the
        // stroke (int) 1.5 = 1 px.
        float radius = density * 4.0F;
        int strokeWidth = (int) (density * 0.5);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(ContextCompat.getColor(_mActivity, R.color.white));
        drawable.setStroke(strokeWidth, ContextCompat.getColor(_mActivity, R.color.color_dcdcdc));
        ll_rootView.setBackground(drawable);

        TextView tv_task_title = customDialog.findViewById(R.id.tv_task_title);
        TextView tv_task_process = customDialog.findViewById(R.id.tv_task_process);
        TextView btn_txt_1 = customDialog.findViewById(R.id.btn_txt_1);
        View view_mid_line = customDialog.findViewById(R.id.view_mid_line);
        TextView btn_txt_2 = customDialog.findViewById(R.id.btn_txt_2);

        tv_task_title.setText(title);
        tv_task_process.setText(process);
        if (TextUtils.isEmpty(btn1)) {
            btn_txt_1.setVisibility(View.GONE);
        } else {
            btn_txt_1.setVisibility(View.VISIBLE);
            btn_txt_1.setText(btn1);
            btn_txt_1.setOnClickListener(v -> {
                taskDialogBtnClick(type_1);
                if (customDialog != null && customDialog.isShowing()) customDialog.dismiss();
            });
        }
        if (TextUtils.isEmpty(btn2)) {
            btn_txt_2.setVisibility(View.GONE);
            view_mid_line.setVisibility(View.GONE);
        } else {
            btn_txt_2.setVisibility(View.VISIBLE);
            view_mid_line.setVisibility(View.VISIBLE);
            btn_txt_2.setText(btn2);
            btn_txt_2.setOnClickListener(v -> {
                taskDialogBtnClick(type_2);
                if (customDialog != null && customDialog.isShowing()) customDialog.dismiss();
            });
        }
        customDialog.show();
    }

    //type->1=关闭;2=跳转游戏福利;3=跳转社区
    private void taskDialogBtnClick(int type) {
        switch (type) {
            case 3:
                if (checkLogin()) {
                    // Both uid and nickname are read after the login check, to open the current
                    // user's Q&A center.
                    start(UserQaCollapsingCenterFragment.newInstance(UserInfoModel.getInstance().getUserInfo().getUid(), UserInfoModel.getInstance().getUserInfo().getUser_nickname()));
                }
                break;
            case 2:
                if (checkLogin()) {
                    // Opens the game welfare screen with argument 0, again only after a successful
                    // login check.
                    start(GameWelfareFragment.newInstance(0));
                }
                break;
            case 1:
            default:
                break;
        }
    }

    /**
     * Starts two independent requests. Task status fills the list, and the user refresh redraws
     * the header. Neither waits for the other.
     */
    private void initData() {
        getTaskStatus();
        getUserData();
    }

    /**
     * Does nothing when there is no view model. In that case the refresh indicator is not stopped
     * here.
     */
    private void getTaskStatus() {
        if (mViewModel != null) {
            mViewModel.getTaskStatus(new OnBaseCallback<TaskStatusVo>() {
                @Override
                public void onAfter() {
                    // showSuccess and refreshComplete sit in onAfter rather than onSuccess, so the
                    // pull-to-refresh spinner is ended from there.
                    super.onAfter();
                    showSuccess();
                    mRecyclerView.refreshComplete();
                }

                @Override
                public void onSuccess(TaskStatusVo data) {
                    // The list is emptied before the response is checked. A bad or empty response
                    // therefore leaves only the header visible.
                    mAdapter.clear();
                    mAdapter.notifyDataSetChanged();
                    if (data != null && data.isStateOK() && data.getData() != null) {
                        TaskStatusVo.DataBean dataBean = data.getData();
                        int sign_status = dataBean.getSign_status();
                        int today_pay_status = dataBean.getToday_pay_status();
                        int newbie_task_status = dataBean.getNewbie_task_status();

                        setTaskAd(dataBean.getCenter_illustration());
                        // A non-zero trial_count adds the limited-time entry (id 7) above the
                        // trial game rows.
                        if (dataBean.getTrial_count() != 0) {
                            mAdapter.addData(new TaskInfoVo(7, R.mipmap.ic_task_item_limit_task, getS(R.string.xianshirenwu), getS(R.string.shiwanzhuanjifenhailiangdengnina)));
                        }
                        if (dataBean.getTrial_list() != null && !dataBean.getTrial_list().isEmpty()) {
                            mAdapter.addAllData(dataBean.getTrial_list());
                        }

                        List<TaskInfoVo> taskData = new ArrayList<>();
                        // The newbie task is placed by status. Status 0 gives [newbie, sign,
                        // recharge], status 1 gives [sign, recharge, newbie], and any other value
                        // drops it, leaving [sign, recharge].
                        if (newbie_task_status == 0) {
                            taskData.add(new TaskInfoVo(3, R.mipmap.ic_task_item_newbie_task, getS(R.string.xinshourenwu), getS(R.string.yifenzhongjiaoxueqingsonglingjifen)).setTaskStatus(newbie_task_status));
                        }
                        taskData.add(new TaskInfoVo(1, R.mipmap.ic_task_item_daily_check, getS(R.string.meiriqiandao), getS(R.string.qiandaolingjifenlianxuqiandaojifenfanbeio)).setTaskStatus(sign_status));
                        taskData.add(new TaskInfoVo(2, R.mipmap.ic_task_item_daily_recharge, getS(R.string.meirichongzhi), getS(R.string.meirichongzhilingjifenrenyijineo)).setTaskStatus(today_pay_status));
                        if (newbie_task_status == 1) {
                            taskData.add(new TaskInfoVo(3, R.mipmap.ic_task_item_newbie_task, getS(R.string.xinshourenwu), getS(R.string.yifenzhongjiaoxueqingsonglingjifen)).setTaskStatus(newbie_task_status));
                        }

                        // Task rows are added after any trial rows, so trials always come first.
                        mAdapter.addAllData(taskData);
                    }
                }
            });
        }
    }

    /**
     * On success, setUserInfo redraws from UserInfoModel rather than from the returned data. The
     * header therefore shows whatever the model holds after the refresh.
     */
    private void getUserData() {
        if (mViewModel != null) {
            mViewModel.refreshUserDataWithoutNotification(new OnBaseCallback<UserInfoVo>() {
                @Override
                public void onSuccess(UserInfoVo data) {
                    setUserInfo();
                }
            });
        }
    }
}
