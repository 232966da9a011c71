/**
 * Stand-in for the customer-service plug-in's chat page: the user's name, an input line and the
 * emotion pages (EmotionAdapter) whose emotions go into the input.
 */
package com.qk.plugin.customservice;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.qk.plugin.customservice.viewpager.EmotionAdapter;
import com.qk.plugin.customservice.viewpager.EmotionFragment;

public class CustomServiceActivity extends FragmentActivity {
    public static final String EXTRA_BEAN = "qk_custom_service_bean";

    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomServiceBean bean = (CustomServiceBean) getIntent().getSerializableExtra(EXTRA_BEAN);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView user = new TextView(this);
        user.setText(bean != null ? bean.username : "");
        input = new EditText(this);
        ViewPager pager = new ViewPager(this);
        pager.setId(android.R.id.list);
        pager.setAdapter(new EmotionAdapter(getSupportFragmentManager(), EmotionFragment.pageCount()));
        root.addView(user);
        root.addView(input);
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    public void onEmotion(String emotion) {
        input.append(emotion);
    }
}
