/*
 * Binds one card entry of the game detail list into item_detail_card_new and sends its taps to the
 * hosting NewGameDetailInfoFragment. initView must run before any bind, because it pulls that
 * fragment from the holder's tags and every receive tap calls it. The bind step first styles the
 * receive button from stock. It then lets card_type 2 override that styling and show the extra
 * label. Last it wires taps: the info area opens a local detail dialog, and the receive button
 * calls the fragment.
 */
package com.sy277.app1.core.view.game.holder

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ScreenUtils
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.tool.utilcode.SizeUtils
import com.sy277.app.core.ui.dialog.CustomDialog
import com.sy277.app.databinding.ItemDetailCardNewBinding
import com.sy277.app1.core.view.game.NewGameDetailInfoFragment

class CardListHolder(c: Context) : AbsItemHolder<GameInfoVo.CardlistBean, CardListHolder.VHolder>(c) {

    /**
     * Set only in initView; reading it before then throws, since it is lateinit.
     */
    lateinit var mFragment: NewGameDetailInfoFragment
    /**
     * Pixels per dp, fixed when the holder is created; for example at 3.0, density * 12 gives a
     * 36px corner.
     */
    val density = ScreenUtils.getScreenDensity()

    override fun initView(view: View) {
        super.initView(view)
        val fragment = tags?.get(R.id.tag_fragment)
        // Throws if the tag is missing or holds another type, so the list must attach the fragment
        // under tag_fragment.
        mFragment = fragment as NewGameDetailInfoFragment
    }


    override fun onBindViewHolder(holder: VHolder, item: GameInfoVo.CardlistBean) {
        holder.bd?.let { bd ->
            bd.tvName.text = "·${item.cardname}"
            bd.tvLeft.text = "${getS(R.string.shengyumao)}${item.cardkucun}"
            bd.tvUserInfo.setOnClickListener { }
            bd.tvDes.text = item.cardcontent

            // Captured at bind time; the click listener below branches on this value, not on a
            // later reading of item.cardkucun.
            val stock = item.cardkucun
            // Both branches set text and background, so a recycled view never keeps the previous
            // item's look.
            when (stock) {
                0 -> {
                    bd.tvReceive.text = getS(R.string.taohao)
                    val gradientDrawable = GradientDrawable()
                    gradientDrawable.shape = GradientDrawable.RECTANGLE
                    gradientDrawable.cornerRadius = density * 12
                    gradientDrawable.setColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_cccccc
                        )
                    )
                    bd.tvReceive.background = gradientDrawable
                }
                else -> {
                    bd.tvReceive.text = getS(R.string.lingqu)
                    bd.tvReceive.setBackgroundResource(R.mipmap.bg_download)
                }
            }

            // Runs after the stock branch, so for card_type 2 its text and background replace what
            // the stock branch set, even at zero stock; the else hides the label again for
            // recycled rows.
            when (item.card_type) {
                2 -> {
                    //充值礼包
                    bd.tvReceive.text = getS(R.string.chakan)
                    bd.tvReceive.setBackgroundResource(R.mipmap.bg_download)

                    bd.tvCardRecharge.apply {
                        visibility = View.VISIBLE
                        text = item.label

                        val gradientDrawable = GradientDrawable()
                        gradientDrawable.shape = GradientDrawable.RECTANGLE
                        gradientDrawable.cornerRadius = density * 4
                        gradientDrawable.setStroke(
                            (1 * density).toInt(),
                            ContextCompat.getColor(mContext, R.color.color_main)
                        )
                        bd.tvCardRecharge.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.color_main
                            )
                        )
                        bd.tvCardRecharge.background = gradientDrawable
                    }
                }
                else -> bd.tvCardRecharge.visibility = View.GONE
            }

            // Replaces the empty listener set above, so this is the one that stays on tvUserInfo.
            bd.tvUserInfo.setOnClickListener {
                showGiftDetail(item)
            }
            // card_type 2 goes straight to payCardInfo without a login check. Other types need
            // checkLogin to return true. Then zero stock calls getTaoCardInfo and any other stock
            // calls getCardInfo, both with the dialog flag true only for card_type 4.
            bd.tvReceive.setOnClickListener {
                if (item.card_type == 2) {
                    mFragment.payCardInfo(item)
                    return@setOnClickListener
                }
                mFragment.checkLogin().let {
                    if (!it) return@let
                    when (stock) {
                        0 -> {
                            val isShowDialog = item.card_type == 4
                            mFragment.getTaoCardInfo(item.cardid, isShowDialog)
                        }
                        else -> {
                            val isShowDialog = item.card_type == 4
                            mFragment.getCardInfo(item.cardid, isShowDialog)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a fresh dialog on each call; its width is the screen width minus 24dp (for example
     * 1080px at density 3 gives 1008px), and its height wraps content.
     */
    fun showGiftDetail(cardListBean: GameInfoVo.CardlistBean) {
        val giftDetailView =
            LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_card_detail, null)
        val giftDetailDialog = CustomDialog(
            mContext,
            giftDetailView,
            com.sy277.app.core.tool.utilcode.ScreenUtils.getScreenWidth(mContext) - SizeUtils.dp2px(mContext, 24f),
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        // Outside taps do not dismiss it; tvClose does.
        giftDetailDialog.setCanceledOnTouchOutside(false)
        val tvGiftContent: TextView = giftDetailDialog.findViewById(R.id.tv_gift_content)
        val tvGiftUsage: TextView = giftDetailDialog.findViewById(R.id.tv_gift_usage)
        val tvGiftTime: TextView = giftDetailDialog.findViewById(R.id.tv_gift_time)
        val tvClose: TextView = giftDetailDialog.findViewById(R.id.tv_close)
        tvClose.setOnClickListener {
            if (giftDetailDialog.isShowing) giftDetailDialog.dismiss()
        }
        tvGiftContent.text = cardListBean.cardcontent
        // TextUtils.isEmpty treats null as empty, so a missing usage or validity text falls back
        // to the string resources.
        if (!TextUtils.isEmpty(cardListBean.cardusage)) {
            tvGiftUsage.text = cardListBean.cardusage
        } else {
            tvGiftUsage.text = getS(R.string.qingzaiyouxineiduihuanshiyong)
        }

        if (!TextUtils.isEmpty(cardListBean.youxiaoqi)) {
            tvGiftTime.text = cardListBean.youxiaoqi
        } else {
            tvGiftTime.text = getS(R.string.wuxianzhi)
        }
        giftDetailDialog.show()
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_detail_card_new
    }

    override fun createViewHolder(view: View): VHolder {
        return VHolder(view)
    }

    /**
     * bd is null when built without a view, and onBindViewHolder then leaves the row untouched.
     */
    class VHolder(view: View?) : AbsHolder(view) {
        val bd = if (null == view) null else ItemDetailCardNewBinding.bind(view)
    }
}
