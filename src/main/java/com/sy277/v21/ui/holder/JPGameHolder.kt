/*
 * Binds a GameInfoVo into a featured-game row with a cover image, icon, name, genre, summary and
 * two optional tags. Tapping the row opens the detail page, while the download button and the
 * cover image both go through OneKeyDownloadHelper.clickDownload. The same listener logic as the
 * other holders writes progress and finish labels into the button.
 */
package com.sy277.v21.ui.holder

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.lzy.okgo.model.Progress
import com.sy277.app.R
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.databinding.ItemJpGameBinding
import com.sy277.app.glide.GlideUtils
import com.sy277.app1.core.view.game.NewGameDetailInfoFragment
import com.sy277.v24.HolderDL
import com.sy277.v24.OneKeyDownloadHelper

import java.io.File

class JPGameHolder(context: Context) :
    AbsItemHolder<GameInfoVo, BindingHolder<ItemJpGameBinding>>(context) {

    override fun getLayoutResId(): Int = R.layout.item_jp_game

    /**
     * The view passed in is ignored, and a fresh binding is inflated from mContext without a
     * parent, so the holder's root is that new view.
     */
    override fun createViewHolder(view: View?): BindingHolder<ItemJpGameBinding> =
        BindingHolder(ItemJpGameBinding.inflate(LayoutInflater.from(mContext)))

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: BindingHolder<ItemJpGameBinding>,
        item: GameInfoVo
    ) {
        holder.vb.run {
            GlideUtils.loadRoundImage(
                mContext,
                item.pic,
                iv,
                R.mipmap.img_placeholder_v_2
            )
            GlideUtils.loadRoundImage(mContext, item.gameicon, icon, R.mipmap.ic_placeholder)
            tvName.text = item.gamename
            tvGenre.text = item.genre_str
            tvDes.text = item.game_summary
            // Only has_coupon equal to 1 shows the coupon tag. Both branches set visibility so a
            // reused row never keeps a tag from an earlier item.
            if (item.has_coupon == 1) {
                tvTag1.text = getS(R.string.daijinquan)
                tvTag1.visibility = View.VISIBLE
            } else {
                tvTag1.visibility = View.GONE
            }
            if (item.first_label != null) {
                tvTag2.text = item.first_label.label_name
                tvTag2.visibility = View.VISIBLE
            } else {
                tvTag2.visibility = View.GONE
            }
            v.setOnClickListener {
                FragmentHolderActivity.startFragmentInActivity(
                    mContext,
                    NewGameDetailInfoFragment.newInstance(
                        item.gameid, item.game_type
                    ),
                )
            }
            // The listener is obtained before resumeState, so the restored button state and later
            // clicks report to the same HolderDL.
            val listener = getDownloadListener(item.gameid, tvDownload)
            OneKeyDownloadHelper.resumeState(tvDownload, item, listener)
            tvDownload.setOnClickListener {
                OneKeyDownloadHelper.clickDownload(mContext, item, listener)
            }
            // Tapping the cover starts or toggles the download just like the button, instead of
            // opening the detail page.
            iv.setOnClickListener {
                OneKeyDownloadHelper.clickDownload(mContext, item, listener)
            }
        }
    }


    private fun getDownloadListener(gid: Int, tv: TextView): HolderDL {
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
                // A missing or zero total size is replaced by 1. For example, 300 of 600 bytes
                // shows "50.0%", and an overshoot past 100 shows "0.0%".
                val total = if (totalSize <= 0) 1L else totalSize
                val percent = progress.currentSize * 100.0 / total
                val shown = if (percent > 100.0) 0.0 else percent
                freshText(String.format("%.1f", shown) + "%")
            }

            override fun onError(progress: Progress) {
            }

            override fun onFinish(file: File, progress: Progress) {
                // The finish label depends on checkInstalled, and install runs with the file
                // either way.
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
