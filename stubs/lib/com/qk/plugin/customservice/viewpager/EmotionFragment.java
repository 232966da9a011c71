/**
 * Stand-in for the customer-service plug-in's emotion page: the 20 emotions from a start index
 * (EmotionAdapter gives position * 20), a tap puts one into the chat input.
 */
package com.qk.plugin.customservice.viewpager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qk.plugin.customservice.CustomServiceActivity;

public class EmotionFragment extends Fragment {
    static final int PAGE_SIZE = 20;
    /** The emotions: the 80 emoji from U+1F600. */
    static final int FIRST = 0x1F600;
    static final int COUNT = 80;

    public static int pageCount() {
        return (COUNT + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    public static EmotionFragment newInstance(int start) {
        EmotionFragment fragment = new EmotionFragment();
        Bundle args = new Bundle();
        args.putInt("start", start);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int start = requireArguments().getInt("start");
        GridLayout grid = new GridLayout(requireContext());
        grid.setColumnCount(7);
        for (int i = start; i < Math.min(start + PAGE_SIZE, COUNT); i++) {
            TextView emotion = new TextView(requireContext());
            emotion.setTextSize(24);
            emotion.setText(new String(Character.toChars(FIRST + i)));
            emotion.setOnClickListener(v -> ((CustomServiceActivity) requireActivity()).onEmotion(((TextView) v).getText().toString()));
            grid.addView(emotion);
        }
        return grid;
    }
}
