/*
 * Holds the single ObjectBox store for the app and exposes typed boxes for messages, search
 * entries and downloads. init must run first, since reading the lateinit box earlier throws.
 */
package com.sy277.app.db

import android.app.Application
import com.sy277.app.MyObjectBox
import com.sy277.app.db.table.message.MessageVo
import com.sy277.app.db.table.search.SearchGameVo
import com.sy277.app.download.DownBeanVo
import io.objectbox.Box
import io.objectbox.BoxStore

object DBUtils {
    lateinit var box: BoxStore
    fun init(app: Application) {
        box = MyObjectBox.builder().androidContext(app).build()
    }


    /**
     * 消息box
     */
    val messageBox: Box<MessageVo>
        get() = box.boxFor(MessageVo::class.java)

    /**
     * 搜索box
     */
    val searchBox: Box<SearchGameVo>
        get() = box.boxFor(SearchGameVo::class.java)

    /**
     * 下载
     */
    val downBox: Box<DownBeanVo> get() = box.boxFor(DownBeanVo::class.java)
}
