package com.sy277.app.base.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.imageselector.PreviewActivity;
import com.donkingliang.imageselector.entry.Image;
import com.sy277.app.R;
import com.sy277.app.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A VHolder whose rows are inflated from getLayoutResId() and wrapped by createViewHolder. Each new
 * row gets the adapter's tags as view tags, then initView runs with it; _mFragment is the
 * BaseFragment tagged R.id.tag_fragment, if any.
 */
public abstract class AbsItemHolder<T, VH extends AbsHolder> extends VHolder<T> {

    protected Context mContext;
    /** The adapter's tags, filled before initView. */
    protected Map<Integer, Object> tags = new HashMap<>();
    protected BaseFragment _mFragment;

    public AbsItemHolder(Context context) {
        this.mContext = context;
    }

    public abstract int getLayoutResId();

    public abstract VH createViewHolder(View view);

    protected abstract void onBindViewHolder(VH holder, T data);

    /** Called for each new row view, after the tags are set on it. */
    protected void initView(View view) {
    }

    public void onViewAttachedToWindow(VH holder) {
    }

    protected String getS(int resId) {
        return mContext.getString(resId);
    }

    /** A tap on iv opens the pictures in a preview, at the one of index. */
    protected void previews(ImageView iv, ArrayList<String> pictures, int index) {
        iv.setOnClickListener(v -> {
            ArrayList<Image> images = new ArrayList<>();
            for (String p : pictures) {
                Image image = new Image();
                image.setType(1);
                image.setHigh_path(p);
                image.setPath(p);
                images.add(image);
            }
            // Without a tagged fragment the tap does nothing.
            if (_mFragment != null) {
                PreviewActivity.openActivity(_mFragment.getActivity(), images, true, index, true);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, Map<Integer, Object> adapterTags) {
        // A holder built with a null context takes the parent's.
        if (mContext == null) mContext = parent.getContext();
        if (adapterTags != null) {
            // Keeps the adapter's own map, not a copy. A null map leaves the previous tags.
            tags = adapterTags;
        }
        // One holder instance serves every row of its class, so this is reset on each new row from
        // the current tags.
        Object fragment = tags.get(R.id.tag_fragment);
        _mFragment = fragment instanceof BaseFragment ? (BaseFragment) fragment : null;
        // Not attached here: RecyclerView adds the row itself. The parent gives the layout params.
        View view = LayoutInflater.from(mContext).inflate(getLayoutResId(), parent, false);
        // Copied only when a row is made, so rows already built keep their old view tags.
        for (Map.Entry<Integer, Object> e : tags.entrySet()) {
            view.setTag(e.getKey(), e.getValue());
        }
        initView(view);
        return createViewHolder(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindHolder(RecyclerView.ViewHolder holder, T item, int position, int itemCount) {
        // The holder came from createViewHolder of this same VHolder, since the adapter picks it
        // by the same view type.
        onBindViewHolder((VH) holder, item);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attachHolder(RecyclerView.ViewHolder holder) {
        onViewAttachedToWindow((VH) holder);
    }
}
