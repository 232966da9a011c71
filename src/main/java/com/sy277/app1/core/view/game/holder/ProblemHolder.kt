/*
 * Binds the game detail help row, whose two buttons open either the feedback page or the customer
 * service center in FragmentHolderActivity.
 */
package com.sy277.app1.core.view.game.holder

import android.content.Context
import android.view.View
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.kefu.NewKeFuCenterFragment
import com.sy277.app.databinding.ItemGameDetailProblemBinding
import com.sy277.app1.core.data.model.game.GameProblemVo
import com.sy277.app1.core.view.game.GameFeedbackFragment

class ProblemHolder(c: Context?) : AbsItemHolder<GameProblemVo, ProblemHolder.VHolder>(c) {

    override fun onBindViewHolder(holder: VHolder, item: GameProblemVo) {
        holder.vb?.let { vb ->
            vb.tvFeedback.setOnClickListener {
                // The item's vo is handed to GameFeedbackFragment through its vo property rather
                // than fragment arguments. It is assigned just before the fragment is created and
                // started, and each tap overwrites the value left by the previous one.
                val vo = item.vo
                GameFeedbackFragment.vo = vo
                val fragment = GameFeedbackFragment()
                FragmentHolderActivity.startFragmentInActivity(mContext, fragment)
            }
            vb.tvCustomer.setOnClickListener {
                FragmentHolderActivity.startFragmentInActivity(mContext, NewKeFuCenterFragment())
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_game_detail_problem
    }

    override fun createViewHolder(view: View?): VHolder {
        return VHolder(view)
    }

    class VHolder(v: View?) : AbsHolder(v) {
        /**
         * The binding is null when no view is given, and onBindViewHolder then sets no listeners.
         */
        var vb: ItemGameDetailProblemBinding? = if (v == null) null else ItemGameDetailProblemBinding.bind(v)
    }
}
