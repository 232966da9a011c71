/*
 * Binds one GameQaVo into the item_detail_qa layout as a game's Q&A summary row. The row has a
 * play-count line, a question/answer count line and an ask-questions button. createViewHolder
 * wraps the inflated view in VHolder, and onBindViewHolder reads every view through VHolder's
 * nullable binding, so a null view means nothing is bound. Each count line falls back to a fixed
 * prompt string when its count is zero.
 */
package com.sy277.app1.core.view.game.holder

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.community.qa.GameQaCollListFragment
import com.sy277.app.databinding.ItemDetailQaBinding
import com.sy277.app.utils.CommonUtils
import com.sy277.app1.model.game.GameQaVo

class GameQaItemHolder(c: Context?) :
    AbsItemHolder<GameQaVo, GameQaItemHolder.VHolder>(c) {

    /**
     * Read once when the holder is built and multiplied by the 17 used for the count's text size,
     * so at density 2.0 the size span is 34.
     */
    val density = ScreenUtils.getScreenDensity()

    override fun onBindViewHolder(
        holder: VHolder,
        item: GameQaVo
    ) {
        val bd = holder.bd
        bd?.apply {
            if (item.playCount == 0) {
                tvUserCountPlayedGame.text = getS(R.string.youxihaobuhaowanwenwendajiaba)
            } else {
                // The count sits between the you3 and renwanguogaiyouxi strings, so its span range
                // is computed from the prefix length rather than searched for in the text.
                val str =
                    getS(R.string.you3) + "${item.playCountStr}" + getS(R.string.renwanguogaiyouxi)
                val spannableString = SpannableString(str)

                // startIndex to endIndex covers exactly playCountStr: with a prefix of length 1
                // and playCountStr "350", the range is 1 to 4.
                val startIndex = getS(R.string.you3).length
                val endIndex = startIndex + item.playCountStr.length
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FFA200")),
                    startIndex,
                    endIndex,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // When playCountStr ends with the wan4 string, the size span stops one character
                // earlier, so that last character keeps the view's normal size while still taking
                // the color span.
                if (item.playCountStr.endsWith(getS(R.string.wan4))) {
                    spannableString.setSpan(
                        AbsoluteSizeSpan((17 * density).toInt()),
                        startIndex,
                        endIndex - 1,
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    spannableString.setSpan(
                        AbsoluteSizeSpan((17 * density).toInt()),
                        startIndex,
                        endIndex,
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                tvUserCountPlayedGame.text = spannableString
            }

            if (item.questionCount == 0) {
                tvQuestionCountSolved.text = getS(R.string.youxihaobuhaowanzenmewanganjingqingjiaodashenba)
            } else {
                // Only questionCount picks the prompt, so answerCount is formatted even when it is
                // zero; the resource text is parsed as HTML, so markup in it can style the two
                // numbers.
                tvQuestionCountSolved.text = Html.fromHtml(
                    mContext.resources.getString(
                        R.string.string_game_solved_count,
                        CommonUtils.formatNumber(item.questionCount),
                        CommonUtils.formatNumber(item.answerCount)
                    )
                )
            }

            // Set again on every bind, so a reused row opens the Q&A list for the game it
            // currently shows.
            tvAskQuestions.setOnClickListener {
                FragmentHolderActivity.startFragmentInActivity(
                    mContext,
                    GameQaCollListFragment.newInstance(item.gameid)
                )
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_detail_qa
    }

    override fun createViewHolder(view: View?): VHolder {
        return VHolder(view)
    }

    class VHolder(itemView: View?) : AbsHolder(itemView) {
        val bd = itemView?.let { ItemDetailQaBinding.bind(it) }
    }

}
