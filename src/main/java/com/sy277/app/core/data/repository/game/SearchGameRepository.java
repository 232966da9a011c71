package com.sy277.app.core.data.repository.game;

import com.sy277.app.core.data.model.game.search.GameSearchDataVo;
import com.sy277.app.core.data.repository.classification.ClassificationRepository;
import com.sy277.app.core.inner.OnNetWorkListener;

import java.util.TreeMap;

/**
 * The search page's apis: the game center's, and the hint of the search bar.
 */
public class SearchGameRepository extends ClassificationRepository {

    /**
     * Sends the same search_hint api as BtGameRepository.getGameSearchData, so both pages parse
     * the answer as GameSearchDataVo.
     */
    public void getGameSearchData(OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "search_hint");
        post(treeMap, GameSearchDataVo.class, onNetWorkListener);
    }
}
