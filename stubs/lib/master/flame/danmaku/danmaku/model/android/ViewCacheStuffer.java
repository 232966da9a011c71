/**
 * Stand-in for DanmakuFlameMaster's ViewCacheStuffer (not served): each item is drawn with a view
 * that onCreateViewHolder makes and onBindViewHolder fills with the item.
 */
package master.flame.danmaku.danmaku.model.android;

import android.view.View;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class ViewCacheStuffer<VH extends ViewCacheStuffer.ViewHolder> {

    public abstract VH onCreateViewHolder(int viewType);

    public abstract void onBindViewHolder(int viewType, VH viewHolder, BaseDanmaku danmaku);

    /** A view for item, bound and measured to its content. */
    public View viewFor(BaseDanmaku item) {
        VH holder = onCreateViewHolder(item.type);
        onBindViewHolder(item.type, holder, item);
        int any = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        holder.itemView.measure(any, any);
        holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
        return holder.itemView;
    }

    public static class ViewHolder {
        protected final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
