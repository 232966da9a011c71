/*
 * Drives a search page from one text field. Each edit asks the server for up to six matching games
 * as suggestion rows, and a search action asks for up to twenty and shows them as full rows.
 * request numbers every call with requestSeq, and its callback drops any answer that is not the
 * latest, so an earlier suggestion can't overwrite later results. showRows fills one adapter with
 * GameSimpleInfoVo or GameInfoVo rows, each bound by its own holder. The server's hint is fetched
 * once in initView, and searchGameItemClick stores an opened game in the local search box.
 */
package com.sy277.app.core.view.game;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sy277.app.R;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.data.model.game.GameListVo;
import com.sy277.app.core.data.model.game.search.GameSearchDataVo;
import com.sy277.app.core.data.model.game.search.GameSimpleInfoVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.tool.ToastT;
import com.sy277.app.core.view.game.holder.GameSearchComplexItemHolder;
import com.sy277.app.core.view.game.holder.GameSearchSimpleItemHolder;
import com.sy277.app.core.vm.game.SearchViewModel;
import com.sy277.app.databinding.FragmentGameSearchBinding;
import com.sy277.app.db.DBUtils;
import com.sy277.app.db.table.search.SearchGameVo;

import java.util.TreeMap;

/**
 * Game search: while a keyword is typed its matching games are suggested; searching lists the
 * matching games in full. An empty keyword searches the hint the server suggests. The games the
 * user opens from here are kept as the search history.
 */
public class GameSearchFragment extends BaseFragment<SearchViewModel> {
    /**
     * Page size of a suggestion request made while typing.
     */
    private static final int SUGGEST_COUNT = 6;
    /**
     * Page size of a full search.
     */
    private static final int RESULT_COUNT = 20;

    private FragmentGameSearchBinding bd;
    private BaseRecyclerAdapter<Object> adapter;
    /**
     * Stays empty until the server sends a hint; search falls back to it when the keyword is
     * empty.
     */
    private String hint = "";
    /** Only the answer to the latest request is shown. */
    private int requestSeq;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_game_search;
    }

    @Override
    public int getContentResId() {
        return R.id.fl_result;
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        bd = FragmentGameSearchBinding.bind(getRootView());
        showSuccess();
        adapter = new BaseRecyclerAdapter.Builder<Object>()
                .bind(GameSimpleInfoVo.class, new GameSearchSimpleItemHolder(_mActivity))
                .bind(GameInfoVo.class, new GameSearchComplexItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, this);
        bd.rlv.setLayoutManager(new LinearLayoutManager(_mActivity));
        bd.rlv.setAdapter(adapter);
        bd.ivBack.setOnClickListener(v -> {
            hideSoftInput();
            pop();
        });
        bd.tvSearch.setOnClickListener(v -> search());
        bd.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search key is handled; returning false leaves other editor
            // actions to their default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            search();
            return true;
        });
        bd.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String kw = s.toString().trim();
                if (kw.isEmpty()) {
                    // Bumping the counter voids any request still in flight, so a late suggestion
                    // answer can't refill the list after it was cleared.
                    requestSeq++;
                    showRows(null, null);
                } else {
                    request(kw, SUGGEST_COUNT, false);
                }
            }
        });
        mViewModel.getGameSearchData(new OnBaseCallback<GameSearchDataVo>() {
            @Override
            public void onSuccess(GameSearchDataVo data) {
                // The hint is taken only from an OK response with a non-empty best title;
                // otherwise the field keeps its layout hint and hint stays empty.
                if (data != null && data.isStateOK() && data.getData() != null
                        && !TextUtils.isEmpty(data.getData().getS_best_title_show())) {
                    hint = data.getData().getS_best_title_show();
                    bd.etSearch.setHint(hint);
                }
            }
        });
    }

    private void search() {
        String kw = bd.etSearch.getText().toString().trim();
        // An empty field searches the hint; with no hint either, a warning is shown and nothing is
        // sent.
        if (kw.isEmpty()) kw = hint;
        if (kw.isEmpty()) {
            ToastT.warning(_mActivity, R.string.qingshuruyouximing);
            return;
        }
        hideSoftInput();
        request(kw, RESULT_COUNT, true);
    }

    /** Games whose name holds kw: as suggestions, or (complex) as the full result rows. */
    private void request(String kw, int pagesize, boolean complex) {
        // Pre-increment makes this request the latest: if request 3 is answered after request 4
        // started, its seq 3 no longer matches requestSeq 4 and its answer is dropped.
        int seq = ++requestSeq;
        TreeMap<String, String> params = new TreeMap<>();
        params.put("kw", kw);
        params.put("page", "1");
        params.put("pagesize", String.valueOf(pagesize));
        mViewModel.getSearchGameList(params, new OnBaseCallback<GameListVo>() {
            @Override
            public void onSuccess(GameListVo data) {
                // A stale or null answer is dropped silently; only the latest answer can raise an
                // error toast.
                if (seq != requestSeq || data == null) return;
                if (!data.isStateOK()) {
                    ToastT.error(_mActivity, data.getMsg());
                    return;
                }
                // A full search passes no keyword, so its rows stay GameInfoVo; a suggestion
                // passes kw, so each game becomes a GameSimpleInfoVo built with it.
                showRows(data, complex ? null : kw);
                // Only a full search with no rows shows the empty state; an empty suggestion
                // answer just leaves the list blank.
                if (complex && adapter.getItemCount() == 0) showEmptyData();
            }
        });
    }

    /** The games of data as result rows, or as suggestions for the keyword when one is given. */
    private void showRows(GameListVo data, String suggestFor) {
        // With null data the list is only cleared, which is how an emptied field resets the
        // results.
        adapter.clear();
        if (data != null && data.getData() != null) {
            for (GameInfoVo game : data.getData()) {
                adapter.addData(suggestFor == null ? game : new GameSimpleInfoVo(game, suggestFor));
            }
        }
        adapter.notifyDataSetChanged();
        // request calls showEmptyData after this, so showSuccess here does not hide the empty
        // state of a full search.
        showSuccess();
    }

    /** Keeps the game the user opened from the results in the search history. */
    public void searchGameItemClick(GameInfoVo vo) {
        SearchGameVo history = new SearchGameVo();
        history.gameid = vo.getGameid();
        history.gamename = vo.getGamename();
        history.game_type = vo.getGame_type();
        // add_time is the moment of opening in epoch milliseconds.
        history.add_time = System.currentTimeMillis();
        DBUtils.INSTANCE.getSearchBox().put(history);
    }
}
