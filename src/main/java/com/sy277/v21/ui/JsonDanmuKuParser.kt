/*
 * Builds one right-to-left scrolling danmaku per Danmu in the given list, using the danmaku
 * factory of the parser's context. The items come from list and not from the loaded source.
 */
package com.sy277.v21.ui

import com.sy277.v21.ui.holder.Danmu

import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser

/**
 * Turns each Danmu into a right-to-left scrolling item with its text.
 */
class JsonDanmuKuParser(var list: List<Danmu>) : BaseDanmakuParser() {

    override fun parse(): IDanmakus? {
        // A data source must still be loaded; without one, parse returns null even when list has
        // items.
        if (mDataSource != null) {
            val danmakus = Danmakus()
            list.forEach {
                val danmaku: BaseDanmaku =
                    mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL, mContext)
                danmaku.text = it.text
                danmakus.addItem(danmaku)
            }
            return danmakus
        }
        return null
    }
}
