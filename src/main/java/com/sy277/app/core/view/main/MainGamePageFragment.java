/*
 * Builds the home game feed for one game type. A refresh resets to page 1, starts the navigation
 * request and the index request through the view model, and rebuilds the list in a fixed order:
 * banner, scrolling notices, played games, recommended games, limited-time discount, a cached
 * interstitial ad, the hot/new tab header, then game items. Later pages append items to whichever
 * of the hot or new lists is selected. An empty page or missing data ends paging with the
 * navigation block and a bottom marker. The header objects and both game lists stay in fields, so
 * switchGame can rebuild the list without a request.
 */
package com.sy277.app.core.view.main;

import android.graphics.Color;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sy277.app.config.Constants;
import com.sy277.app.config.MmkvKeys;
import com.sy277.app.core.data.model.banner.BannerListVo;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.data.model.game.GameNavigationVo;
import com.sy277.app.core.data.model.gonggao.LunBoGongGaoListVo;
import com.sy277.app.core.data.model.mainpage.H5PlayedVo;
import com.sy277.app.core.data.model.mainpage.boutique.BoutiqueGameListVo;
import com.sy277.app.core.data.model.mainpage.navigation.GameNavigationListVo;
import com.sy277.app.core.data.model.mainpage.tabgame.TabGameInfoVo;
import com.sy277.app.core.data.model.splash.SplashVo;
import com.sy277.app.core.data.model.video.GameVideoInfoVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app.core.tool.ToastT;
import com.sy277.app.core.vm.main.BtGameViewModel;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app.utils.cache.ACache;
import com.sy277.app.utils.sdcard.SdCardManager;
import com.sy277.app1.core.data.model.game.HomePageData;
import com.sy277.app1.core.data.model.game.HomePageVo;
import com.sy277.app1.core.data.model.game.TitleVo;
import com.sy277.app1.model.main.recommend.BottomVo;
import com.sy277.app1.model.main.recommend.NewRecommendLimitDiscountVo;
import com.sy277.app1.model.main.recommend.RecommendPage;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 主页主要部分碎片
 */
public class MainGamePageFragment extends AbsMainGameListFragment<BtGameViewModel> {

    /**
     * Set from each page-1 response and passed to every tab header, including the one switchGame
     * rebuilds.
     */
    private String maxGameId;

    /**
     * switchGame keeps this in step with isHot, so the requests that follow load the ordering on
     * screen.
     */
    private String orderType = "hot";//排序规则 hot热门 newest最新

    /**
     * These header items are assigned only when a page-1 response contains that section, and
     * switchGame re-adds whatever is held here.
     */
    private BannerListVo bannerListVo;

    private LunBoGongGaoListVo lunBoGongGaoListVo;

    private H5PlayedVo playedVo;

    private BoutiqueGameListVo recommendVo;

    /**
     * Page 1 replaces a list's contents only when the response has entries for it. Later pages
     * append to the selected list, so switchGame replays everything loaded so far.
     */
    private ArrayList<GameInfoVo> hotList = new ArrayList<>();
    private ArrayList<GameInfoVo> newList = new ArrayList<>();

    /**
     * Filled by getGameNavigationData and shown only once paging ends. It stays null until that
     * request succeeds.
     */
    private List<GameNavigationVo> gameNavigationVoList;
    /**
     * An empty string means logged out. onSupportVisible compares the current user against this
     * value to decide whether to refresh.
     */
    private String currentUserName = "";

    /**
     * The type travels in the arguments under "game_type" and is read back in initView.
     */
    public static MainGamePageFragment newInstance(int type) {
        MainGamePageFragment fragment = new MainGamePageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("game_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle state) {
        // Assigned before super.initView runs, so the base setup already sees the right type.
        if (getArguments() != null) game_type = getArguments().getInt("game_type");
        super.initView(state);

        getRootView().setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public Object getStateEventKey() {
        return Constants.EVENT_KEY_MAIN_PAGE_STATE;
    }

    @Override
    protected String getStateEventTag() {
        return String.valueOf(game_type);
    }

    @Override
    protected void onUserReLogin() {
        super.onUserReLogin();
        // Only the type-3 feed reloads on re-login.
        if (game_type == 3) {
            getNetData();
        }
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
    }

    private int gameSelectedPostion;

    /**
     * A null response is ignored, and a response that is not OK shows its message as an error
     * toast. Every OK response ends with exactly one notifyData call.
     */
    private void handleIndexGameData(HomePageVo homePageVo) {
        if (homePageVo != null) {
            if (homePageVo.isStateOK()) {
                HomePageData pageData = homePageVo.getData();
                if (pageData != null) {
                    // On page 1 the list is cleared and its sections are re-added in display
                    // order.
                    if (getPage() == 1) {
                        gameSelectedPostion = 1;
                        clearData();
                        if (pageData.getSlider_list() != null && !pageData.getSlider_list().isEmpty()) {
                            bannerListVo = new BannerListVo(pageData.getSlider_list(), game_type);
                            addData(bannerListVo);
                        }
                        if (pageData.getLuobogonggao() != null && !pageData.getLuobogonggao().isEmpty()) {
                            lunBoGongGaoListVo = new LunBoGongGaoListVo(pageData.getLuobogonggao(), game_type);
                            addData(lunBoGongGaoListVo);
                        }
                        //用户是否签到
                        int isTodaySigned = pageData.getUser_today_signed();
                        // Stored as true only when the server value is exactly 1, and false for
                        // any other value.
                        MMKV.defaultMMKV().encode(MmkvKeys.TODAY_SIGNED, isTodaySigned == 1);

                        if (pageData.getPlay_list() != null && !pageData.getPlay_list().isEmpty()) {
                            playedVo = new H5PlayedVo(pageData.getPlay_list());
                            addData(playedVo);
                        }
                        if (pageData.getRecommend_list() != null && !pageData.getRecommend_list().isEmpty()) {
                            recommendVo = new BoutiqueGameListVo(pageData.getRecommend_list());
                            recommendVo.setGame_type(game_type);
                            addData(recommendVo);
                        }

                        //限时折扣
                        RecommendPage limitDiscountVo = pageData.getFlash_discount_list();
                        if (limitDiscountVo != null) {
                            List<GameInfoVo> list = limitDiscountVo.getList();
                            if (list != null && list.size() > 0) {
                                addData(new NewRecommendLimitDiscountVo(limitDiscountVo));
                            }
                        }

                        //广告
                        setAppAdBanner();

                        //热门与最新游戏列表
                        if (pageData.getHot_list() != null && !pageData.getHot_list().isEmpty()) {
                            // Clearing happens only inside this branch, so an empty hot list in
                            // the response keeps the previous entries.
                            hotList.clear();
                            hotList.addAll(pageData.getHot_list());
                        }
                        if (pageData.getNewest_list() != null && !pageData.getNewest_list().isEmpty()) {
                            newList.clear();
                            newList.addAll(pageData.getNewest_list());
                        }

                        maxGameId = pageData.getMax_gameid();
                        // The tab header is placed after the ad and before the game items, which
                        // is the same position switchGame gives it.
                        addData(new TabGameInfoVo(isHot, game_type, maxGameId));

                        ArrayList<GameInfoVo> gameInfoVoList = new ArrayList<>();
                        if (isHot) {
                            gameInfoVoList.addAll(hotList);
                        } else {
                            gameInfoVoList.addAll(newList);
                        }
                        // Passing true puts a TitleVo after the tenth item of the first page.
                        setListData(gameInfoVoList, true);
                    } else {
                        // Later pages append to the backing list for the current tab and also add
                        // their items to the displayed list further down.
                        if (pageData.getList() != null && !pageData.getList().isEmpty()) {
                            if (isHot) {
                                hotList.addAll(pageData.getList());
                            } else {
                                newList.addAll(pageData.getList());
                            }
                        } else {
                            // An empty page ends paging. The page is set to -1, then the
                            // navigation block, the no-more flag and the bottom marker are added.
                            setPage(-1);
                            if ((gameNavigationVoList != null) && (!gameNavigationVoList.isEmpty())) {
                                GameNavigationListVo gameNavigationListVo = new GameNavigationListVo(gameNavigationVoList);
                                gameNavigationListVo.setGame_type(game_type);
                                addData(gameNavigationListVo);
                            }
                            setListNoMore(true);
                            addData(new BottomVo());
                        }
                        // If getList() is null this list stays empty, and setListData adds
                        // nothing.
                        ArrayList<GameInfoVo> list = new ArrayList<>();
                        if (pageData.getList() != null) {
                            list.addAll(pageData.getList());
                        }
                        setListData(list, false);
                    }
                } else {
                    // Missing data ends paging the same way an empty page does.
                    setPage(-1);
                    if ((gameNavigationVoList != null) && (!gameNavigationVoList.isEmpty())) {
                        GameNavigationListVo gameNavigationListVo = new GameNavigationListVo(gameNavigationVoList);
                        gameNavigationListVo.setGame_type(game_type);
                        addData(gameNavigationListVo);
                    }
                    setListNoMore(true);
                    addData(new BottomVo());
                }
                notifyData();
            } else {
                ToastT.error(_mActivity, homePageVo.getMsg());
            }
        }
    }

    private GameVideoInfoVo getGameVideoItem() {
        // The buffer size comes from available(), and the asset is read with a single read call.
        // An IOException is printed and the method returns null.
        try (InputStream inputStream = _mActivity.getAssets().open("video.json")) {
            int length = inputStream.available();
            byte[] bytes = new byte[length];
            inputStream.read(bytes);
            String desData = new String(bytes, "utf8");
            Type type = new TypeToken<GameVideoInfoVo>() {
            }.getType();
            return new Gson().fromJson(desData, type);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Reads the app style config JSON cached by ACache in the SD file directory and adds its
     * interstitial ad item, if there is one. When the directory is null it returns early. Gson
     * returns null for a missing string, and any other exception is printed and skipped.
     */
    private void setAppAdBanner() {
        File dir = SdCardManager.getFileMenuDir(_mActivity);
        if (dir == null) return;
        if (!dir.exists()) dir.mkdirs();
        try {
            ACache aCache = ACache.get(dir);
            String json = aCache.getAsString("APP_STYLE_CONFIGS_JSON_KEY");
            Type type = new TypeToken<SplashVo.AppStyleVo.DataBean>() {
            }.getType();
            SplashVo.AppStyleVo.DataBean data = new Gson().fromJson(json, type);
            if (data != null) {
                if (data.getInterstitial() != null) { //弹窗广告
                    addData(data.getInterstitial());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The page is reset to 1 before both requests start. Nothing happens while mViewModel is null.
     */
    @Override
    protected void getNetData() {
        if (mViewModel != null) {
            setPage(1);
            getGameNavigationData();
            getIndexData();
        }
    }

    @Override
    protected void getMoreNewData() {
        if (mViewModel != null) {
            // The page counter advances before the request, so getIndexData asks for the next
            // page.
            addPage();
            getIndexData();
        }
    }

    /***
     * 获取首页数据
     */
    private void getIndexData() {
        // onAfter always finishes the refresh and load-more indicators. A failure shows no
        // message.
        mViewModel.getIndexPage(game_type, getPage(), orderType, new OnNetWorkListener<HomePageVo>() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onSuccess(HomePageVo homePageVo) {
                handleIndexGameData(homePageVo);
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onAfter() {
                refreshAndLoadMoreComplete();
            }
        });
    }

    /**
     * 获取游戏导航数据
     */
    private void getGameNavigationData() {
        mViewModel.getGameNavigationData(new OnBaseCallback<GameNavigationListVo>() {
            @Override
            public void onSuccess(GameNavigationListVo gameNavigationListVo) {
                // The previous navigation list is kept when the callback delivers null.
                if (gameNavigationListVo != null) {
                    gameNavigationVoList = gameNavigationListVo.getData();
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records the user at creation so that the first onSupportVisible does not trigger a
        // refresh.
        if (UserInfoModel.getInstance().isLogined()) {
            currentUserName = UserInfoModel.getInstance().getUserInfo().getUsername();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (UserInfoModel.getInstance().isLogined()) {
            String username = UserInfoModel.getInstance().getUserInfo().getUsername();
            if (!currentUserName.equals(username)) {
                setRefresh();
            }
            currentUserName = username;
        } else {
            if (!currentUserName.equals("")) {
                setRefresh();
            }
            currentUserName = "";
        }
    }

    /**
     * 切换热游 或 新游
     *
     * @param isHot true 热游 false 新游
     */
    public void switchGame(boolean isHot) {
        // Rebuilds from cached headers and the stored list for the chosen tab with no network
        // call. orderType is changed so that later pages use the new ordering.
        this.isHot = isHot;
        orderType = this.isHot ? "hot" : "newest";
        clearData();

        if (bannerListVo != null) {
            addData(bannerListVo);
        }
        if (lunBoGongGaoListVo != null) {
            addData(lunBoGongGaoListVo);
        }
        if (playedVo != null) addData(playedVo);
        if (recommendVo != null) addData(recommendVo);
        addData(new TabGameInfoVo(this.isHot, game_type, maxGameId));

        if (this.isHot) {
            if (hotList != null) {
                setListData(hotList, true);
            }
        } else {
            if (newList != null) {
                setListData(newList, true);
            }
        }
        notifyData();
    }

    /**
     * 解析数据
     *
     * @param gameInfoVoList 游戏列表数据
     */
    public void setListData(ArrayList<GameInfoVo> gameInfoVoList, boolean isRecommend) {
        for (int i = 0; i < gameInfoVoList.size(); i++) {
            GameInfoVo gameInfoVo = gameInfoVoList.get(i);
            if (gameInfoVo.getTp_type() == 1) {
                addData(gameInfoVo.getGameFigurePushVo());
            } else if (gameInfoVo.getTp_type() == 2) {
                addData(gameInfoVo.getGameAlbumVo());
            } else if (gameInfoVo.getTp_type() == 3) {
                addData(gameInfoVo.getGameAlbumListVo());
            } else {
                addData(gameInfoVo);
            }
            if (isRecommend && i == 9) {
                addData(new TitleVo());
            }
        }
    }

}
