/*
 * Builds each home-page request from the api helper, which starts a new map holding only the api
 * name, then adds paging, sorting or id keys as text before posting. Most answers go straight to
 * the caller's listener. getIndexPage also reports the page state under a key made from the game
 * type. getCacheRecommendData and getOldUserReward post with no listener.
 * getNoNeedSplitApkGameList keeps its answer itself, replacing the stored list of game ids in the
 * ObjectBox store.
 */
package com.sy277.app.core.data.repository.main;

import com.sy277.app.config.Constants;
import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.data.model.game.GameListVo;
import com.sy277.app.core.data.model.game.search.GameSearchDataVo;
import com.sy277.app.core.data.model.mainpage.navigation.GameNavigationListVo;
import com.sy277.app.core.data.model.user.NewUserCouponVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app.db.DBUtils;
import com.sy277.app1.core.data.model.game.HomePageVo;
import com.sy277.app1.model.main.OldUserBackVo;
import com.sy277.app1.model.main.recommend.CouponInfoVo;
import com.sy277.app1.model.main.recommend.LDIndexVo;
import com.sy277.app1.model.main.recommend.RecommendVo;
import com.sy277.v21.data.ExtendGameVo;
import com.sy277.v24.NoSplitApkModel;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import io.objectbox.Box;

/**
 * The home page's apis: its game lists, the recommend and limited-discount pages, the search
 * hint, game coupons and the returning-user gift.
 */
public class BtGameRepository extends BaseRepository {

    /**
     * A fresh map on each call keeps one request's keys out of another's.
     */
    private static TreeMap<String, String> api(String api) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", api);
        return treeMap;
    }

    public void getIndexGameData(int page, int sort_type, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = api("game_list");
        // Page and sort type go as decimal text, so page 2 with sort 1 sends "2" and "1".
        treeMap.put("page", String.valueOf(page));
        treeMap.put("sort_type", String.valueOf(sort_type));
        post(treeMap, GameListVo.class, onNetWorkListener);
    }

    public void getGameNavigationData(OnNetWorkListener onNetWorkListener) {
        post(api("game_navigation"), GameNavigationListVo.class, onNetWorkListener);
    }

    public void getGameSearchData(OnNetWorkListener onNetWorkListener) {
        post(api("search_hint"), GameSearchDataVo.class, onNetWorkListener);
    }

    public void getRecommendData(OnNetWorkListener onNetWorkListener) {
        post(api("recommend_index"), RecommendVo.class, onNetWorkListener);
    }

    public void getRecommendLDData(OnNetWorkListener onNetWorkListener) {
        post(api("index_ld"), LDIndexVo.class, onNetWorkListener);
    }

    /** Asks the server to build its cached recommend page; the page reads it with getRecommendData. */
    public void getCacheRecommendData() {
        TreeMap<String, String> treeMap = api("recommend_index");
        // The is_cache flag "1" is the only difference from getRecommendData. The answer is still
        // parsed but goes to no listener.
        treeMap.put("is_cache", "1");
        post(treeMap, RecommendVo.class, null);
    }

    public void getCoupon(CouponInfoVo couponInfoVo, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = api("get_game_coupon");
        // couponInfoVo must not be null, because its coupon id is read here before anything is
        // sent.
        treeMap.put("coupon_id", String.valueOf(couponInfoVo.getCoupon_id()));
        post(treeMap, BaseVo.class, onNetWorkListener);
    }

    /**
     * A page of the home list of game_type, sorted by order ("hot" or "newest"); the page (keyed
     * by game_type) shows what state the answer left it in.
     */
    public void getIndexPage(int game_type, int page, String order, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = api("index_page");
        treeMap.put("game_type", String.valueOf(game_type));
        treeMap.put("page", String.valueOf(page));
        treeMap.put("order", order);
        // The state is posted under EVENT_KEY_MAIN_PAGE_STATE together with the game type as text,
        // so type 3 reports under "3" and each type's page can be told apart.
        postWithPageState(treeMap, HomePageVo.class, Constants.EVENT_KEY_MAIN_PAGE_STATE, String.valueOf(game_type), onNetWorkListener);
    }

    public void getNewUserCoupon(OnNetWorkListener onNetWorkListener) {
        post(api("get_new_user_coupon"), NewUserCouponVo.class, onNetWorkListener);
    }

    /** The games of the extend id, with the banners of slider_id. */
    public void getExtendData(int id, int slider_id, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = api("extend_game_list");
        treeMap.put("id", String.valueOf(id));
        treeMap.put("slider_id", String.valueOf(slider_id));
        post(treeMap, ExtendGameVo.class, onNetWorkListener);
    }

    /** Keeps the games whose apk is not split in the app's box store, in place of the old list. */
    public void getNoNeedSplitApkGameList() {
        post(api("no_split_apk_games"), GameListVo.class, new OnBaseCallback<GameListVo>() {
            @Override
            public void onSuccess(GameListVo data) {
                // A null, failed or dataless answer returns early, so the stored list stays as it
                // was instead of being wiped.
                if (data == null || !data.isStateOK() || data.getData() == null) return;
                List<NoSplitApkModel> models = new ArrayList<>();
                // Only the game id is copied into each model.
                for (GameInfoVo game : data.getData()) {
                    NoSplitApkModel model = new NoSplitApkModel();
                    model.gameId = game.getGameid();
                    models.add(model);
                }
                Box<NoSplitApkModel> box = DBUtils.INSTANCE.getBox().boxFor(NoSplitApkModel.class);
                // Calling removeAll before put makes the box hold exactly this answer's games. An
                // answer with an empty game list leaves the box empty.
                box.removeAll();
                box.put(models);
            }
        });
    }

    public void getOldUserBackReward(OnNetWorkListener onNetWorkListener) {
        post(api("old_user_back"), OldUserBackVo.class, onNetWorkListener);
    }

    /** Claims the returning-user gift of the record. */
    public void getOldUserReward(String mt_record_id) {
        TreeMap<String, String> treeMap = api("old_user_reward");
        // The record id is sent as given, and no listener is passed, so the claim's result is not
        // reported.
        treeMap.put("mt_record_id", mt_record_id);
        post(treeMap, BaseVo.class, null);
    }
}
