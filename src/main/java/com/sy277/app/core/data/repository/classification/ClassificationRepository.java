/*
 * Every call ends in the inherited post with an api name. The genre list builds its own map, while
 * the other calls take the caller's map of filters and add api to it. Games and game searches
 * parse into GameListVo, servers into ServerListVo and genres into GameTabListVo.
 */
package com.sy277.app.core.data.repository.classification;

import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.classification.GameTabListVo;
import com.sy277.app.core.data.model.game.GameListVo;
import com.sy277.app.core.data.model.game.ServerListVo;
import com.sy277.app.core.inner.OnNetWorkListener;

import java.util.TreeMap;

/**
 * The game center's apis: the genres, and games, gift cards, activities and servers found by the
 * params the page gives (genre_id, kw, page, pagesize...).
 */
public class ClassificationRepository extends BaseRepository {

    public void getGameClassificationList(OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "game_genre_list");
        post(treeMap, GameTabListVo.class, onNetWorkListener);
    }

    public void getGameList(TreeMap<String, String> data, OnNetWorkListener onNetWorkListener) {
        // This writes api into the caller's own map. The map is changed in place and any earlier
        // api value is replaced, so a map reused for another call still holds this api until that
        // call overwrites it.
        data.put("api", "game_list");
        post(data, GameListVo.class, onNetWorkListener);
    }

    public void getSearchGameList(TreeMap<String, String> data, OnNetWorkListener onNetWorkListener) {
        data.put("api", "search_game");
        post(data, GameListVo.class, onNetWorkListener);
    }

    public void getSearchCardList(TreeMap<String, String> data, OnNetWorkListener onNetWorkListener) {
        data.put("api", "search_card");
        // The card and active searches use the post overload that takes no answer class, unlike
        // the other calls here that name GameListVo or ServerListVo.
        post(data, onNetWorkListener);
    }

    public void getSearchActiveList(TreeMap<String, String> data, OnNetWorkListener onNetWorkListener) {
        data.put("api", "search_active");
        post(data, onNetWorkListener);
    }

    public void getSearchServerList(TreeMap<String, String> data, OnNetWorkListener onNetWorkListener) {
        data.put("api", "server_list");
        post(data, ServerListVo.class, onNetWorkListener);
    }
}
