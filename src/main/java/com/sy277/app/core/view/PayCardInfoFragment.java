package com.sy277.app.core.view;

import android.os.Bundle;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;
import com.sy277.app.core.data.model.game.GameInfoVo;

/**
 * What a top-up gift card needs and gives: only its title so far.
 * The factories keep their arguments under the parameter names.
 */
public class PayCardInfoFragment extends TitlePageFragment {

    public static PayCardInfoFragment newInstance(GameInfoVo.CardlistBean gift) {
        PayCardInfoFragment fragment = new PayCardInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("gift", gift);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getTitleResId() {
        return R.string.chongzhilibao;
    }
}
