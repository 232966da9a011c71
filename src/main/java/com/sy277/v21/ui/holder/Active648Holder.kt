/*
 * Binds one Active648Item into a list row with the game icon, name, genre, a card-content line and
 * a download button. Each bind builds one game info object and one HolderDL listener, and
 * resumeState and clickDownload share both. The card button posts a CardEvent on EventBus, and the
 * rest of the row opens the game detail page.
 */
package com.sy277.v21.ui.holder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.lzy.okgo.model.Progress
import com.sy277.app.R
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.databinding.ItemActive648Binding
import com.sy277.app.glide.GlideUtils
import com.sy277.app1.core.view.game.NewGameDetailInfoFragment
import com.sy277.v21.Active648Item
import com.sy277.v21.event.CardEvent
import com.sy277.v24.HolderDL
import com.sy277.v24.OneKeyDownloadHelper

import java.io.File

import org.greenrobot.eventbus.EventBus

class Active648Holder(context: Context) :
    AbsItemHolder<Active648Item, BindingHolder<ItemActive648Binding>>(context) {

    override fun getLayoutResId(): Int = R.layout.item_active648

    override fun createViewHolder(view: View): BindingHolder<ItemActive648Binding> {
        return BindingHolder(ItemActive648Binding.bind(view))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: BindingHolder<ItemActive648Binding>,
        item: Active648Item
    ) {
        holder.vb.run {
            GlideUtils.loadRoundImage(mContext, item.gameicon, icon, R.mipmap.ic_placeholder)
            tvName.text = item.gamename ?: ""
            tvGenre.text = item.genre_str ?: ""
            // Null card content shows as nothing; the label and the ": " separator always
            // precede it.
            val content = "${getS(R.string.active648_card)} : " +
                    "${item.cardinfo?.cardcontent?.replace(getS(R.string.libaoneirong), "")?.replace(":", "")?.replace("：", "") ?: ""}"
            val spannableString = SpannableStringBuilder(content)
            val absoluteSizeSpan = AbsoluteSizeSpan(SizeUtils.sp2px(16f))
            // Both spans cover offsets 0 to 9 with exclusive bounds, so only the first nine
            // characters are enlarged to 16sp and tinted.
            spannableString.setSpan(absoluteSizeSpan, 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#D0401E")),
                0,
                9,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvContent.text = spannableString

            //状态刷新
            val gameInfoVO = item.toGameInfo()
            // A missing game id becomes -1 for the listener lookup, while the detail page below
            // falls back to 0.
            val gid = item.gameid ?: -1
            val listener = getDownloadListener(gid, tvDownload)
            OneKeyDownloadHelper.resumeState(tvDownload, gameInfoVO, listener)

            ivBtn.setOnClickListener {
                // adapterPosition is read when the button is tapped rather than at bind time, so
                // the event carries the row's current position; a null card id is sent as an empty
                // string.
                EventBus.getDefault().post(CardEvent(item.cardid ?: "", holder.adapterPosition))
            }
            tvDownload.setOnClickListener {
                OneKeyDownloadHelper.clickDownload(mContext, gameInfoVO, listener)
            }
            vAction.setOnClickListener {
                FragmentHolderActivity.startFragmentInActivity(
                    mContext,
                    NewGameDetailInfoFragment.newInstance(
                        item.gameid ?: 0, item.game_type ?: 0
                    ),
                )
            }
        }
    }

    private fun appendArray(arr: List<String>?): String {
        val sb = StringBuilder()
        if (arr == null) {
            return sb.toString().substring(0, sb.toString().length - 4)
        }
        arr.forEach {
            sb.append(it)
            sb.append(" · ")
        }
        return ""
    }

    private fun getDownloadListener(gid: Int, tv: TextView): HolderDL {
        // If the helper already tracks a listener for this id, it is pointed at this text view and
        // returned, so a running download keeps updating this row; otherwise a new listener keyed
        // by the id as a string is built.
        val dl = OneKeyDownloadHelper.getDL(gid)
        if (dl != null) {
            dl.bindText(tv)
            return dl
        }
        return object : HolderDL("" + gid, tv) {
            override fun onStart(progress: Progress) {
                freshText("0.0%")
            }

            override fun onProgress(progress: Progress) {
                val totalSize = progress.totalSize
                // A non-positive total is treated as 1 so the division never divides by zero; 512
                // of 1024 bytes shows "50.0%", and any result over 100 shows as "0.0%".
                val total = if (totalSize <= 0) 1L else totalSize
                val percent = progress.currentSize * 100.0 / total
                val shown = if (percent > 100.0) 0.0 else percent
                freshText(String.format("%.1f", shown) + "%")
            }

            override fun onError(progress: Progress) {
            }

            override fun onFinish(file: File, progress: Progress) {
                if (OneKeyDownloadHelper.checkInstalled(gid, null)) {
                    freshText("打开")
                } else {
                    freshText("安装")
                }
                OneKeyDownloadHelper.install(file, progress)
            }

            override fun onRemove(progress: Progress) {
            }
        }
    }
}
