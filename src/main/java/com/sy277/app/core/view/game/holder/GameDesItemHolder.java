/*
 * Binds a game's description block: an ExpandTextView gets the description text with its title
 * hidden, and a horizontal strip is filled with an optional video cover followed by one image per
 * screenshot. Each strip item starts wrap-sized. Once Glide delivers its bitmap, the item is
 * resized to 240 times the density in height, with its width kept to the bitmap's aspect ratio.
 * Tapping a screenshot opens PreviewActivity over the whole screenshot list at the tapped index,
 * but only when _mFragment is set. The strip is rebuilt from scratch on each bind.
 */
package com.sy277.app.core.view.game.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.donkingliang.imageselector.PreviewActivity;
import com.donkingliang.imageselector.entry.Image;
import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.game.detail.GameDesVo;
import com.sy277.app.core.tool.ScreenUtil;
import com.sy277.app.glide.GlideRoundTransform;
import com.sy277.app.widget.expand.ExpandTextView;

import java.util.ArrayList;
import java.util.List;

public class GameDesItemHolder extends AbsItemHolder<GameDesVo, GameDesItemHolder.ViewHolder> {
    /**
     * Read once in the constructor and used as a multiplier for the 6-unit gap and the 240-unit
     * strip height; at 3.0, items get an 18 px gap and are 720 px tall.
     */
    private float density;

    public GameDesItemHolder(Context context) {
        super(context);
        density = ScreenUtil.getScreenDensity(mContext);
    }

    public class ViewHolder extends AbsHolder {
        /**
         * Field initializers run after the super constructor returns, so these lookups search the
         * itemView handed to AbsHolder.
         */
        private LinearLayout mLlGameInfoPic = findViewById(R.id.ll_game_info_pic);
        private HorizontalScrollView hsv = findViewById(R.id.hsv);
        private ExpandTextView mEtv = findViewById(R.id.etv);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_game_detail_des;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, GameDesVo data) {
        // The screenshot strip is skipped when the layout has no picture row, while the
        // description below is set on every bind.
        if (holder.mLlGameInfoPic != null) {
            setGameInfoPics(holder, data);
        }
        //设置内容
        holder.mEtv.setContent(data.getGame_description());
        //标题隐藏
        holder.mEtv.setTitleVisibility(View.GONE);
    }

    /**
     * 设置游戏截图
     */
    private void setGameInfoPics(ViewHolder holder, GameDesVo vo) {
        // Null and empty lists both hide the whole scroll view and return before the video check,
        // so a video cover never appears without at least one screenshot.
        if (vo.getScreenshot() == null || vo.getScreenshot().isEmpty()) {
            holder.hsv.setVisibility(View.GONE);
            return;
        }

        holder.hsv.setVisibility(View.VISIBLE);

        // Wrap-content width lets the row grow with each added child, while its height fills its
        // parent.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.mLlGameInfoPic.setLayoutParams(lp);
        // The holder may be rebound with new data, so earlier children are cleared first; without
        // this, each bind would append another set of images.
        holder.mLlGameInfoPic.removeAllViews();

        // The video cover is added first, and only when both the cover image and the video URL are
        // non-empty.
        if (!TextUtils.isEmpty(vo.getVideo_pic()) && !TextUtils.isEmpty(vo.getVideo_url())) {
            View v = createGameVideoView(vo.getVideo_pic(), vo.getVideo_url());
            // The cast holds because createGameVideoView gives its frame LinearLayout params; the
            // right margin of 6 times density spaces it from the next item.
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) v.getLayoutParams();
            llp.setMargins(0, 0, (int) (6 * density), 0);
            holder.mLlGameInfoPic.addView(v, llp);
        }

        List<String> mList = vo.getScreenshot();
        if (mList != null && mList.size() > 0) {
            // Position i is passed on so the click handler can open the preview at this
            // screenshot; the index counts screenshots only, not the video cover.
            for (int i = 0; i < mList.size(); i++) {
                View v = createGameInfoPicView(mList, i);
                LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) v.getLayoutParams();
                llp.setMargins(0, 0, (int) (6 * density), 0);
                holder.mLlGameInfoPic.addView(v, llp);
            }
        }
    }

    /**
     * Builds the view for list[i] in two Glide passes: the first decodes the URL into a bitmap to
     * learn its size, and the second loads that bitmap with an 8-unit GlideRoundTransform into the
     * view.
     */
    private View createGameInfoPicView(List<String> list, int i) {
        final String url = list.get(i);
        ImageView imageView = new ImageView(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        imageView.setLayoutParams(layoutParams);
        Glide.with(mContext)
                .applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .asBitmap()
                .load(url)
                .centerCrop()
                .placeholder(R.mipmap.img_placeholder_h)
                .into(new SimpleTarget<Bitmap>() {//先获取宽高
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();

                        Glide.with(mContext)
                                .asBitmap()
                                .load(resource)
                                .transform(new GlideRoundTransform(mContext, 8))
                                .into(imageView);

                        // Height is fixed and width scales to keep the aspect ratio; a 1080x1920
                        // bitmap at density 3 gives 720 high and 1080*720/1920 = 405 wide, with
                        // integer division dropping any fraction.
                        int _height = (int) (240 * density);
                        int _width = (width * _height) / height;
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        lp.gravity = Gravity.CENTER_VERTICAL;
                        lp.width = _width;
                        lp.height = _height;
                        imageView.setLayoutParams(lp);
                    }
                });

        // The listener captures the whole list and index i, so each tap rebuilds Image entries for
        // every screenshot, using the same URL for both the path and the high path.
        imageView.setOnClickListener(v -> {
            if (list == null) return;

            ArrayList<Image> mImageList = new ArrayList<>();
            for (String l : list) {
                Image image = new Image();
                image.setType(1);
                image.setHigh_path(l);
                image.setPath(l);
                mImageList.add(image);
            }
            if (_mFragment != null) {
                PreviewActivity.openActivity(_mFragment.getActivity(), mImageList, true, i, true);
            }
        });
        return imageView;
    }

    /**
     * Builds a frame with the cover bitmap filling it and a play icon centred on top; the cover is
     * set straight from the Glide bitmap without rounding, and the frame is resized by the same
     * 240-density height rule as the screenshots.
     */
    private View createGameVideoView(String url, String videoUrl) {
        final FrameLayout mFrameLayout = new FrameLayout(mContext);
        LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        mFrameLayout.setLayoutParams(llParam);

        final ImageView mCoverIV = new ImageView(mContext);
        Glide.with(mContext)
                .applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .asBitmap()
                .load(url)
                .centerCrop()
                .placeholder(R.mipmap.img_placeholder_h)
                .into(new SimpleTarget<Bitmap>() {//先获取宽高
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        mCoverIV.setImageBitmap(resource);
                        int _height = (int) (240 * density);
                        int _width = (width * _height) / height;
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFrameLayout.getLayoutParams();
                        lp.width = _width;
                        lp.height = _height;
                        lp.gravity = Gravity.CENTER_VERTICAL;
                        mFrameLayout.setLayoutParams(lp);
                    }
                });

        ImageView mStartIV = new ImageView(mContext);
        mStartIV.setImageResource(R.mipmap.ic_video_player);
        mFrameLayout.addView(mCoverIV, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER;
        mFrameLayout.addView(mStartIV, param);
        return mFrameLayout;
    }


}
