/*
 * Forwards server-list and rank-list requests for a game to the repository held by the base view
 * model. Results come back only through the caller's listener. Each request is silently dropped
 * when mRepository is null.
 */
package com.sy277.app.core.vm.server;

import android.app.Application;

import com.lorvinix.base.AbsViewModel;
import com.sy277.app.core.data.repository.server.ServerRepository;
import com.sy277.app.core.inner.OnNetWorkListener;

public class ServerViewModel extends AbsViewModel<ServerRepository> {

    public ServerViewModel(Application application) {
        super(application);
    }

    /**
     * The name filter, page and page size go to the repository unchanged.
     */
    public void getServerList(int game_id, String server_name, int page, int pagesize, OnNetWorkListener onNetWorkListener) {
        if (mRepository != null) {
            mRepository.getServerList(game_id, server_name, page, pagesize, onNetWorkListener);
        }
    }

    public void getRankList(int game_id, OnNetWorkListener onNetWorkListener) {
        if (mRepository != null) {
            mRepository.getRankList(game_id, onNetWorkListener);
        }
    }
}
