package com.sy277.app.core.view.transaction;

import android.os.Bundle;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * A traded good's detail: only its title so far; the page comes with the transaction area.
 * The factories keep their arguments under the parameter names.
 */
public class TransactionGoodDetailFragment extends TitlePageFragment {

    public static TransactionGoodDetailFragment newInstance(String gid, String gameid, String goods_pic) {
        TransactionGoodDetailFragment fragment = new TransactionGoodDetailFragment();
        Bundle args = new Bundle();
        args.putString("gid", gid);
        args.putString("gameid", gameid);
        args.putString("goods_pic", goods_pic);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getTitleResId() {
        return R.string.shangpinxiangqing;
    }
}
