/*
 * Sends the promotion-page apis on top of the home repository, whose home calls it also inherits.
 * Each method builds a new map from the api name and its arguments turned to text. It then posts
 * the map for the caller's listener to read as the named type. applyRebate sends the game
 * account's server and role details, and exchangeGoods reads its answer as UserIntegralVo.
 */
package com.sy277.app.core.data.repository.promos;

import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.community.UserIntegralVo;
import com.sy277.app.core.data.model.community.integral.IntegralMallListVo;
import com.sy277.app.core.data.model.rebate.RebateListVo;
import com.sy277.app.core.data.repository.main.BtGameRepository;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.v21.data.NewGameListVo;

import java.util.TreeMap;

/**
 * The promotion pages' apis beside the home's game coupons: new games with coupons and discounted
 * games, the user's rebate games and applications, the points mall.
 */
public class PromosRepository extends BtGameRepository {

    /** type 1: new games with coupons; 2: discounted games. */
    public void getNewGameList(int type, int page, int pagecount, OnNetWorkListener listener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "new_game_list");
        // All three ints go as decimal text, so page 1 with pagecount 20 sends "1" and "20".
        treeMap.put("type", String.valueOf(type));
        treeMap.put("page", String.valueOf(page));
        treeMap.put("pagecount", String.valueOf(pagecount));
        post(treeMap, NewGameListVo.class, listener);
    }

    public void getRebateGames(OnNetWorkListener listener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "rebate_game_list");
        post(treeMap, RebateListVo.class, listener);
    }

    public void applyRebate(int gameid, int game_type, String server, String roleName, String roleId,
                            String remark, OnNetWorkListener listener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "rebate_apply");
        treeMap.put("gameid", String.valueOf(gameid));
        treeMap.put("game_type", String.valueOf(game_type));
        // The server goes under the key servername, and the role fields go under role_name and
        // role_id.
        treeMap.put("servername", server);
        treeMap.put("role_name", roleName);
        treeMap.put("role_id", roleId);
        treeMap.put("remark", remark);
        post(treeMap, BaseVo.class, listener);
    }

    public void getIntegralMall(OnNetWorkListener listener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "integral_mall");
        post(treeMap, IntegralMallListVo.class, listener);
    }

    public void exchangeGoods(int goodsId, OnNetWorkListener listener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "integral_mall_exchange");
        // The goods id is sent as text, so id 12 becomes "12".
        treeMap.put("goods_id", String.valueOf(goodsId));
        post(treeMap, UserIntegralVo.class, listener);
    }
}
