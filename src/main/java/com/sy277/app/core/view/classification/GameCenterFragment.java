/*
 * Loads the genre list once, then keeps one genre selected and pages through its games in the main
 * list. The selected genre lives in static fields on GenreAdapter's companion, so initView,
 * selectGenre and getGames share it through that class rather than through this fragment. Every
 * list request goes through getGames, which reads page when the request is sent. selectGenre,
 * onRefresh and onStateRefresh reset page to 1, and onLoadMore advances it. A response for page 1
 * replaces the list, while later pages append to it.
 */
package com.sy277.app.core.view.classification;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.R;
import com.sy277.app.base.BaseListFragment;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.core.data.model.classification.GameTabListVo;
import com.sy277.app.core.data.model.classification.GameTabVo;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.data.model.game.GameListVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app.core.view.game.holder.GameSearchComplexItemHolder;
import com.sy277.app.core.vm.classification.ClassificationViewModel;
import com.sy277.app.databinding.FragmentGameCenterBinding;
import com.sy277.app1.core.view.game.GenreAdapter;

import java.util.TreeMap;

/**
 * The game center: the genres in a column, the games of the chosen genre beside it, page by page.
 * Opened with a game type ("0" for all) and the genre to show first.
 */
public class GameCenterFragment extends BaseListFragment<ClassificationViewModel> {

    /**
     * Adapter for the genre column. The chosen genre's id and name are not held here but on
     * GenreAdapter's companion, which this adapter is told to redraw against after each change.
     */
    private final GenreAdapter genreAdapter = new GenreAdapter();
    private String gameType = "0";
    /**
     * Page number that the next getGames call asks for. It starts at 1 and only grows through
     * onLoadMore.
     */
    private int page = 1;

    public static GameCenterFragment newInstance(String game_type, String genre_id) {
        GameCenterFragment fragment = new GameCenterFragment();
        Bundle args = new Bundle();
        args.putString("game_type", game_type);
        args.putString("genre_id", genre_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_game_center;
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter.Builder<Object>()
                .bind(GameInfoVo.class, new GameSearchComplexItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        initActionBackBarAndTitle(R.string.youxizhongxin);
        if (getArguments() != null) {
            gameType = getArguments().getString("game_type", "0");
            // Seeds the shared genre id before the genre list arrives, so the matching genre can
            // be picked once it loads. A genre_id that is not a decimal integer makes parseInt
            // throw NumberFormatException.
            GenreAdapter.Companion.setSGenreId(Integer.parseInt(getArguments().getString("genre_id", "0")));
        }
        FragmentGameCenterBinding bd = FragmentGameCenterBinding.bind(getRootView());
        bd.rlvGenre.setLayoutManager(new LinearLayoutManager(_mActivity));
        bd.rlvGenre.setAdapter(genreAdapter);
        genreAdapter.setOnItemClickListener((adapter, view, position) -> selectGenre(genreAdapter.getItem(position)));
        mViewModel.getGameClassificationList(new OnBaseCallback<GameTabListVo>() {
            @Override
            public void onSuccess(GameTabListVo data) {
                // A failed, empty or missing genre list leaves the fragment in its empty state,
                // and no game request is made.
                if (data == null || !data.isStateOK() || data.getData() == null || data.getData().isEmpty()) {
                    showEmptyData();
                    return;
                }
                genreAdapter.setNewData(data.getData());
                GameTabVo first = data.getData().get(0);
                // The last genre whose id matches the seeded id wins, and the first genre is the
                // fallback. For example, with ids [1, 5, 9], a seeded 5 selects 5, while a seeded
                // 7 selects 1.
                for (GameTabVo genre : data.getData()) {
                    if (genre.getGenre_id() == GenreAdapter.Companion.getSGenreId()) first = genre;
                }
                selectGenre(first);
            }
        });
    }

    private void selectGenre(GameTabVo genre) {
        GenreAdapter.Companion.setSGenreId(genre.getGenre_id());
        GenreAdapter.Companion.setSGenreName(genre.getGenre_name());
        // Every genre row is redrawn after the shared id changes. The old genre's games are
        // dropped and paging restarts at page 1 with load-more enabled again before the new
        // request goes out.
        genreAdapter.notifyDataSetChanged();
        clearData();
        page = 1;
        setListNoMore(false);
        getGames();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The list is not cleared here. Old rows stay visible until the page-1 response clears and
        // refills them.
        page = 1;
        getGames();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        page++;
        getGames();
    }

    private void getGames() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("game_type", gameType);
        params.put("genre_id", String.valueOf(GenreAdapter.Companion.getSGenreId()));
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(getPageCount()));
        // Captures the page number at send time, because page may change before the response
        // arrives. That way only a page-1 answer clears the list.
        int requested = page;
        mViewModel.getGameList(params, new OnNetWorkListener<GameListVo>() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onSuccess(GameListVo data) {
                // An unusable response changes nothing here; onAfter still ends the refresh or
                // load-more spinner.
                if (data == null || !data.isStateOK() || data.getData() == null) return;
                if (requested == 1) clearData();
                addAllData(data.getData());
                showSuccess();
                // A short page ends paging. For example, with a page size of 12, a reply of 7
                // games sets no-more, while 12 games leaves load-more on.
                setListNoMore(data.getData().size() < getPageCount());
            }

            @Override
            public void onFailure(String msg) {
                showError();
            }

            @Override
            public void onAfter() {
                refreshAndLoadMoreComplete();
            }
        });
    }

    @Override
    protected void onStateRefresh() {
        super.onStateRefresh();
        page = 1;
        getGames();
    }
}
