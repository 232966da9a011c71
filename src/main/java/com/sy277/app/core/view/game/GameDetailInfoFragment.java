/*
 * Renders the detail page of one game, chosen by the gameid argument, and drives its downloads,
 * favorites, comments, trades and gift cards. getNewWorkData starts three independent requests
 * through the GameViewModel. One fetches the game info, which fills the collapsing header and
 * rebuilds the first list. The other two fetch page 1 of the trade listings and of the comments;
 * each is paged by a counter that becomes -1 once the last page arrives. Until the info reply
 * lands, gameInfoVo is null and most click handlers return early. resumeDownloadTask registers a
 * MyDownloadManager status callback that relabels the download button on the UI thread.
 */
package com.sy277.app.core.view.game;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Progress;
import com.orhanobut.logger.Logger;
import com.sy277.app.AppBuildConfig;
import com.sy277.app.R;
import com.sy277.app.adapter.SimplePagerAdapter;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.config.Constants;
import com.sy277.app.config.InviteConfig;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.community.CommunityInfoVo;
import com.sy277.app.core.data.model.community.comment.CommentInfoVo;
import com.sy277.app.core.data.model.community.comment.CommentListVo;
import com.sy277.app.core.data.model.game.GameDataVo;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.data.model.game.GetCardInfoVo;
import com.sy277.app.core.data.model.game.detail.GameActivityVo;
import com.sy277.app.core.data.model.game.detail.GameCardListVo;
import com.sy277.app.core.data.model.game.detail.GameDesVo;
import com.sy277.app.core.data.model.game.detail.GameLikeListVo;
import com.sy277.app.core.data.model.game.detail.GameRebateVo;
import com.sy277.app.core.data.model.game.detail.GameServerListVo;
import com.sy277.app.core.data.model.game.detail.GameWelfareVo;
import com.sy277.app.core.data.model.nodata.EmptyDataVo;
import com.sy277.app.core.data.model.nodata.NoMoreDataVo;
import com.sy277.app.core.data.model.share.InviteDataVo;
import com.sy277.app.core.data.model.transaction.TradeGoodInfoListVo;
import com.sy277.app.core.data.model.transaction.TradeGoodInfoVo;
import com.sy277.app.core.data.model.tryplay.TryGameItemVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.tool.AppUtil;
import com.sy277.app.core.tool.ToastT;
import com.sy277.app.core.ui.eventbus.EventCenter;
import com.sy277.app.core.view.PayCardInfoFragment;
import com.sy277.app.core.view.browser.BrowserActivity;
import com.sy277.app.core.view.community.comment.WriteCommentsFragment;
import com.sy277.app.core.view.community.comment.holder.CommentItemHolder;
import com.sy277.app.core.view.community.qa.GameQaCollListFragment;
import com.sy277.app.core.view.game.dialog.CardDialogHelper;
import com.sy277.app.core.view.game.holder.GameActivityItemHolder;
import com.sy277.app.core.view.game.holder.GameCardItemHolder;
import com.sy277.app.core.view.game.holder.GameDesItemHolder;
import com.sy277.app.core.view.game.holder.GameLikeItemHolder;
import com.sy277.app.core.view.game.holder.GameRebateItemHolder;
import com.sy277.app.core.view.game.holder.GameServerItemHolder;
import com.sy277.app.core.view.game.holder.GameTryItemHolder;
import com.sy277.app.core.view.game.holder.GameWelfareItemHolder;
import com.sy277.app.core.view.invite.InviteFriendFragment;
import com.sy277.app.core.view.main.holder.GameNoMoreItemHolder;
import com.sy277.app.core.view.transaction.TransactionGoodDetailFragment;
import com.sy277.app.core.view.transaction.holder.TradeItemHolder;
import com.sy277.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.sy277.app.core.vm.game.GameViewModel;
import com.sy277.app.download.DownBeanVo;
import com.sy277.app.download.DownDbHelper;
import com.sy277.app.download.MyDownloadManager;
import com.sy277.app.glide.GlideUtils;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app.utils.BTUtils;
import com.sy277.app.utils.CommonUtils;
import com.sy277.app.utils.sp.SPUtils;
import com.sy277.app.widget.listener.MyAppBarStateChangeListener;
import com.sy277.app1.core.view.game.NewGameDetailInfoFragment;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Hosts a ViewPager whose three pages are welfare rows (index 0), comments (index 1) and trade
 * listings (index 2). setTabCount puts the comment count on tab 1 and the goods count on tab 2, so
 * it relies on that order. Each of the three adapters is tagged with this fragment under
 * R.id.tag_fragment.
 */
public class GameDetailInfoFragment extends BaseFragment<GameViewModel> implements View.OnClickListener {
    /**
     * initView appends the game id, so gameid 88 gives "GameDetailInfoFragment_88".
     */
    private String TAG = "GameDetailInfoFragment";
    /**
     * Read from the arguments in initView and passed to every request this fragment makes; it
     * stays 0 when no arguments were set.
     */
    protected int gameid;
    /**
     * Starts from the arguments but is overwritten by the server value in getGameInfoData. Value 1
     * switches on the labelled cloud, outlined top labels, the trial row and hides the discount
     * box. Value 3 opens the download URL in the browser instead of downloading.
     */
    protected int game_type;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private AppBarLayout mAppBarLayout;
    private CollapsingToolbarLayout mCollapsing;
    private ImageView mIvGameBg;
    private LinearLayout mLlGameTitle;
    private TextView mTitleBottomLine;
    private FrameLayout mFlTopDownload;
    private View mViewDownloadTip;
    private FrameLayout mFlTabLayout;
    private SlidingTabLayout mSlidingTabLayout;
    private ViewPager mViewpager;
    private SimplePagerAdapter mViewAdapter;

    private RecyclerView mRecyclerView1;
    private BaseRecyclerAdapter mAdapter1;

    private XRecyclerView mRecyclerView2;
    private BaseRecyclerAdapter mAdapter2;

    private XRecyclerView mRecyclerView3;
    private BaseRecyclerAdapter mAdapter3;

    private FrameLayout mFlWriteCommentTips;

    /**
     * Next trade page to request, starting at 1. The value -1 marks that the last page arrived, so
     * onLoadMore does nothing until getNewWorkData or a result resets it to 1.
     */
    private int transactionPage;
    /**
     * Rows asked for per trade request; a reply shorter than this ends paging.
     */
    private int transactionPageCount = 12;
    /**
     * Request code matched in onFragmentResult to reload trades from page 1.
     */
    private final int ACTION_TRANSACTION_GOOD_DETAIL = 1382;

    /**
     * Request code given to startForResult for the write-comment page; a RESULT_OK reply reloads
     * comments from page 1.
     */
    private final int ACTION_WRITE_COMMENT = 1092;
    /**
     * Same paging rule as transactionPage, for the comments list: 1-based, with -1 meaning no more
     * pages.
     */
    private int commentPage;
    private int commentPageCount = 12;
    /**
     * Preference key in the "SP_COMMON_NAME" file; tapping the tip view writes true under it.
     */
    private final String SP_GAME_DETAIL_WRITE_COMMENT_TIPS = "SP_GAME_DETAIL_WRITE_COMMENT_TIPS";

    private ImageView mIvShare;
    private ImageView mIvDownloadManager;
    private ImageView mIvDownload;
    private TextView mTvDownload;
    private ProgressBar mDownloadProgress;

    private String mGameTitle;

    private FrameLayout mFlDownload;
    private ImageView mGameIconIV;
    private TextView mTvGameName;
    private LinearLayout mLlGameType;
    private TextView mTvGameSize;
    private View mViewMidLine;

    private TextView mTvGameIntro;
    private FrameLayout mFlCloudLayout;
    private FlexboxLayout mFlexboxLayout;
    private FrameLayout mFlDiscount;
    private LinearLayout mLlLayoutGameDiscount;
    private TextView mTvGameDiscount;
    private TextView mTvStrDiscount;
    private LinearLayout mLlLayoutGameRecycleDiscount;
    private TextView mTvGameDetailFavorite;
    /**
     * Set just before each favorite request and read when the reply arrives, to decide whether to
     * toast. A second call overwrites it before the first reply is handled.
     */
    private boolean isShowGameFavoriteTips;

    private LinearLayout mLlGameDetailQa;
    private TextView mTvUserCountPlayedGame;
    private TextView mTvQuestionCountSolved;
    private TextView mTvAskQuestions;

    private TextView mTvGameDetailShare;

    /**
     * Mirrors the favorite icon. setGameViewFavorite writes it, and the favorite button reads it
     * to choose between favoriting and unfavoriting.
     */
    boolean isGameFavorite = false;
    private GameInfoVo gameInfoVo;

    /**
     * Time in milliseconds of the last accepted download tap, used by the 500 ms guard in
     * download.
     */
    private long lastClick = 0L;

    /**
     * Both SDK values are read from the arguments and handed to CardDialogHelper with every gift
     * dialog.
     */
    protected boolean isFromSDK;
    protected String SDKPackageName;
    /**
     * Created on the first successful gift or code reply and reused for every later one.
     */
    private CardDialogHelper cardDialogHelper;

    /**
     * All three factories build a NewGameDetailInfoFragment. The shorter forms default isFromSDK
     * to false and the package name to an empty string.
     */
    public static NewGameDetailInfoFragment newInstance(int gameID, int game_type) {
        return newInstance(gameID, game_type, false);
    }

    public static NewGameDetailInfoFragment newInstance(int gameID, int game_type, boolean isFromSDK) {
        return newInstance(gameID, game_type, isFromSDK, "");
    }

    /**
     * The four bundle keys must match the reads in initView. A renamed key would make initView
     * read 0, false or null instead of the passed value.
     */
    public static NewGameDetailInfoFragment newInstance(int gameID, int game_type, boolean isFromSDK, String packageName) {
        NewGameDetailInfoFragment newFragment = new NewGameDetailInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("gameid", gameID);
        bundle.putInt("game_type", game_type);
        bundle.putBoolean("isFromSDK", isFromSDK);
        bundle.putString("SDKPackageName", packageName);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public Object getStateEventKey() {
        return Constants.EVENT_KEY_GAME_DETAIL_STATE;
    }

    @Override
    protected String getStateEventTag() {
        // The tag is the game id as text, for example "88". Before initView reads the arguments it
        // is "0".
        return String.valueOf(gameid);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_game_detail_info;
    }

    @Override
    public int getContentResId() {
        return R.id.ll_content_layout;
    }

    @Override
    public void initView(Bundle state) {
        // Arguments are read before super.initView and bindViews. bindGameDownloadViews already
        // branches on game_type while binding, so this order matters. Without arguments, gameid
        // and game_type stay 0.
        if (getArguments() != null) {
            this.gameid = getArguments().getInt("gameid");
            this.game_type = getArguments().getInt("game_type");
            this.isFromSDK = getArguments().getBoolean("isFromSDK", false);
            this.SDKPackageName = getArguments().getString("SDKPackageName");
            TAG += "_" + this.gameid;
        }
        super.initView(state);
        bindViews();
        // Loads the game info and page 1 of both lists as soon as the views exist.
        getNewWorkData();
    }

    private void forceAppBarExpanded() {
        // A zero-delay post runs the expansion from the UI thread's message queue after the
        // current work, rather than inside the reply callback that calls it.
        mAppBarLayout.postDelayed(() -> mAppBarLayout.setExpanded(true, true), 0);
    }

    /**
     * Wiring order matters here. bindGameInfoViews calls setAppBarLayout, which calls
     * setExpandedTitleView, and that touches mIvShare and mIvDownloadManager, so
     * bindGameTitleViews must run first. setCommentTipsView also needs mFlWriteCommentTips, looked
     * up above.
     */
    private void bindViews() {
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mAppBarLayout = findViewById(R.id.appBarLayout);
        mCollapsing = findViewById(R.id.collapsing);
        mIvGameBg = findViewById(R.id.iv_game_bg);
        mLlGameTitle = findViewById(R.id.ll_game_title);
        mTitleBottomLine = findViewById(R.id.title_bottom_line);
        mTitleBottomLine.setVisibility(View.GONE);
        mFlTabLayout = findViewById(R.id.fl_tab_layout);
        mSlidingTabLayout = findViewById(R.id.sliding_tab_layout);
        mViewpager = findViewById(R.id.viewpager);
        mFlWriteCommentTips = findViewById(R.id.fl_write_comment_tips);

        initActionBackBarAndTitle("");
        bindGameTitleViews();
        bindGameInfoViews();
        bindGameDownloadViews();

        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.color_main,
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );
        // The refresh spinner starts at -20 px and ends at 100 px from the top, with scaling on.
        mSwipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        // Pulling down reloads the game info and page 1 of both lists. setAppBarLayout enables the
        // gesture only while the header is fully expanded.
        mSwipeRefreshLayout.setOnRefreshListener(this::getNewWorkData);

        initViewPager();
    }

    /**
     * The views are added in the order welfare, comments, trades, and the title array below must
     * keep the same order. SimplePagerAdapter pairs each view with the title at the same index.
     */
    private void initViewPager() {
        List<View> viewList = new ArrayList<>();

        initList1();
        viewList.add(mRecyclerView1);

        initList2();
        viewList.add(mRecyclerView2);

        initList3();
        viewList.add(mRecyclerView3);

        mViewAdapter = new SimplePagerAdapter(viewList, new String[]{
                getS(R.string.fuli),
                getS(R.string.dianping),
                getS(R.string.jiaoyi),
        });
        mViewpager.setAdapter(mViewAdapter);
        mSlidingTabLayout.setViewPager(mViewpager);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recolors the tab badges so only the badge on the selected page uses the
                // highlight colors.
                setSelectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Paints every tab badge in the unselected colors before any page change has fired.
        restoreTab();
    }

    /**
     * Resets every badge to the unselected look; tabs without a MsgView are skipped.
     */
    private void restoreTab() {
        if (mSlidingTabLayout != null) {
            for (int i = 0; i < mSlidingTabLayout.getTabCount(); i++) {
                MsgView msgView = mSlidingTabLayout.getMsgView(i);
                if (msgView != null) {
                    setMsgViewBg(msgView, false);
                }
            }
        }
    }

    /**
     * Highlights the badge at position and resets the others. For example, position 1 highlights
     * the comments badge and greys the welfare and trades badges.
     */
    private void setSelectTab(int position) {
        if (mSlidingTabLayout != null) {
            for (int i = 0; i < mSlidingTabLayout.getTabCount(); i++) {
                MsgView msgView = mSlidingTabLayout.getMsgView(i);
                if (msgView != null)
                    setMsgViewBg(msgView, i == position);
            }
        }

    }

    private void initList1() {
        mRecyclerView1 = new RecyclerView(_mActivity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRecyclerView1.setLayoutParams(layoutParams);
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        mRecyclerView1.setLayoutManager(layoutManager);
        // The builder first passes through bindListHolders(1, ...) and then gets the fixed
        // bindings. Every row type that getGameInfoData or onListFilled adds to this list needs a
        // holder bound here.
        mAdapter1 = bindListHolders(1, new BaseRecyclerAdapter.Builder<>())
                .bind(GameWelfareVo.class, new GameWelfareItemHolder(_mActivity))
                .bind(GameRebateVo.class, new GameRebateItemHolder(_mActivity))
                .bind(GameActivityVo.class, new GameActivityItemHolder(_mActivity))
                .bind(GameDesVo.class, new GameDesItemHolder(_mActivity))
                .bind(GameServerListVo.class, new GameServerItemHolder(_mActivity))
                .bind(GameCardListVo.class, new GameCardItemHolder(_mActivity))
                .bind(GameLikeListVo.class, new GameLikeItemHolder(_mActivity))
                .bind(NoMoreDataVo.class, new GameNoMoreItemHolder(_mActivity))
                .bind(TryGameItemVo.DataBean.class, new GameTryItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, this);
        // A plain RecyclerView with no load-more: the welfare list is rebuilt as a whole from each
        // info reply.
        mRecyclerView1.setAdapter(mAdapter1);
    }

    /** Lets NewGameDetailInfoFragment bind its rows' holders into list 1 (welfare) or 2 (comments). */
    protected BaseRecyclerAdapter.Builder bindListHolders(int list, BaseRecyclerAdapter.Builder builder) {
        return builder;
    }

    /** Lets NewGameDetailInfoFragment add its rows once list 1 or 2 is filled; game may still be null. */
    protected void onListFilled(int list, BaseRecyclerAdapter adapter, GameInfoVo game) {
    }

    private void initList2() {
        mRecyclerView2 = new XRecyclerView(_mActivity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRecyclerView2.setLayoutParams(layoutParams);
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        mRecyclerView2.setLayoutManager(layoutManager);
        // As with list 1, bindListHolders(2, ...) may add bindings. The comment list mixes comment
        // rows with the empty-state and no-more footer rows.
        mAdapter2 = bindListHolders(2, new BaseRecyclerAdapter.Builder<>())
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .bind(CommentInfoVo.DataBean.class, new CommentItemHolder(_mActivity))
                .bind(NoMoreDataVo.class, new GameNoMoreItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, this);
        mRecyclerView2.setAdapter(mAdapter2);
        // Pull refresh is off on the inner list; refreshing is done by the outer
        // SwipeRefreshLayout.
        mRecyclerView2.setPullRefreshEnabled(false);
        mRecyclerView2.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                commentPage = 1;
            }

            @Override
            public void onLoadMore() {
                // -1 means the last page already arrived, so scroll-to-end events are ignored.
                // Otherwise the page is advanced before the request, so the reply handler sees the
                // page it belongs to.
                if (commentPage < 0) return;
                commentPage++;
                getCommentList();
            }
        });
    }

    private void initList3() {
        mRecyclerView3 = new XRecyclerView(_mActivity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRecyclerView3.setLayoutParams(layoutParams);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        mRecyclerView3.setLayoutManager(linearLayoutManager);
        mAdapter3 = new BaseRecyclerAdapter.Builder<>()
                .bind(TradeGoodInfoVo.class, new TradeItemHolder(_mActivity))
                .bind(NoMoreDataVo.class, new GameNoMoreItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, this);
        mRecyclerView3.setAdapter(mAdapter3);
        mRecyclerView3.setPullRefreshEnabled(false);
        mRecyclerView3.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                transactionPage = 1;
            }

            @Override
            public void onLoadMore() {
                // Same -1 guard and advance-then-request order as the comment list.
                if (transactionPage < 0) return;
                transactionPage++;
                getTransactionList();
            }
        });
        // Tapping a trade row opens its detail page using the row's goods id, game id and picture.
        // The instanceof check skips the empty-state and footer rows.
        mAdapter3.setOnItemClickListener((view, position, data) -> {
            if (data == null) return;
            if (data instanceof TradeGoodInfoVo) {
                TradeGoodInfoVo good = (TradeGoodInfoVo) data;
                start(TransactionGoodDetailFragment.newInstance(good.getGid(), good.getGameid(), good.getGoods_pic()));
            }
        });
    }

    private void bindGameTitleViews() {
        // These views sit in the collapsing title bar; setExpandedTitleView and
        // setCollapsedTitleView swap their icons.
        mFlTopDownload = findViewById(R.id.fl_top_download);
        mIvDownloadManager = findViewById(R.id.iv_download_manager);
        mViewDownloadTip = findViewById(R.id.view_download_tip);
        mIvShare = findViewById(R.id.iv_share);
        if (mIvShare != null)
            mIvShare.setOnClickListener(v -> {
                // Sharing needs a login. In just-share mode it reuses inviteDataInfoVo when it is
                // present. Otherwise it shows loading and requests the invite data under this
                // page's state-event key; other modes open the invite page.
                if (!checkLogin()) return;
                if (InviteConfig.isJustShare()) {
                    if (mShareHelper != null && this.inviteDataInfoVo != null) {
                        mShareHelper.showShareInviteFriend(this.inviteDataInfoVo);
                    } else if (mViewModel != null) {
                        loading();
                        mViewModel.getShareInviteData((String) getStateEventKey());
                    }
                } else {
                    start(new InviteFriendFragment());
                }
            });
        mIvShare.setVisibility(View.GONE);

        if (mIvDownloadManager != null) {
            // The download manager page is opened only after checkLogin passes.
            mIvDownloadManager.setOnClickListener(v -> {
                if (checkLogin()) {
                    start(new GameDownloadManagerFragment());
                }
            });
        }
    }

    private void bindGameInfoViews() {
        mGameIconIV = findViewById(R.id.gameIconIV);
        mTvGameName = findViewById(R.id.tv_game_name);
        mLlGameType = findViewById(R.id.ll_game_type);
        mTvGameSize = findViewById(R.id.tv_game_size);
        mViewMidLine = findViewById(R.id.view_mid_line);
        mTvGameIntro = findViewById(R.id.tv_game_intro);

        mFlCloudLayout = findViewById(R.id.fl_cloud_layout);
        mFlexboxLayout = findViewById(R.id.flexbox_layout);

        mFlDiscount = findViewById(R.id.fl_discount);
        mLlLayoutGameDiscount = findViewById(R.id.ll_layout_game_discount);
        mTvGameDiscount = findViewById(R.id.tv_game_discount);
        mTvStrDiscount = findViewById(R.id.tv_str_discount);
        mLlLayoutGameRecycleDiscount = findViewById(R.id.ll_layout_game_recycle_discount);

        mLlGameDetailQa = findViewById(R.id.ll_game_detail_qa);
        mTvUserCountPlayedGame = findViewById(R.id.tv_user_count_played_game);
        mTvQuestionCountSolved = findViewById(R.id.tv_question_count_solved);
        mTvAskQuestions = findViewById(R.id.tv_ask_questions);

        // setAppBarLayout, called here, ends with setExpandedTitleView. That is why the title-bar
        // views must already be bound at this point.
        setQaLayoutView();
        setAppBarLayout();
        setCommentTipsView();
    }

    private void setCommentTipsView() {
        // The stored flag is read but not used: the tip starts hidden, and tapping it records true
        // and hides it again.
        SPUtils spUtils = new SPUtils(_mActivity, "SP_COMMON_NAME");
        spUtils.getBoolean(SP_GAME_DETAIL_WRITE_COMMENT_TIPS, false);
        mFlWriteCommentTips.setVisibility(View.GONE);
        mFlWriteCommentTips.setOnClickListener(v -> {
            spUtils.putBoolean(SP_GAME_DETAIL_WRITE_COMMENT_TIPS, true);
            mFlWriteCommentTips.setVisibility(View.GONE);
        });
    }

    private void setQaLayoutView() {
        GradientDrawable gb = new GradientDrawable();
        // density turns 16 dp into pixels for the rounded orange background of the ask button.
        gb.setCornerRadius(density * 16);
        gb.setColor(Color.parseColor("#FFA200"));
        mTvAskQuestions.setBackground(gb);

        // Placeholder texts shown until setGameQa fills in the real counts from the info reply.
        mTvUserCountPlayedGame.setText(getS(R.string.youxibuhaowanwenwendajiaba));
        mTvQuestionCountSolved.setText(getS(R.string.youxihaobuhaowanzenmewanganjingqingjiaodashenba));

        mTvAskQuestions.setOnClickListener(this);
    }

    private void setAppBarLayout() {
        mAppBarLayout.addOnOffsetChangedListener(new MyAppBarStateChangeListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh is allowed only at offset 0, when the header is fully expanded.
                // Any upward scroll of the app bar disables it.
                if (verticalOffset >= 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
                // Maps the collapse fraction to an alpha value. For example, an offset of -150
                // with a scroll range of 300 gives a scale of 0.5 and an alpha of 128, which is
                // hex "80", so the color is "#80FFFFFF".
                float atScale = Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                int alpha = Math.round(atScale * 255);
                String hexStr = Integer.toHexString(alpha).toUpperCase();
                // Single-digit hex values are left-padded, so alpha 10 becomes "0A" and alpha 0
                // becomes "00". Without the padding the string would have seven digits, which
                // parseColor rejects.
                hexStr = (hexStr.length() == 1 ? "0" + hexStr : hexStr);
                String alphaHexString = "#" + hexStr + "FFFFFF";
                // parseColor throws on a malformed string; the catch keeps the previous title
                // background instead of crashing the scroll.
                try {
                    mLlGameTitle.setBackgroundColor(Color.parseColor(alphaHexString));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onOffsetChanged(appBarLayout, verticalOffset);
            }

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Fully expanded uses the white icons on a transparent bar. Fully collapsed uses
                // the dark icons on white and shows the game name. In between, the title is
                // cleared.
                switch (state) {
                    case EXPANDED:
                        setExpandedTitleView();
                        break;
                    case COLLAPSED:
                        setCollapsedTitleView();
                        break;
                    case IDLE:
                        setTitle("");
                        break;
                    default:
                        break;
                }
            }
        });
        // Applies the expanded look once at start, before any offset change has fired.
        setExpandedTitleView();
    }


    private void setExpandedTitleView() {
        mLlGameTitle.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.transparent));
        setActionBackBar(R.mipmap.ic_actionbar_back_white);
        mIvShare.setImageResource(R.drawable.ic_baseline_share_24_white);
        mIvDownloadManager.setImageResource(R.mipmap.ic_game_detail_download_white);
        // Expanded look: transparent bar, white back, share and download-manager icons.
        setStatusBar(0xCCCCCC);
    }

    private void setCollapsedTitleView() {
        mLlGameTitle.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.white));
        setActionBackBar(R.mipmap.ic_actionbar_back);
        mIvShare.setImageResource(R.drawable.ic_baseline_share_24);
        mIvDownloadManager.setImageResource(R.mipmap.ic_game_detail_download);
        // Collapsed look: white bar and dark icons. The title shows mGameTitle, which stays null
        // until setGameMainInfo has run.
        setStatusBar(0xFFCCCCCC);
        setTitle(mGameTitle);
    }

    private void bindGameDownloadViews() {
        mTvGameDetailFavorite = findViewById(R.id.tv_game_detail_favorite);
        mFlDownload = findViewById(R.id.fl_download);
        mDownloadProgress = findViewById(R.id.download_progress);
        mIvDownload = findViewById(R.id.iv_download);
        mTvDownload = findViewById(R.id.tv_download);
        mTvGameDetailShare = findViewById(R.id.tv_game_detail_share);

        if (mFlDownload != null) {
            GradientDrawable gb = new GradientDrawable();
            // 39 dp of corner radius, converted with density, rounds the download button's
            // main-color background.
            gb.setCornerRadius(density * 39);
            gb.setColor(ContextCompat.getColor(_mActivity, R.color.color_main));
            mFlDownload.setBackground(gb);
        }

        // The button frame and the progress bar share one click handler, so a tap on either starts
        // clickDownload.
        if (mFlDownload != null && mDownloadProgress != null) {
            mFlDownload.setOnClickListener(this);
            mDownloadProgress.setOnClickListener(this);
        }

        if (mTvDownload != null) {
            // The label depends on game_type from the arguments. resumeDownloadTask may replace it
            // later with the download state.
            if (game_type == 3) {
                mTvDownload.setText(getS(R.string.kaishiwan));/*开始玩*/
            } else {
                setGameTag();
            }
        }

        // Needs a login and loaded game info. It then toggles according to isGameFavorite:
        // unfavorite if set, otherwise favorite with isLike 1 and a toast.
        mTvGameDetailFavorite.setOnClickListener(v -> {
            if (!checkLogin()) return;
            if (gameInfoVo == null) return;
            if (isGameFavorite) {
                setGameUnFavorite(gameid);
            } else {
                setGameFavorite(true, gameid, 1);
            }
        });

        // Paints the not-favorited icon at start; setGameMainInfo repaints it from the server
        // flag.
        setGameViewFavorite(isGameFavorite);

        // Opens the write-comment page for a result. onFragmentResult reloads comments from page 1
        // when it comes back with RESULT_OK.
        mTvGameDetailShare.setOnClickListener(v -> {
            if (!checkLogin()) return;
            if (gameInfoVo == null) return;
            startForResult(WriteCommentsFragment.newInstance(String.valueOf(gameid), gameInfoVo.getGamename()), ACTION_WRITE_COMMENT);
        });
    }

    @Override
    public void setInviteData(InviteDataVo.DataBean dataBean) {
        super.setInviteData(dataBean);
    }

    @Override
    public void onShareSuccess() {
        super.onShareSuccess();
        // After the base class handles a successful share, the view model records it by calling
        // addInviteData with 1.
        if (mViewModel != null) {
            mViewModel.addInviteData(1);
        }
    }

    @Override
    public void onEvent(EventCenter eventCenter) {
        super.onEvent(eventCenter);
        // Event code 20020 shows the download tip dot and 20021 hides it. Event 20030 reattaches
        // the download status callback.
        if (eventCenter.getEventCode() == 20020 && mViewDownloadTip != null) {
            mViewDownloadTip.setVisibility(View.VISIBLE);
        } else if (eventCenter.getEventCode() == 20021 && mViewDownloadTip != null) {
            mViewDownloadTip.setVisibility(View.GONE);
        }
        if (eventCenter.getEventCode() == 20030) {
            resumeDownloadTask();
        }
    }

    private void setGameViewFavorite(boolean is_favorite) {
        // The flag is updated only together with the view. If mTvGameDetailFavorite is missing,
        // isGameFavorite keeps its old value.
        if (mTvGameDetailFavorite != null) {
            isGameFavorite = is_favorite;
            int resId = is_favorite ? R.mipmap.ic_game_favorite_2 : R.mipmap.ic_game_favorite_1;
            Drawable drawableTop = _mActivity.getResources().getDrawable(resId);
            mTvGameDetailFavorite.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
            mTvGameDetailFavorite.setText(getS(isGameFavorite ? R.string.yishoucang : R.string.shoucang));
        }
    }

    private void setGameTag() {
        if (mTvDownload != null)
            mTvDownload.setText(getS(R.string.lijixiazai));
    }

    @Override
    public void onClick(View v) {
        // Both download views lead to clickDownload; the ask button opens the game's question
        // list.
        int id = v.getId();
        if (id == R.id.fl_download || id == R.id.download_progress) {
            clickDownload();
        } else if (id == R.id.tv_ask_questions) {
            start(GameQaCollListFragment.newInstance(gameid));
        }
    }

    private void clickDownload() {
        // For game_type 3 the download URL opens in BrowserActivity, and other types go through
        // download. Either way, a game not yet favorited is then favorited quietly.
        if (!checkLogin()) return;
        if (gameInfoVo == null) return;
        Logger.e(gameInfoVo.getGame_download_url());
        if (game_type == 3) {
            BrowserActivity.newInstance(_mActivity, gameInfoVo.getGame_download_url(), true, this.gameInfoVo.getGamename(), String.valueOf(gameid));
        } else
            download();
        if (gameInfoVo.getIs_favorite() == 0) {
            // isLike 2 with showTips false sends the favorite request without any toast, success
            // or failure.
            setGameFavorite(false, gameInfoVo.getGameid(), 2);
        }
    }

    private void download() {
        // Taps within 500 ms of the last accepted one are dropped. For example, taps at 1000 and
        // 1400 ms start one task, and a tap at 1600 ms is accepted again.
        if (System.currentTimeMillis() - lastClick <= 500) {
            return;
        }
        lastClick = System.currentTimeMillis();
        // Checks run in a fixed order: deny flag, iOS-only game, server error text, then URL
        // verification. The first failing check shows its warning and stops.
        if (gameInfoVo.getIs_deny() == 1) {
            ToastT.warning(_mActivity, getS(R.string.down1));
            return;
        }
        if (gameInfoVo.isIOSGameOnly()) {
            ToastT.warning(_mActivity, getS(R.string.down2));
            return;
        }
        String error = gameInfoVo.getGame_download_error();
        if (!TextUtils.isEmpty(error)) {
            ToastT.warning(_mActivity, error);
            return;
        }
        if (!CommonUtils.downloadUrlVerification(gameInfoVo.getGame_download_url())) {
            ToastT.warning(_mActivity, getS(R.string.down3));
            return;
        }

        // The existing task is looked up by game id. Without one, a new DownBeanVo is built from
        // the game info; otherwise the stored task keeps its URL.
        DownBeanVo vo = MyDownloadManager.INSTANCE.getTaskByGameID(String.valueOf(gameInfoVo.getGameid()));
        if (vo == null) {
            vo = new DownBeanVo();
            vo.game_id = String.valueOf(gameInfoVo.getGameid());
            vo.gameName = gameInfoVo.getGamename();
            vo.gameIcon = gameInfoVo.getGameicon();
            String clientPackageName = gameInfoVo.getClient_package_name();
            String clientVersionName = gameInfoVo.getClient_version_name();
            vo.packageName = BTUtils.INSTANCE.getPackageName(clientPackageName, clientVersionName);
            // The global-edition build rewrites the URL before storing it in the new task.
            if (AppBuildConfig.INSTANCE.getIS_GLOBAL_EDITION()) {
                // The global edition swaps the first "d1" in the URL, the host's, for "d3".
                vo.url = gameInfoVo.getGame_download_url().replaceFirst("d1", "d3");
            } else {
                vo.url = gameInfoVo.getGame_download_url();
            }
            vo.gameType = gameInfoVo.getGame_type();
            vo.need_split_apk = gameInfoVo.getNeed_split_apk();
        } else {
            // For a known task, only the package name, split-apk flag and game type are refreshed,
            // and the change is written back through DownDbHelper before the run.
            String clientPackageName = gameInfoVo.getClient_package_name();
            String clientVersionName = gameInfoVo.getClient_version_name();
            vo.packageName = BTUtils.INSTANCE.getPackageName(clientPackageName, clientVersionName);

            vo.need_split_apk = gameInfoVo.getNeed_split_apk();
            vo.gameType = gameInfoVo.getGame_type();
            DownDbHelper.getInstance().updateTask(vo);
        }

        MyDownloadManager.INSTANCE.runTask(vo);
        // After 500 ms on a background thread, resumeDownloadTask attaches the status callback for
        // the task that runTask just started.
        new Thread(() -> {
            try {
                Thread.sleep(500);
                resumeDownloadTask();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    private void resumeDownloadTask() {
        // Returns early until the info reply has set gameInfoVo. Otherwise the task lookup runs on
        // a background thread and each UI change is posted with runOnUiThread.
        if (gameInfoVo == null) return;
        new Thread(() -> {
            String gameId = String.valueOf(gameInfoVo.getGameid());
            DownBeanVo myBean = MyDownloadManager.INSTANCE.getTaskByGameID(gameId);
            if (myBean != null) {
                // The task id is added to the manager's id list, and a callback keyed by that id
                // is put into its notify map. A later call for the same task replaces the earlier
                // callback under that key.
                MyDownloadManager.INSTANCE.getTaskIDs().add(myBean.taskId);
                MyDownloadManager.INSTANCE.getNotifyMap().put(myBean.taskId, (status, current, total) -> _mActivity.runOnUiThread(() -> {
                    // Maps each DownloadManager status to a button label. Only the running state
                    // shows the progress bar; finished downloads read as start or install,
                    // depending on whether the package is installed.
                    switch (status) {
                        case DownloadManager.STATUS_PENDING:
                            mDownloadProgress.setVisibility(View.GONE);
                            mTvDownload.setText(getS(R.string.dengdaixiazai));
                            break;
                        case DownloadManager.STATUS_FAILED:
                            mDownloadProgress.setVisibility(View.GONE);
                            mTvDownload.setText(getS(R.string.lijixiazai));
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            mDownloadProgress.setVisibility(View.GONE);
                            if (AppUtils.isAppInstalled(myBean.packageName)) {
                                mTvDownload.setText(R.string.kaishiyouxi);/*开始游戏*/
                            } else {
                                mTvDownload.setText(getS(R.string.anzhuangyouxi));/*安装游戏*/
                            }
                            break;
                        case DownloadManager.STATUS_PAUSED:
                            mDownloadProgress.setVisibility(View.GONE);
                            mTvDownload.setText(getS(R.string.jixuxiazai));
                            break;
                        case DownloadManager.STATUS_RUNNING:
                            mDownloadProgress.setVisibility(View.VISIBLE);
                            // fraction is the percentage times 100, computed in long arithmetic
                            // through the 10000L factor. For example, current 3456 of total 10000
                            // gives fraction 3456.
                            long fraction = ((current * 10000L) / total);
                            String fractionStr = String.valueOf(fraction);
                            String percentStr = "100";
                            // The digits are formatted as a percentage with two decimals: 3456
                            // becomes "34.56", 123 becomes "1.23", 50 becomes "0.50" and 7 becomes
                            // "0.07". A five-digit value such as 10000 keeps the default "100".
                            switch (fractionStr.length()) {
                                case 1:
                                    percentStr = "0.0" + fractionStr;
                                    break;
                                case 2:
                                    percentStr = "0." + fractionStr;
                                    break;
                                case 3:
                                    percentStr = new StringBuffer(fractionStr).insert(1, ".").toString();
                                    break;
                                case 4:
                                    percentStr = new StringBuffer(fractionStr).insert(2, ".").toString();
                                    break;
                            }
                            mTvDownload.setText(getS(R.string.yixiazai) + percentStr + "%");
                            // The bar's maximum and progress are the raw byte counts, both
                            // narrowed to int.
                            mDownloadProgress.setMax((int) total);
                            mDownloadProgress.setProgress((int) current);
                            break;
                    }
                }));
            } else {
                // Without a task, the label depends on whether the client package is installed. An
                // empty package name leaves the button as it was.
                if (!TextUtils.isEmpty(gameInfoVo.getClient_package_name())) {
                    if (AppUtils.isAppInstalled(gameInfoVo.getClient_package_name())) {
                        _mActivity.runOnUiThread(() -> {
                            mDownloadProgress.setVisibility(View.GONE);
                            mTvDownload.setText(getS(R.string.kaishiyouxi));
                        });
                    } else {
                        _mActivity.runOnUiThread(() -> {
                            mDownloadProgress.setVisibility(View.GONE);
                            mTvDownload.setText(getS(R.string.lijixiazai));
                        });
                    }
                }
            }
        }).start();
    }

    private void refresh(Progress progress) {
        // Drives the button from a Progress whose fraction runs from 0 to 1. For example, 0.4567
        // sets the bar to 45 of 100 and the label to "45.67", following the "#0.00" pattern.
        if (progress == null) return;
        if (progress.status == Progress.LOADING || progress.status == Progress.WAITING) {
            float fraction = progress.fraction;
            mDownloadProgress.setVisibility(View.VISIBLE);
            mDownloadProgress.setMax(100);
            mDownloadProgress.setProgress((int) (fraction * 100));
            DecimalFormat df = new DecimalFormat("#0.00");
            String percent = df.format(fraction * 100);
            mTvDownload.setText(getS(R.string.yixiazai) + percent + "%");
        } else if (progress.status == Progress.PAUSE) {
            mTvDownload.setText(getS(R.string.zantingzhong));
            float fraction = progress.fraction;
            mDownloadProgress.setVisibility(View.VISIBLE);
            mDownloadProgress.setMax(100);
            mDownloadProgress.setProgress((int) (fraction * 100));
        } else if (progress.status == Progress.ERROR) {
            mTvDownload.setText(getS(R.string.xiazaizantingdianjijixu));
            mDownloadProgress.setVisibility(View.VISIBLE);
        } else if (progress.status == Progress.FINISH) {
            // On finish, the label shows open if the package in extra1 is available, install if
            // the downloaded file still exists, and download otherwise.
            DownloadBean bean = (DownloadBean) progress.extra1;
            String pkgName = bean == null ? "" : bean.getPackageName();
            mDownloadProgress.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(pkgName) && AppUtil.isAppAvailable(_mActivity, pkgName)) {
                mTvDownload.setText(getS(R.string.dakai));
            } else {
                File file = new File(progress.filePath);
                if (file.exists()) {
                    mTvDownload.setText(getS(R.string.anzhuang));
                } else {
                    mTvDownload.setText(getS(R.string.lijixiazai));
                }
            }
        } else if (progress.status == Progress.NONE) {
            mTvDownload.setText(getS(R.string.jixuxiazai));
            mDownloadProgress.setVisibility(View.VISIBLE);
            mDownloadProgress.setMax(100);
            mDownloadProgress.setProgress((int) (progress.fraction * 100));
        }
    }

    @Override
    protected void onUserReLogin() {
        super.onUserReLogin();
        // After a new login, the info is fetched again and the download callback is reattached.
        getGameInfoData();
        resumeDownloadTask();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Becoming visible again reattaches the download callback, because onStop cleared the
            // manager's map.
            resumeDownloadTask();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeDownloadTask();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears MyDownloadManager's map when the page stops; onResume and onHiddenChanged
        // register again through resumeDownloadTask.
        MyDownloadManager.INSTANCE.clearMap();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStateRefresh() {
        super.onStateRefresh();
        // A state refresh reloads the info and page 1 of both lists, the same as pull-to-refresh.
        getNewWorkData();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply reloads anything. Both reloads reset their page to 1 first, so
        // the list is cleared and its no-more state is reset.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case ACTION_TRANSACTION_GOOD_DETAIL:
                transactionPage = 1;
                getTransactionList();
                break;
            case ACTION_WRITE_COMMENT:
                commentPage = 1;
                getCommentList();
                break;
        }
    }

    //ui===========================================================================================

    private void setGameMainInfo() {
        // Fills the header from gameInfoVo. It runs after getGameInfoData has overwritten
        // game_type, so the type checks below use the server value.
        if (gameInfoVo == null) return;
        if (mViewMidLine != null) mViewMidLine.setVisibility(View.VISIBLE);
        mGameTitle = gameInfoVo.getGamename();
        Log.e("EEE", "" + gameInfoVo.getNeed_split_apk());
        Log.e("EEE", "" + gameInfoVo.getGame_download_url());
        GlideUtils.loadRoundImage(_mActivity, gameInfoVo.getGameicon(), mGameIconIV);

        // Glide.with throws for a destroyed activity, so the blurred background is skipped once
        // the activity is gone.
        if (!_mActivity.isDestroyed()) {
            Glide.with(_mActivity)
                    .asBitmap()
                    .load(gameInfoVo.getGameicon())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (resource != null) {
                                // The game icon is loaded a second time as a bitmap and blurred
                                // into the header background.
                                CommonUtils.setBlurImage(mIvGameBg, resource);
                            }
                        }
                    });
        }

        if (mTvGameName != null) {
            mTvGameName.setText(gameInfoVo.getGamename());
        }
        setGameTypes();
        if (mTvGameSize != null) {
            // The size is shown in megabytes, for example 120 gives "120M". It and the divider are
            // hidden for game_type 3 or a size of 0.
            mTvGameSize.setText(gameInfoVo.getClient_size() + "M");
            if (game_type == 3 || gameInfoVo.getClient_size() == 0) {
                if (mViewMidLine != null) mViewMidLine.setVisibility(View.GONE);
                mTvGameSize.setVisibility(View.GONE);
            }
        }
        if (mTvGameIntro != null) {
            // The summary is wrapped in quotes; an empty summary hides the divider but leaves the
            // quotes shown.
            mTvGameIntro.setText("\"" + gameInfoVo.getGame_summary() + "\"");
            if (TextUtils.isEmpty(gameInfoVo.getGame_summary())) {
                mViewMidLine.setVisibility(View.GONE);
            }
        }

        if (mTvGameDiscount != null) {
            // Shows discount1 first; setGameDiscount may then replace it with discount for the two
            // visible discount modes.
            mTvGameDiscount.setText(String.valueOf(gameInfoVo.getDiscount1()));
        }
        setGameDiscount();
        setBtGameTag();
        // The server's is_favorite value 1 marks the game as favorited; any other value shows it
        // as not favorited.
        setGameViewFavorite(gameInfoVo.getIs_favorite() == 1);
        setTabCount();
        setGameQa();
    }

    private void setBtGameTag() {
        // Only game_type 1 shows the label cloud. Each label becomes a tag with 4 dp side margins
        // and 3 dp top and bottom margins; an empty or null label list hides the cloud.
        if (game_type == 1) {
            mFlexboxLayout.removeAllViews();
            if (mFlCloudLayout != null && mFlexboxLayout != null) {
                if (gameInfoVo.getGame_labels() != null && gameInfoVo.getGame_labels().size() > 0) {
                    mFlCloudLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < gameInfoVo.getGame_labels().size(); i++) {
                        View tagView = createTagView(gameInfoVo.getGame_labels().get(i));
                        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins((int) (4 * density), (int) (3 * density), (int) (4 * density), (int) (3 * density));
                        mFlexboxLayout.addView(tagView, params);
                    }
                } else {
                    mFlCloudLayout.setVisibility(View.GONE);
                }
            }
        } else {
            mFlCloudLayout.setVisibility(View.GONE);
        }
    }

    private void setGameDiscount() {
        // The box is hidden for game_type 1. For other types, showDiscount 0 hides it, 1 shows a
        // plain discount with the extra text, and 2 shows a two-line flash discount.
        mLlLayoutGameRecycleDiscount.setVisibility(View.GONE);
        if (1 == game_type) {
            mFlDiscount.setVisibility(View.GONE);
        } else {
            mFlDiscount.setVisibility(View.VISIBLE);
            mLlLayoutGameDiscount.setVisibility(View.VISIBLE);
            try {
                if (gameInfoVo.showDiscount() == 0) {
                    mFlDiscount.setVisibility(View.GONE);
                } else if (gameInfoVo.showDiscount() == 1) {
                    mTvGameDiscount.setText(String.valueOf(gameInfoVo.getDiscount()));
                    mTvStrDiscount.setVisibility(View.VISIBLE);
                    mFlDiscount.setBackgroundResource(R.mipmap.ic_game_detail_discount);
                } else if (gameInfoVo.showDiscount() == 2) {
                    mTvStrDiscount.setVisibility(View.GONE);
                    mFlDiscount.setBackgroundResource(R.mipmap.ic_game_detail_discount_2);
                    // With a flash discount of 3.5 and a regular discount of 5, the flash text
                    // fills the first line at 17 sp. The regular text is on the second line at 12
                    // sp, struck through; the spans start at the flash string's length.
                    String discountStr = (gameInfoVo.getDiscount() + getS(R.string.zhe));
                    String discountStr2 = (gameInfoVo.getFlash_discount() + getS(R.string.zhe));
                    SpannableString spannableString = new SpannableString(discountStr2 + "\n" + discountStr);
                    spannableString.setSpan(new AbsoluteSizeSpan(17, true), 0, discountStr2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan(12, true), discountStr2.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StrikethroughSpan(), discountStr2.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    mTvGameDiscount.setMovementMethod(LinkMovementMethod.getInstance());
                    mTvGameDiscount.setText(spannableString);
                }
                mTvGameDiscount.setGravity(Gravity.CENTER);
            } catch (Exception e) {
                e.printStackTrace();
                mFlDiscount.setVisibility(View.GONE);
            }
        }
    }

    private void setGameTypes() {
        // Rebuilds the top label row with 6 dp right margins. game_type 1 uses the outlined grey
        // tags, other types use tags filled with each label's own color.
        mLlGameType.removeAllViews();
        for (int i = 0; i < gameInfoVo.getTop_labels().size(); i++) {
            View tagView = game_type == 1 ? createBTTypeTags(gameInfoVo.getTop_labels().get(i)) : createTagView(gameInfoVo.getTop_labels().get(i));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, (int) (6 * density), 0);
            mLlGameType.addView(tagView, params);
        }
    }

    /**
     * Outlined tag: grey text, white fill and a 1 dp light-grey border, with a corner radius of 24
     * dp and 10 sp text.
     */
    private View createBTTypeTags(GameInfoVo.GameLabelsBean bean) {
        TextView textView = new TextView(_mActivity);
        textView.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        textView.setPadding((int) (4 * density), (int) (1 * density), (int) (4 * density), (int) (1 * density));
        textView.setIncludeFontPadding(false);
        textView.setGravity(Gravity.CENTER);
        textView.setText(bean.getLabel_name());
        textView.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_8e8e94));

        GradientDrawable gb = new GradientDrawable();
        gb.setColor(ContextCompat.getColor(_mActivity, R.color.white));
        gb.setCornerRadius(24 * density);
        gb.setStroke((int) (1 * density), ContextCompat.getColor(_mActivity, R.color.color_cccccc));
        textView.setBackground(gb);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

        return textView;
    }

    /**
     * Filled tag 20 dp high with white 10 sp text on the label's background color. Its 6 dp side
     * padding replaces the 4 dp set above.
     */
    private View createTagView(GameInfoVo.GameLabelsBean bean) {
        TextView textView = new TextView(_mActivity);
        textView.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        textView.setPadding((int) (4 * density), (int) (1 * density), (int) (4 * density), (int) (1 * density));
        textView.setIncludeFontPadding(false);
        textView.setGravity(Gravity.CENTER);
        textView.setText(bean.getLabel_name());

        GradientDrawable gb = new GradientDrawable();
        textView.setTextColor(Color.parseColor("#FFFFFF"));

        // A malformed or missing background color falls back to the app's main color rather than
        // failing the whole label row.
        try {
            gb.setColor(Color.parseColor(bean.getBgcolor()));
        } catch (Exception e) {
            e.printStackTrace();
            gb.setColor(ContextCompat.getColor(_mActivity, R.color.color_main));
        }
        gb.setCornerRadius(24 * density);

        textView.setPadding((int) (6 * density), (int) (1 * density), (int) (6 * density), (int) (1 * density));
        textView.setBackgroundDrawable(gb);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (20 * density));
        textView.setLayoutParams(lp);
        return textView;
    }

    private void setTabCount() {
        // Shows the comment count on tab 1 and the goods count on tab 2. A count of 0 or less
        // hides the badge instead of showing a dot.
        if (gameInfoVo == null) return;
        if (mSlidingTabLayout == null) return;
        int comCount = gameInfoVo.getComment_count();
        if (comCount > 0) {
            showTabCount(1, comCount);
        } else {
            mSlidingTabLayout.hideMsg(1);
        }
        int transCount = gameInfoVo.getGoods_count();
        if (transCount > 0) {
            showTabCount(2, transCount);
        } else {
            mSlidingTabLayout.hideMsg(2);
        }
    }

    /**
     * Records, per tab position, that the badge margin was already set, so setMsgMargin runs once
     * per tab for the life of the fragment.
     */
    private SparseArray<Boolean> mInitSetMap = new SparseArray<>();

    private void showTabCount(int position, int msgNum) {
        try {
            if (mSlidingTabLayout != null) {
                int count = mSlidingTabLayout.getTabCount();
                // A position past the last tab is clamped to it; for example, position 3 with
                // three tabs becomes 2.
                if (position >= count) {
                    position = count - 1;
                }

                // The code treats child 0 of the SlidingTabLayout as the strip that holds the tab
                // views. Any failure in this lookup is caught, and the badge is left as it was.
                LinearLayout tabLayout = ((LinearLayout) mSlidingTabLayout.getChildAt(0));
                if (tabLayout != null) {
                    View tabView = tabLayout.getChildAt(position);
                    MsgView msgTipTV = tabView.findViewById(R.id.rtv_msg_tip);
                    if (msgTipTV != null) {
                        showCount(msgTipTV, msgNum);

                        // On the first call for a position, the margin is set and recorded, then
                        // the method returns. A later call finds true and returns before reaching
                        // the margin code.
                        if (mInitSetMap.get(position) == null) {
                            mSlidingTabLayout.setMsgMargin(position, 4, 2);
                            mInitSetMap.put(position, true);
                            return;
                        }

                        boolean hasInitSet = mInitSetMap.get(position);
                        if (hasInitSet) {
                            return;
                        }

                        mSlidingTabLayout.setMsgMargin(position, 4, 2);
                        mInitSetMap.put(position, true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes a badge by count. 0 or less gives a 5 dp empty dot, 1 to 9 an 18 dp circle, 10 to 999
     * a wrap-width pill with 6 dp side padding, and 1000 or more the text "999+". All badges other
     * than the dot are 18 dp high.
     */
    public static void showCount(MsgView tipTextView, int msgNum) {
        if (tipTextView == null) return;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tipTextView.getLayoutParams();
        DisplayMetrics dm = tipTextView.getResources().getDisplayMetrics();

        tipTextView.setVisibility(View.VISIBLE);

        if (msgNum <= 0) {
            tipTextView.setStrokeWidth(0);
            tipTextView.setText("");
            lp.width = (int) (5 * dm.density);
            lp.height = (int) (5 * dm.density);
            tipTextView.setLayoutParams(lp);
        } else {
            lp.height = (int) (18 * dm.density);
            if (msgNum > 0 && msgNum < 10) { //圆
                lp.width = (int) (18 * dm.density);
                tipTextView.setText(msgNum + "");
            } else if (msgNum > 9 && msgNum < 1000) { //胶囊-圆角矩形
                lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                tipTextView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                tipTextView.setText(msgNum + "");
            } else { //数字超过三位显示  999+
                lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                tipTextView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                tipTextView.setText("999+");
            }
            tipTextView.setLayoutParams(lp);
        }
    }

    private void setGameQa() {
        // A play count of 0 keeps a prompt text. Otherwise a span-styled sentence is built around
        // getPlayCountStr, but the view is then set to the R.string.wanjiawendaqu text.
        if (gameInfoVo.getPlay_count() == 0) {
            mTvUserCountPlayedGame.setText(getS(R.string.youxihaobuhaowanwenwendajiaba));
        } else {
            StringBuilder mString = new StringBuilder();
            String wan = gameInfoVo.getPlayCountStr();
            mString.append(getS(R.string.you3));
            int start = mString.toString().length();
            mString.append(wan);
            int end = mString.toString().length();
            mString.append(getS(R.string.renwanguogaiyouxi));
            SpannableString spannableString = new SpannableString(mString.toString());
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA200")), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // When the count string ends with the R.string.wan4 suffix, the size span stops one
            // character short, so only the digits get the larger size.
            if (wan.endsWith(getS(R.string.wan4))) {
                spannableString.setSpan(new AbsoluteSizeSpan((int) (density * 17)), start, end - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(new AbsoluteSizeSpan((int) (density * 17)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            mTvUserCountPlayedGame.setText(getS(R.string.wanjiawendaqu));
        }

        int achieveCount = gameInfoVo.getAnswer_count();
        int allCount = gameInfoVo.getQuestion_count();
        // With no questions, a prompt is shown. Otherwise the question and answer counts,
        // formatted by CommonUtils.formatNumber, fill an HTML string resource.
        if (allCount == 0) {
            mTvQuestionCountSolved.setText(getS(R.string.youxihaobuhaowanzenmewanganjingqingjiaodashenba));
        } else {
            String strQA = _mActivity.getResources().getString(R.string.string_game_solved_count, CommonUtils.formatNumber(allCount), CommonUtils.formatNumber(achieveCount));
            mTvQuestionCountSolved.setText(Html.fromHtml(strQA));
        }
    }

    private void setMsgViewBg(MsgView msgView, boolean isSelect) {
        // Selected badges get a light orange fill with orange text; the others get a light grey
        // fill with grey text.
        if (msgView == null) return;
        if (isSelect) {
            msgView.setBackgroundColor(Color.parseColor("#FFE6D9"));
            msgView.setTextColor(Color.parseColor("#FF5400"));
        } else {
            msgView.setBackgroundColor(Color.parseColor("#EBEBEB"));
            msgView.setTextColor(Color.parseColor("#666666"));
        }
    }

    //data=========================================================================================
    private void getNewWorkData() {
        // The three requests run independently, and each reply handler updates only its own part
        // of the page. The paging counters reset to 1 just before their own request.
        getGameInfoData();

        transactionPage = 1;
        getTransactionList();

        commentPage = 1;
        getCommentList();
    }

    private void getGameInfoData() {
        if (mViewModel != null) {
            // onAfter stops the pull-to-refresh spinner once the info reply has been handled,
            // whether it succeeded or not.
            mViewModel.getGameDetailInfo(gameid, new OnBaseCallback<GameDataVo>() {
                @Override
                public void onAfter() {
                    super.onAfter();
                    if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
                        mSwipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onSuccess(GameDataVo data) {
                    if (data == null) return;
                    if (data.isStateOK()) {
                        GameInfoVo game = data.getData();
                        if (game != null) {
                            gameInfoVo = game;
                            // game_type takes the server value before setGameMainInfo, because the
                            // header's labels, discount box and size visibility all branch on it.
                            game_type = gameInfoVo.getGame_type();
                            setGameMainInfo();
                            // The welfare list is rebuilt from scratch. The rows go in this order:
                            // trial info for game_type 1 only, benefit, rebate, activities when
                            // non-empty, description, servers, cards, similar games when present,
                            // then the no-more footer.
                            mAdapter1.clear();
                            if (game_type == 1) {
                                if (gameInfoVo.getTrial_info() != null)
                                    mAdapter1.addData(gameInfoVo.getTrial_info());
                            }
                            if (!TextUtils.isEmpty(gameInfoVo.getBenefit_content())) {
                                mAdapter1.addData(gameInfoVo.getGameWelfareVo());
                            }
                            if (!TextUtils.isEmpty(gameInfoVo.getRebate_content()) || !TextUtils.isEmpty(gameInfoVo.getRebate_flash_content())) {
                                mAdapter1.addData(gameInfoVo.getGameRebateVo());
                            }
                            GameActivityVo gameActivityVo = gameInfoVo.getGameActivityVo();
                            if (gameActivityVo.getItemCount() > 0)
                                mAdapter1.addData(gameActivityVo);

                            mAdapter1.addData(gameInfoVo.getGameDesVo());
                            mAdapter1.addData(gameInfoVo.getGameServerListVo());
                            mAdapter1.addData(gameInfoVo.getGameCardListVo());
                            if (gameInfoVo.getLike_game_list() != null && !gameInfoVo.getLike_game_list().isEmpty())
                                mAdapter1.addData(gameInfoVo.getGameLikeListVo());
                            mAdapter1.addData(new NoMoreDataVo());
                            // Rows from onListFilled come after the footer, and
                            // notifyDataSetChanged then shows the whole list at once.
                            onListFilled(1, mAdapter1, gameInfoVo);
                            mAdapter1.notifyDataSetChanged();
                            // The info has just been set, so the download callback can be attached
                            // and the header pushed back to expanded.
                            resumeDownloadTask();
                            forceAppBarExpanded();
                        }
                    } else {
                        // A reply that is not OK only toasts its message and leaves the header and
                        // list as they were.
                        ToastT.error(_mActivity, data.getMsg());
                    }
                }
            });
        }
    }

    private void getTransactionList() {
        if (mViewModel != null) {
            // A reload from page 1 clears the list's no-more state, so load-more works again after
            // a previous last page.
            if (transactionPage == 1 && mRecyclerView3 != null) {
                mRecyclerView3.setNoMore(false);
            }
            mViewModel.getTransactionListData(gameid, transactionPage, transactionPageCount, new OnBaseCallback<TradeGoodInfoListVo>() {
                @Override
                public void onAfter() {
                    super.onAfter();
                    // loadMoreComplete runs after every reply, even a failed one, so the loading
                    // footer does not stay stuck.
                    if (mRecyclerView3 != null)
                        mRecyclerView3.loadMoreComplete();
                }

                @Override
                public void onSuccess(TradeGoodInfoListVo data) {
                    setTransactionList(data);
                }
            });
        }
    }

    private void getCommentList() {
        if (mViewModel != null) {
            if (commentPage == 1 && mRecyclerView2 != null) {
                mRecyclerView2.setNoMore(false);
            }
            mViewModel.getCommentListData(gameid, commentPage, commentPageCount, new OnBaseCallback<CommentListVo>() {
                @Override
                public void onAfter() {
                    super.onAfter();
                    if (mRecyclerView2 != null)
                        mRecyclerView2.loadMoreComplete();
                }

                @Override
                public void onSuccess(CommentListVo data) {
                    setCommentList(data);
                }
            });
        }
    }


    private void setTransactionList(TradeGoodInfoListVo data) {
        // Page 1 replaces the list and later pages are appended. A null reply does nothing, and a
        // reply that is not OK only toasts.
        if (data != null) {
            if (data.isStateOK()) {
                if (data.getData() != null && !data.getData().isEmpty()) {
                    if (transactionPage == 1) {
                        mAdapter3.clear();
                    }
                    mAdapter3.addAllData(data.getData());
                    if (data.getData().size() < transactionPageCount) {
                        // A short page means the last page has been reached; a later one gets the
                        // no-more footer. A page value of -1 stops onLoadMore from asking for more.
                        if (transactionPage > 1)
                            mAdapter3.addData(new NoMoreDataVo());
                        transactionPage = -1;
                        mRecyclerView3.setNoMore(true);
                    }
                } else {
                    // An empty page 1 shows the empty-state row with 24 dp top padding. An empty
                    // later page adds the no-more footer, and either way paging stops.
                    if (transactionPage == 1) {
                        mAdapter3.clear();
                        EmptyDataVo emptyDataVo = new EmptyDataVo(R.mipmap.img_empty_data_2)
                                .setLayout(2)
                                .setPaddingTop((int) (24 * density));
                        mAdapter3.addData(emptyDataVo);
                    } else {
                        mAdapter3.addData(new NoMoreDataVo());
                    }
                    transactionPage = -1;
                    mRecyclerView3.setNoMore(true);
                }
                mAdapter3.notifyDataSetChanged();
            } else {
                ToastT.error(_mActivity, data.getMsg());
            }
        }
    }

    private void setCommentList(CommentListVo data) {
        if (data != null) {
            if (data.isStateOK()) {
                if (data.getData() != null && !data.getData().isEmpty()) {
                    if (commentPage == 1) {
                        mAdapter2.clear();
                    }
                    mAdapter2.addAllData(data.getData());
                    // For example, with 12 per page, a first page of 7 comments shows them with no
                    // footer. A third page of 5 appends them plus the footer, and paging stops.
                    if (data.getData().size() < transactionPageCount) {
                        if (commentPage > 1)
                            mAdapter2.addData(new NoMoreDataVo());
                        commentPage = -1;
                        mRecyclerView2.setNoMore(true);
                    }
                } else {
                    if (commentPage == 1) {
                        mAdapter2.clear();
                        EmptyDataVo emptyDataVo = new EmptyDataVo(R.mipmap.img_empty_data_2)
                                .setLayout(2)
                                .setPaddingTop((int) (24 * density));
                        mAdapter2.addData(emptyDataVo);
                    } else {
                        mAdapter2.addData(new NoMoreDataVo());
                    }
                    commentPage = -1;
                    mRecyclerView2.setNoMore(true);
                }
                // onListFilled runs after every OK comment page. gameInfoVo is still null if the
                // info reply has not come back yet.
                onListFilled(2, mAdapter2, gameInfoVo);
                mAdapter2.notifyDataSetChanged();
            } else {
                ToastT.error(_mActivity, data.getMsg());
            }
        }
    }

    private void setGameFavorite(boolean showTips, int gid, int isLike) {
        // showTips and isLike come from the caller: the favorite button passes true and 1,
        // clickDownload passes false and 2. A successful reply marks the game favorited in both
        // the view and gameInfoVo.
        if (mViewModel != null) {
            this.isShowGameFavoriteTips = showTips;
            mViewModel.setGameFavorite(gid, isLike, new OnBaseCallback() {
                @Override
                public void onSuccess(BaseVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            setGameViewFavorite(true);
                            if (gameInfoVo != null) {
                                gameInfoVo.setIs_favorite(1);
                            }
                            if (isShowGameFavoriteTips)
                                ToastT.success(_mActivity, R.string.string_game_favorite_success);
                        } else {
                            if (isShowGameFavoriteTips)
                                ToastT.error(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }

    private void setGameUnFavorite(int gid) {
        // A successful reply clears the favorite state in the view and in gameInfoVo; both
        // outcomes always toast.
        if (mViewModel != null) {
            mViewModel.setGameUnFavorite(gid, new OnBaseCallback() {
                @Override
                public void onSuccess(BaseVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            setGameViewFavorite(false);
                            if (gameInfoVo != null) {
                                gameInfoVo.setIs_favorite(0);
                            }
                            ToastT.success(_mActivity, R.string.string_game_cancel_favorite_success);
                        } else {
                            ToastT.error(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }

    //礼包
    public void getCardInfo(int gift_id) {
        // Requests the card for gift_id and shows it in the shared gift dialog, passing along the
        // SDK flag and package name.
        if (mViewModel != null) {
            mViewModel.getCardInfo(gameid, gift_id, new OnBaseCallback<GetCardInfoVo>() {
                @Override
                public void onSuccess(GetCardInfoVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            if (data.getData() != null) {
                                if (cardDialogHelper == null) {
                                    cardDialogHelper = new CardDialogHelper(GameDetailInfoFragment.this);
                                }
                                cardDialogHelper.showGiftDialog(data.getData().getCard(), isFromSDK, SDKPackageName);
                            }
                        } else {
                            ToastT.error(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }

    //礼包兑换码
    public void getTaoCardInfo(int gift_id) {
        // Same flow as getCardInfo, but through the code lookup request and the search-card
        // dialog.
        if (mViewModel != null) {
            mViewModel.getTaoCardInfo(gameid, gift_id, new OnBaseCallback<GetCardInfoVo>() {
                @Override
                public void onSuccess(GetCardInfoVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            if (data.getData() != null) {
                                if (cardDialogHelper == null) {
                                    cardDialogHelper = new CardDialogHelper(GameDetailInfoFragment.this);
                                }
                                cardDialogHelper.showSearchCardDialog(data.getData().getCard(), isFromSDK, SDKPackageName);
                            }
                        } else {
                            ToastT.error(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }

    //充值礼包
    public void payCardInfo(GameInfoVo.CardlistBean gift) {
        // Opens the pay-card page for the gift only once the game info has loaded.
        if (gameInfoVo == null) return;
        start(PayCardInfoFragment.newInstance(gift));
    }

    public void setCommentReply(final Dialog mDialog, final View clickView, final String strContent, final String rToUid, final int cid) {
        if (mViewModel != null) {
            // onBefore disables the tapped view and shows loading, and onAfter re-enables it, so
            // repeat taps are blocked while the request runs. On success the dialog closes and the
            // reply is added locally, without reloading the list.
            mViewModel.setCommentReply(cid, strContent, rToUid, new OnBaseCallback() {
                @Override
                public void onAfter() {
                    super.onAfter();
                    clickView.setEnabled(true);
                    loadingComplete();
                }

                @Override
                public void onBefore() {
                    super.onBefore();
                    clickView.setEnabled(false);
                    loading();
                }

                @Override
                public void onSuccess(BaseVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            if (mDialog != null && mDialog.isShowing())
                                mDialog.dismiss();
                            ToastT.success(_mActivity, getS(R.string.huifuchenggong));
                            refreshCommentReply(strContent, cid);
                        } else {
                            ToastT.error(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }

    private void refreshCommentReply(String strContent, final int cid) {
        if (mAdapter2 == null) return;
        // Builds the new reply from the logged-in user's id, nickname and icon, so nothing is
        // added when no one is logged in.
        if (!UserInfoModel.getInstance().isLogined()) return;
        int uid = UserInfoModel.getInstance().getUserInfo().getUid();
        String user_nickname = UserInfoModel.getInstance().getUserInfo().getUser_nickname();
        String user_icon = UserInfoModel.getInstance().getUserInfo().getUser_icon();
        int index = 0;
        try {
            for (CommentInfoVo.DataBean vo : (List<CommentInfoVo.DataBean>) mAdapter2.getData()) {
                // index is raised before the comparison, so the notified position is the match's
                // list position plus one; for example, the first row notifies 1.
                index++;
                if (vo.getCid() == cid) {
                    CommentInfoVo.ReplyInfoVo replyVo = new CommentInfoVo.ReplyInfoVo();
                    replyVo.setCid(cid);
                    replyVo.setContent(strContent);
                    replyVo.setUid(uid);
                    CommunityInfoVo community_info = new CommunityInfoVo();
                    community_info.setUser_id(uid);
                    community_info.setUser_nickname(user_nickname);
                    community_info.setUser_icon(user_icon);
                    replyVo.setCommunity_info(community_info);

                    vo.setReply_count(vo.getReply_count() + 1);
                    // The reply count goes up by one, and the new reply is placed first in the
                    // comment's reply list, which is created if it was null.
                    if (vo.getReply_list() == null) {
                        List<CommentInfoVo.ReplyInfoVo> list = new ArrayList<>();
                        list.add(replyVo);
                        vo.setReply_list(list);
                    } else {
                        vo.getReply_list().add(0, replyVo);
                    }
                    mAdapter2.notifyItemChanged(index);
                    break;
                }
            }
        } catch (Exception e) {
            // Elements are cast to comment rows while looping, so reaching an empty-state or
            // footer row before the match ends the search here.
            e.printStackTrace();
        }
    }

    public void setCommentLike(final int cid) {
        if (mViewModel != null) {
            mViewModel.setCommentLike(cid, new OnBaseCallback() {
                @Override
                public void onSuccess(BaseVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            // A successful like is applied locally with isMeLike 1 instead of
                            // reloading the comment page.
                            refreshCommentList(cid, 1);
                        } else {
                            ToastT.error(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }

    private void refreshCommentList(int cid, int isMeLike) {
        // Sets the like flag and adds one to the like count of the first comment with this cid. It
        // uses the same plus-one index and the same catch as refreshCommentReply.
        if (mAdapter2 == null) return;
        if (!UserInfoModel.getInstance().isLogined()) return;
        try {
            int index = 0;
            for (CommentInfoVo.DataBean vo : (List<CommentInfoVo.DataBean>) mAdapter2.getData()) {
                index++;
                if (vo.getCid() == cid) {
                    vo.setMe_like(isMeLike);
                    vo.setLike_count(vo.getLike_count() + 1);
                    mAdapter2.notifyItemChanged(index);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        return super.onBackPressedSupport();
    }
}
