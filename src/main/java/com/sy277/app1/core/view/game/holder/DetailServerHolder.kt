/*
 * Renders one server-opening tile: a dot, the server name on a rounded badge and the opening time,
 * greyed out once that time has passed. Colors are chosen first from the start time, then applied
 * to freshly built drawables on every bind.
 */
package com.sy277.app1.core.view.game.holder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.databinding.ItemDetailServerNewBinding
import com.sy277.app1.parseTime

class DetailServerHolder(c: Context) : AbsItemHolder<GameInfoVo.ServerListBean, DetailServerHolder.VHolder>(c) {

    override fun onBindViewHolder(holder: VHolder, item: GameInfoVo.ServerListBean) {
        // Each tile is a third of the app width after 60dp, integer-divided: 1080px at density 3
        // gives (1080 - 180) / 3 = 300px, and it is 70dp tall.
        holder.bd?.let { bd->
            bd.root.layoutParams = LinearLayout.LayoutParams(
                    (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(60f)) / 3,
                    SizeUtils.dp2px(70f)
            )

            // begintime is in seconds. Null counts as 0, which lands in the past branch, and a
            // non-numeric string throws NumberFormatException. For example, "120" becomes 120000
            // ms.
            val beginTimeMillis = ((item.begintime?:"0").toLong()* 1000L)
            val dot = GradientDrawable()
            var dotColor = Color.parseColor("#288dff")
            var timeColor = Color.parseColor("#288dff")
            var titleBgColor = Color.parseColor("#288dff")
            // A start strictly earlier than now switches all three colors to the grey set; a start
            // equal to or after now keeps the default colors.
            if (beginTimeMillis < (System.currentTimeMillis())) {
                dotColor = Color.parseColor("#c1c1c1")
                timeColor = Color.parseColor("#666666")
                titleBgColor = Color.parseColor("#999999")
            }
            dot.shape = GradientDrawable.OVAL
            dot.setColor(dotColor)
            dot.setSize(SizeUtils.dp2px(6f), SizeUtils.dp2px(6f))
            bd.vDot.background = dot
            bd.tvName.text = item.servername?:""
            val title = GradientDrawable()
            title.setColor(titleBgColor)
            title.shape = GradientDrawable.RECTANGLE
            title.cornerRadius = SizeUtils.dp2px(8f).toFloat()
            bd.tvName.background = title
            bd.tvTime.text = parseTime(beginTimeMillis, "MM-dd HH:mm")
            bd.tvTime.setTextColor(timeColor)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_detail_server_new
    }

    override fun createViewHolder(view: View): VHolder {
        return VHolder(view)
    }

    class VHolder(view: View?) : AbsHolder(view) {
        val bd:ItemDetailServerNewBinding ?= if (null == view) null else ItemDetailServerNewBinding.bind(view)
    }
}
