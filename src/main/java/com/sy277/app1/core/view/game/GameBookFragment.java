/*
 * The page shows a back bar with its title and a button that opens the user's own bookings. The
 * bookable-games list sits below as a child fragment in fl_book.
 */
package com.sy277.app1.core.view.game;

import android.os.Bundle;

import com.lorvinix.base.AbsViewModel;
import com.sy277.app.R;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.core.view.game.GameAppointmentListFragment;
import com.sy277.app.core.view.game.MyGameAppointmentListFragment;

/**
 * Game bookings: the games to book (GameAppointmentListFragment) and the way to the user's own
 * bookings (MyGameAppointmentListFragment, login first).
 * The factories keep their arguments under the parameter names.
 */
public class GameBookFragment extends BaseFragment<AbsViewModel> {

    public static GameBookFragment newInstance(int position) {
        GameBookFragment fragment = new GameBookFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_game_book;
    }

    @Override
    public int getContentResId() {
        return R.id.ll_content_layout;
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        showSuccess();
        initActionBackBarAndTitle(R.string.xinyouyuyue);
        findViewById(R.id.tv_my_book).setOnClickListener(v -> {
            // When checkLogin returns false, nothing is opened here.
            if (checkLogin()) start(new MyGameAppointmentListFragment());
        });
        // The child is added only while fl_book is empty: after a restore the fragment manager has
        // already re-created it, and adding another would stack a second list in the same
        // container.
        if (getChildFragmentManager().findFragmentById(R.id.fl_book) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_book, new GameAppointmentListFragment()).commit();
        }
    }
}
