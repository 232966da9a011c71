package com.sy277.app.core.view.user;

import android.os.Bundle;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * Real-name certification: only its title so far; the page comes with the user area.
 * The factories keep their arguments under the parameter names.
 */
public class CertificationFragment extends TitlePageFragment {

    public static CertificationFragment newInstance(String certMsg) {
        CertificationFragment fragment = new CertificationFragment();
        Bundle args = new Bundle();
        args.putString("certMsg", certMsg);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The two factories leave different keys. One made here has "type" and no "certMsg", and the
     * other has the reverse.
     */
    public static CertificationFragment newInstance(int type) {
        CertificationFragment fragment = new CertificationFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getTitleResId() {
        return R.string.shimingrenzheng;
    }
}
