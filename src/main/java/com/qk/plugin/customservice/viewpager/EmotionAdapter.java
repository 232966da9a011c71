/*
 * Backs the emoji view pager with one EmotionFragment per page, and the page count is fixed at
 * construction. Each fragment made in getItem is kept in mPages under its position until
 * destroyItem drops it, so mPages holds only the pages the pager still has.
 */
package com.qk.plugin.customservice.viewpager;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * 包含一个viewpager的表情adapter, 每页从 position * 20 开始显示表情
 */

public class EmotionAdapter extends FragmentStatePagerAdapter {

    private int fragmentNum;
    private SparseArray<Fragment> mPages = new SparseArray<>();

    public EmotionAdapter(FragmentManager fm, int fragmentNum) {
        super(fm);
        this.fragmentNum = fragmentNum;
    }


    @Override
    public Fragment getItem(int position) {
        // For position 3 the fragment's start offset is 3 * 20 = 60, and page 0 starts at 0.
        EmotionFragment fragment = EmotionFragment.newInstance(position * 20);
        mPages.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return fragmentNum;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Positions that never went through getItem have no entry, so only tracked pages are
        // removed before the framework's own teardown.
        if (mPages.indexOfKey(position) >= 0) {
            mPages.remove(position);
        }
        super.destroyItem(container, position, object);
    }

}
