package com.sy277.v21.ui.danmu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.sy277.app.databinding.ItemDanmuBinding
import com.sy277.v21.ui.JsonDanmuKuParser
import com.sy277.v21.ui.holder.Danmu
import com.sy277.v21.ui.holder.MyDMHolder
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.ViewCacheStuffer
import master.flame.danmaku.danmaku.parser.IDataSource
import master.flame.danmaku.ui.widget.DanmakuView

/**
 * The danmaku over a video: the texts given to setData run across it, each drawn in an item_danmu
 * view (MyDMHolder).
 */
class DMView(c: Context, attrs: AttributeSet?) : DanmakuView(c, attrs) {

    /**
     * One DanmakuContext per view; each danmaku is drawn by inflating item_danmu into a
     * MyDMHolder.
     */
    private val dmContext = DanmakuContext.create().setCacheStuffer(object : ViewCacheStuffer<MyDMHolder>() {
        override fun onCreateViewHolder(viewType: Int) =
            MyDMHolder(ItemDanmuBinding.inflate(LayoutInflater.from(context)))

        override fun onBindViewHolder(viewType: Int, viewHolder: MyDMHolder, danmaku: BaseDanmaku) {
            viewHolder.vb.tv.text = danmaku.text
        }
    })

    /** Starts the texts over from the right edge. */
    fun setData(list: List<String>) {
        val items = list.map { Danmu(it) }
        // The source just returns items, which the parser also gets directly. Each call prepares
        // again with the new texts, and start() runs them.
        prepare(JsonDanmuKuParser(items).load(IDataSource { items }), dmContext)
        start()
    }
}
