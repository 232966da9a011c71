/*
 * Shows the purchase-success page and sets the fragment result to RESULT_OK as soon as the view is
 * built. It offers two buttons: one opens the game's detail page from the stored id and type, and
 * the other pops back. newInstance keeps both values as strings, and they are turned into ints
 * only when the game button is pressed.
 */
package com.sy277.app.core.view.transaction.buy;

import android.os.Bundle;

import com.lorvinix.base.AbsViewModel;
import com.sy277.app.R;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.databinding.FragmentTransactionSuccessBinding;
import com.sy277.app1.core.view.game.NewGameDetailInfoFragment;

/**
 * A good bought: says so, and leads to the game's page or back.
 */
public class TransactionSuccessFragment extends BaseFragment<AbsViewModel> {

    public static TransactionSuccessFragment newInstance(String gameid, String game_type) {
        TransactionSuccessFragment fragment = new TransactionSuccessFragment();
        Bundle args = new Bundle();
        args.putString("gameid", gameid);
        args.putString("game_type", game_type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_transaction_success;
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
        initActionBackBarAndTitle(R.string.goumaichenggong);
        FragmentTransactionSuccessBinding vb = FragmentTransactionSuccessBinding.bind(getRootView());
        // This is set at view creation rather than on a button, so the result is already in place
        // before either button's action runs.
        setFragmentResult(RESULT_OK, null);
        vb.btnGame.setOnClickListener(v -> start(NewGameDetailInfoFragment.newInstance(
                parse(requireArguments().getString("gameid")), parse(requireArguments().getString("game_type")))));
        vb.btnDone.setOnClickListener(v -> pop());
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well, so a missing argument or a
     * non-numeric one such as "abc" gives 0 and the click does not crash.
     */
    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
