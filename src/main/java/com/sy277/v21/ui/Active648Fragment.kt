/*
 * Shows a list of Active648Item rows under a fixed header image, loaded from
 * GameViewModel.getActive648 and reloaded by pull-to-refresh. onLazyInitView must bind vb and
 * build adapter before it calls initData, because the load callback writes into both. Card claims
 * arrive as CardEvent through the EventBus subscriber, go to getCardInfo and end in a toast. A
 * record button opens GameWelfareFragment in a holder activity for logged-in users.
 */
package com.sy277.v21.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.utilcode.ToastUtils
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.user.welfare.GameWelfareFragment
import com.sy277.app.core.vm.game.GameViewModel
import com.sy277.app.databinding.FragmentActive648Binding
import com.sy277.v21.Active648Data
import com.sy277.v21.Active648Item
import com.sy277.v21.event.CardEvent
import com.sy277.v21.ui.holder.Active648Holder

import org.greenrobot.eventbus.Subscribe

class Active648Fragment : BaseFragment<GameViewModel>() {
    /**
     * Both lateinit fields are set only in onLazyInitView; reading them earlier, including from a
     * load callback, throws UninitializedPropertyAccessException.
     */
    lateinit var vb: FragmentActive648Binding
    lateinit var adapter: BaseRecyclerAdapter<Any>

    /**
     * Each Active648Item is drawn by Active648Holder; context!! throws if the fragment is not
     * attached. The fragment is stored on the adapter under R.id.tag_fragment.
     */
    fun createAdapter(): BaseRecyclerAdapter<Any> {
        return BaseRecyclerAdapter.Builder<Any>()
            .bind(
                Active648Item::class.java,
                Active648Holder(context!!)
            )
            .build()
            .setTag(R.id.tag_fragment, this)
    }

    fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(_mActivity)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_active648
    }

    override fun getStateEventKey(): Void? {
        return null
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        showSuccess()
        vb = FragmentActive648Binding.bind(rootView)
        vb.apply {
            ivBack.setOnClickListener { pop() }
            // The welfare page opens only when checkLogin returns true; 1 is passed through to
            // GameWelfareFragment.newInstance as given.
            tvRecord.setOnClickListener {
                if (checkLogin()) {
                    FragmentHolderActivity.startFragmentInActivity(
                        _mActivity, GameWelfareFragment.newInstance(1)
                    )
                }
            }
            adapter = createAdapter()
            xRlv.layoutManager = createLayoutManager()
            xRlv.adapter = adapter
            // Only pull-to-refresh is on, so every row comes from a single getActive648 request.
            xRlv.setPullRefreshEnabled(true)
            xRlv.setLoadingMoreEnabled(false)
            // The image is an XRecyclerView header view, so it stays above the rows and is never
            // in adapter data.
            xRlv.addHeaderView(createHeader())
            xRlv.setLoadingListener(object : XRecyclerView.LoadingListener {
                override fun onRefresh() {
                    initData()
                }

                override fun onLoadMore() {

                }
            })
            initData()
        }
    }

    /**
     * Claim request for a card. An empty id sends nothing; a value that is not a number is sent as
     * 0.
     */
    @Subscribe
    fun onCardEvent(e: CardEvent) {
        if (!checkLogin()) return
        val cardId = e.cardId
        if (cardId.isNotEmpty()) {
            //领取
            mViewModel.getCardInfo(
                0,
                cardId.toIntOrNull() ?: 0,
                object : OnBaseCallback<BaseVo?>() {
                    override fun onSuccess(data: BaseVo?) {
                        // `!= true` catches both a null response and a failed state; the server
                        // msg is shown when present, else a fixed failure text.
                        if (data?.isStateOK != true) {
                            ToastUtils.showToast(_mActivity, data?.msg ?: "领取失败")
                        } else {
                            ToastUtils.showToast(_mActivity, "领取成功")
                        }
                    }
                })
        }
    }

    private fun createHeader(): View {
        return AppCompatImageView(_mActivity).apply {
            // With adjustViewBounds and wrap_content height, the image keeps its aspect ratio
            // while filling the width.
            adjustViewBounds = true
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setImageResource(R.mipmap.active648_top)
        }
    }

    private fun initData() {
        mViewModel.getActive648(object : OnBaseCallback<Active648Data?>() {
            override fun onSuccess(data: Active648Data?) {
                // The spinner is stopped before any check, so it also ends when the response
                // fails.
                vb.xRlv.refreshComplete()
                // A failed response, a null list or an empty list keeps the old rows; a refresh
                // that returns zero items leaves the previous items on screen.
                if (data?.isStateOK != true) return
                val list = data.data?.list ?: return
                if (list.isNotEmpty()) {
                    // Clearing first makes a refresh replace the rows rather than append to them.
                    adapter.clear()
                    adapter.addAllData(list)
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }
}
