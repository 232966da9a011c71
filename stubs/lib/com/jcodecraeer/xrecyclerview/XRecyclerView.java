/**
 * Stand-in for XRecyclerView (not served): a RecyclerView that shows header views above the
 * adapter's rows, calls LoadingListener.onRefresh after a pull down at the top of the list and
 * onLoadMore once the last row scrolls into view. A small spinner is drawn over the list while
 * pulling, refreshing and loading more. Positions seen by the layout manager count the header
 * views; the adapter's own holders get their own positions (getBindingAdapterPosition).
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Finger travel per pixel of pull. */
    private static final float DRAG_RATE = 2f;
    /** View types of header views: HEADER_TYPE + index. */
    private static final int HEADER_TYPE = Integer.MIN_VALUE;

    private final List<View> mHeaderViews = new ArrayList<>();
    private final float mRefreshDistance;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WrapAdapter mWrapAdapter;
    private LoadingListener mLoadingListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadingMoreEnabled = true;
    private boolean mNoMore;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private float mLastY;
    private float mPullStartY = -1;
    private float mPull;
    private boolean mDraggedUp;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        mRefreshDistance = 64 * density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * density);
        mPaint.setColor(0xFF999999);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
        if (!enabled) setPull(0);
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
        if (!enabled) loadMoreComplete();
    }

    /** With noMore set, reaching the end no longer loads more, until cleared or a pull refresh. */
    public void setNoMore(boolean noMore) {
        // Nothing is shown for the no-more state in this stub, whereas the library's loading
        // footer shows a no-more text.
        mNoMore = noMore;
        mLoadingMore = false;
        invalidate();
    }

    public void refreshComplete() {
        mRefreshing = false;
        invalidate();
    }

    public void loadMoreComplete() {
        mLoadingMore = false;
        invalidate();
    }

    /** Adds a view shown above the adapter's rows, after the headers added before it. */
    public void addHeaderView(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderViews.add(view);
        if (mWrapAdapter != null) mWrapAdapter.notifyItemInserted(mHeaderViews.size() - 1);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setAdapter(@Nullable Adapter adapter) {
        // getAdapter() is not overridden in this stub, so it returns this wrapper, whereas the
        // library's XRecyclerView returns the adapter that was set.
        if (mWrapAdapter != null) mWrapAdapter.release();
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastY = e.getY();
            mPullStartY = -1;
            mDraggedUp = false;
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = y - mLastY;
                mLastY = y;
                if (dy < 0) mDraggedUp = true;
                if (mPullStartY < 0 && dy > 0 && canPull() && !canScrollVertically(-1)) {
                    mPullStartY = y - dy;
                }
                if (mPullStartY >= 0) {
                    setPull((y - mPullStartY) / DRAG_RATE);
                    if (mPull > 0) return true;
                    // Back where the pull began: the list scrolls again from here.
                    mPullStartY = -1;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPullStartY >= 0) {
                    boolean refresh = mPull >= mRefreshDistance && canPull();
                    mPullStartY = -1;
                    setPull(0);
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    if (refresh) startRefresh();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    private boolean canPull() {
        return mPullRefreshEnabled && mLoadingListener != null && !mRefreshing;
    }

    private void setPull(float pull) {
        mPull = Math.max(0, pull);
        invalidate();
    }

    private void startRefresh() {
        mRefreshing = true;
        mNoMore = false;
        invalidate();
        mLoadingListener.onRefresh();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) checkLoadMore();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // A drag up at the end of a list that can't scroll further also asks for more.
        if (state == SCROLL_STATE_IDLE && mDraggedUp) checkLoadMore();
    }

    private void checkLoadMore() {
        if (!mLoadingMoreEnabled || mNoMore || mLoadingMore || mRefreshing
                || mLoadingListener == null || mWrapAdapter == null) return;
        LayoutManager lm = getLayoutManager();
        int last = mWrapAdapter.getItemCount() - 1;
        if (lm == null || last < mHeaderViews.size()) return;
        View view = lm.findViewByPosition(last);
        if (view == null || view.getTop() >= getHeight() - getPaddingBottom()) return;
        mLoadingMore = true;
        invalidate();
        mLoadingListener.onLoadMore();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float r = mRefreshDistance / 6;
        float cx = getWidth() / 2f;
        // These arcs take the place of the library's refresh header and loading footer, which are
        // views in the list with status text; this stub adds no such rows and shows no text.
        if (mRefreshing) {
            drawSpinner(canvas, cx, mRefreshDistance / 2, r, 270, true);
        } else if (mPull > 0) {
            float part = Math.min(1f, mPull / mRefreshDistance);
            drawSpinner(canvas, cx, Math.min(mPull, mRefreshDistance) / 2, r, 330 * part, false);
        }
        if (mLoadingMore) drawSpinner(canvas, cx, getHeight() - mRefreshDistance / 2, r, 270, true);
    }

    private void drawSpinner(Canvas canvas, float cx, float cy, float r, float sweep, boolean turn) {
        float start = turn ? (SystemClock.uptimeMillis() % 1000) * 0.36f : -90;
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, start, sweep, false, mPaint);
        if (turn) postInvalidateOnAnimation();
    }

    /** The set adapter's rows after the header views. */
    private final class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> mAdapter;
        private final AdapterDataObserver mObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + headers(), count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, @Nullable Object payload) {
                notifyItemRangeChanged(start + headers(), count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + headers(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + headers(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                if (count == 1) {
                    notifyItemMoved(from + headers(), to + headers());
                } else {
                    notifyDataSetChanged();
                }
            }
        };

        WrapAdapter(Adapter<ViewHolder> adapter) {
            mAdapter = adapter;
            setHasStableIds(adapter.hasStableIds());
            adapter.registerAdapterDataObserver(mObserver);
        }

        void release() {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }

        private int headers() {
            return mHeaderViews.size();
        }

        private boolean isHeader(ViewHolder holder) {
            return holder.getItemViewType() < HEADER_TYPE + headers();
        }

        /**
         * Only the header views come before the set adapter's rows in this stub; the library's
         * wrapper also puts its refresh header at position 0 and, with loading more enabled, a
         * loading footer after the last row, so positions and the item count there are higher by
         * those rows.
         */
        @Override
        public int getItemCount() {
            return headers() + mAdapter.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return position < headers() ? HEADER_TYPE + position
                    : mAdapter.getItemViewType(position - headers());
        }

        @Override
        public long getItemId(int position) {
            return position < headers() ? Long.MIN_VALUE + position
                    : mAdapter.getItemId(position - headers());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType < HEADER_TYPE + headers()) {
                View header = mHeaderViews.get(viewType - HEADER_TYPE);
                if (header.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                return new ViewHolder(header) {
                };
            }
            return mAdapter.createViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (position >= headers()) mAdapter.bindViewHolder(holder, position - headers());
        }

        @Override
        public int findRelativeAdapterPositionIn(@NonNull Adapter<? extends ViewHolder> adapter,
                @NonNull ViewHolder holder, int position) {
            if (adapter == this) return position;
            if (adapter == mAdapter && position >= headers()) return position - headers();
            return NO_POSITION;
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            mAdapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            mAdapter.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (!isHeader(holder)) mAdapter.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!isHeader(holder)) mAdapter.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!isHeader(holder)) mAdapter.onViewRecycled(holder);
        }

        @Override
        public boolean onFailedToRecycleView(@NonNull ViewHolder holder) {
            return !isHeader(holder) && mAdapter.onFailedToRecycleView(holder);
        }
    }
}
