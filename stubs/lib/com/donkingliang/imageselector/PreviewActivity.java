/**
 * Stand-in for ImageSelector's PreviewActivity (not served): shows the given pictures one page
 * each, starting at the given position; a tap on a picture closes the preview.
 */
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.entry.Image;

import java.util.ArrayList;

public class PreviewActivity extends Activity {
    private static final String EXTRA_IMAGES = "images";
    private static final String EXTRA_POSITION = "position";

    /**
     * isPreview and isSingle are ignored: unlike the library's preview, pictures can't be selected
     * here.
     */
    public static void openActivity(Activity activity, ArrayList<Image> images, boolean isPreview,
                                    int position, boolean isSingle) {
        if (activity == null) return;
        activity.startActivity(new Intent(activity, PreviewActivity.class)
                .putExtra(EXTRA_IMAGES, images)
                .putExtra(EXTRA_POSITION, position));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<Image> images = (ArrayList<Image>) getIntent().getSerializableExtra(EXTRA_IMAGES);
        ArrayList<Image> list = images == null ? new ArrayList<>() : images;
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(0xFF000000);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView iv = new ImageView(PreviewActivity.this);
                Image image = list.get(position);
                Glide.with(PreviewActivity.this)
                        .load(image.getHigh_path() != null ? image.getHigh_path() : image.getPath())
                        .into(iv);
                iv.setOnClickListener(v -> finish());
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
        setContentView(pager);
    }
}
