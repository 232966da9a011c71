package com.sy277.app.core.view.game;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;

/**
 * Download manager: only its title so far; the page comes with the download area.
 */
public class GameDownloadManagerFragment extends TitlePageFragment {

    @Override
    protected int getTitleResId() {
        return R.string.xiazaiguanli;
    }
}
