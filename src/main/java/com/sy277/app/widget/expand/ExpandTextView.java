package com.sy277.app.widget.expand;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sy277.app.R;

/**
 * A titled text shown on a few lines at first; the toggle below shows all of it or folds it back.
 */
public class ExpandTextView extends LinearLayout {
    private static final int FOLDED_LINES = 4;

    private final TextView mTvTitle;
    private final TextView mTvContent;
    private final TextView mTvToggle;
    private boolean expanded;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_expand_text, this, true);
        mTvTitle = findViewById(R.id.tv_expand_title);
        mTvContent = findViewById(R.id.tv_expand_content);
        mTvToggle = findViewById(R.id.tv_expand_toggle);
        // Flips between folded and full text. The toggle stays shown while it can be tapped.
        mTvToggle.setOnClickListener(v -> {
            expanded = !expanded;
            show();
        });
    }

    public void setTitleVisibility(int visibility) {
        mTvTitle.setVisibility(visibility);
    }

    public void setContent(String content) {
        mTvContent.setText(TextUtils.isEmpty(content) ? "" : content);
        // New content always starts folded, even if the previous text was expanded.
        expanded = false;
        show();
        // Whether the text is longer than the folded lines is known only once it is laid out.
        mTvContent.post(() -> {
            // With no layout yet, the toggle stays. If the user expanded before this ran, it stays
            // too, so the text can be folded back.
            if (mTvContent.getLayout() != null && mTvContent.getLineCount() <= FOLDED_LINES && !expanded) {
                mTvToggle.setVisibility(View.GONE);
            }
        });
    }

    private void show() {
        mTvContent.setMaxLines(expanded ? Integer.MAX_VALUE : FOLDED_LINES);
        // Only the check in setContent hides the toggle; each show makes it visible again.
        mTvToggle.setVisibility(View.VISIBLE);
        mTvToggle.setText(expanded ? R.string.shouqi : R.string.zhankai);
    }
}
