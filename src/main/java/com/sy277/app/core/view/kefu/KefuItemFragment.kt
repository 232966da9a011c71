/*
 * Shows one customer-service help section as a titled, scrollable list of title-and-content rows.
 * newInstance packs a title, a start position and the entries into the fragment arguments.
 * initView binds the layout, and doInitOnCreate then reads those arguments back, fills the
 * RecyclerView through KefuItemAdapter and scrolls to the start position.
 */
package com.sy277.app.core.view.kefu

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.kefu.KefuItemBean.ItemsBean
import com.sy277.app.core.data.model.kefu.NewKeFuViewModel
import com.sy277.app.databinding.FragmentKefuItemBinding

class KefuItemFragment : BaseFragment<NewKeFuViewModel>() {
    private var mTitle: String = ""
    private var mRecyclerView: RecyclerView? = null
    /**
     * Holds the entries read from the "itemsBeans" argument. It stays null when the fragment was
     * built without a list, and the adapter then shows zero rows.
     */
    var itemsBeans: ArrayList<ItemsBean>? = null
    private var position = 0
    /**
     * Assigned in initView just before doInitOnCreate runs; because it is lateinit, reading it any
     * earlier throws.
     */
    lateinit var vb: FragmentKefuItemBinding

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        initActionBackBarAndTitle(getS(R.string.kefuzhongxin), true)
        setTitleBottomLine(View.GONE)
        vb = FragmentKefuItemBinding.bind(rootView)

        doInitOnCreate()
    }

    private fun doInitOnCreate() {
        // When arguments are missing, the title is empty, the position is 0 and the list is null,
        // so a bare fragment still opens at the top with no rows.
        mTitle = if (arguments == null) "" else arguments?.getString("title") ?: ""
        position = if (arguments == null) 0 else arguments?.getInt("position", 0)!!
        itemsBeans = if (arguments == null) null
        else arguments!!.getParcelableArrayList("itemsBeans")
        setTitle(mTitle)
        mRecyclerView = vb.rlv
        val mLayoutManager = LinearLayoutManager(_mActivity)
        if (mRecyclerView != null) {
            mRecyclerView!!.layoutManager = mLayoutManager
        }
        val mAdapter = KefuItemAdapter(itemsBeans)
        if (mRecyclerView != null) {
            mRecyclerView!!.adapter = mAdapter
        }
        // Only -1 skips the scroll. The default 0 scrolls to the first row, and a position of 3
        // puts the fourth row at the top with offset 0.
        if (position != -1) {
            mAdapter.notifyDataSetChanged()
            mLayoutManager.scrollToPositionWithOffset(position, 0)
        }
    }


    override fun getStateEventKey(): Any? {
        return null
    }

    companion object {
        fun newInstance(
            title: String,
            position: Int,
            itemsBeans: List<ItemsBean>?
        ): KefuItemFragment {
            val fragment = KefuItemFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putInt("position", position)
            // A null list leaves the key out of the bundle. Otherwise the entries are copied into
            // an ArrayList, because putParcelableArrayList accepts only that type.
            if (itemsBeans != null) {
                val tmp = ArrayList<ItemsBean>()
                tmp.addAll(itemsBeans)
                bundle.putParcelableArrayList("itemsBeans", tmp)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_kefu_item
    }


    class KefuItemAdapter(var itemsBeans: ArrayList<ItemsBean>?) :
        RecyclerView.Adapter<KefuItemHolder>() {
        override fun onBindViewHolder(holder: KefuItemHolder, position: Int) {
            // A null entry in the list returns early, so the recycled row keeps whatever texts it
            // showed before.
            val bean = if (itemsBeans == null) null else itemsBeans!![position]
            if (bean == null) return
            holder.setData(bean)
        }

        override fun getItemCount(): Int {
            return if (itemsBeans == null) 0 else itemsBeans!!.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KefuItemHolder {
            val v: View = LayoutInflater.from(parent.context).inflate(R.layout.item_kefu_detail, null)
            return KefuItemHolder(v)
        }

    }

    class KefuItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val mViewTag: View = itemView.findViewById(R.id.view_tag)
        private val mTvTitle: TextView = itemView.findViewById(R.id.tv_title)
        private val mTvContent: TextView

        init {
            mTvContent = itemView.findViewById(R.id.tv_content)
            val drawable = GradientDrawable()
            // Converts a 5 dp corner radius to pixels; for example, it gives 15 px on a screen of
            // density 3.
            drawable.cornerRadius = 5 * ScreenUtils.getScreenDensity()
            drawable.setColor(ContextCompat.getColor(Utils.getApp(), R.color.colorPrimary))
            mViewTag.background = drawable
        }


        fun setData(itemsBean: ItemsBean?) {
            if (itemsBean == null) return
            mTvTitle.text = itemsBean.title1
            mTvContent.text = itemsBean.content
        }
    }
}
