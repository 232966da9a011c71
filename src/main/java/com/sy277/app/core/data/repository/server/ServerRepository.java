/*
 * Sends the server list and server rank apis, each built from the api name and its arguments as
 * text.
 */
package com.sy277.app.core.data.repository.server;

import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.game.ServerListVo;
import com.sy277.app.core.inner.OnNetWorkListener;

import java.util.TreeMap;

/**
 * The new-server apis.
 */
public class ServerRepository extends BaseRepository {

    /** A page of the servers opening from now on; game_id 0 and an empty server_name for all. */
    public void getServerList(int game_id, String server_name, int page, int pagesize, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "server_list");
        treeMap.put("game_id", String.valueOf(game_id));
        // server_name is put exactly as given, so the empty name that asks for all servers is sent
        // as an empty value.
        treeMap.put("server_name", server_name);
        treeMap.put("page", String.valueOf(page));
        treeMap.put("pagesize", String.valueOf(pagesize));
        post(treeMap, ServerListVo.class, onNetWorkListener);
    }

    public void getRankList(int game_id, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "server_rank");
        treeMap.put("game_id", String.valueOf(game_id));
        // Unlike getServerList, this uses the post overload that takes no answer type.
        post(treeMap, onNetWorkListener);
    }
}
