/*
 * Shows one game guide: it reads a news id from its arguments, asks GameViewModel for the guide,
 * fills a header with the game's name and icon, and lists the guide as rows in a RecyclerView.
 * initView must run first, because it binds the layout and builds the mAdapter that the network
 * callback and setUI use. setUI resets the list, then adds a title row, an optional row from
 * extend_1, and the rows that doSplit pulls out of the HTML-like content line by line.
 */
package com.sy277.app1.core.view.game

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.vm.game.GameViewModel
import com.sy277.app.databinding.FragmentGuideInfoBinding
import com.sy277.app.glide.GlideUtils
import com.sy277.app1.core.view.game.holder.GuideActivateHolder
import com.sy277.app1.core.view.game.holder.GuideImageHolder
import com.sy277.app1.core.view.game.holder.GuidePHolder
import com.sy277.app1.core.view.game.holder.GuideTitleHolder
import com.sy277.app1.model.game.GameGuideInfoVo
import com.sy277.app1.model.game.GameGuideItemVo
import com.sy277.app1.model.game.GuideA
import com.sy277.app1.model.game.GuideP
import com.sy277.app1.model.game.GuideS
import com.sy277.app1.model.game.GuideT

/**
 * 游戏攻略详情
 */
class GameGuideInfoFragment: BaseFragment<GameViewModel>() {

    /**
     * Bound in initView; the network callback writes to it, so it must be set before getData runs.
     */
    lateinit var b: FragmentGuideInfoBinding
    /**
     * Holds mixed row types; each row's class picks its holder through the bindings built in
     * initView.
     */
    lateinit var mAdapter: BaseRecyclerAdapter<Any>

    private var newsId = 0

    override fun getLayoutResId(): Int {
        return R.layout.fragment_guide_info
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun getStateEventKey(): Nothing? {
        return null
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()

        // Missing arguments or a missing key give 0, which getData treats as no guide to load.
        newsId = arguments?.getInt("news_id", 0) ?: 0

        initActionBackBarAndTitle(getS(R.string.youxigonglue))
        b = FragmentGuideInfoBinding.bind(rootView)

        b.xRlv.run {
            setLoadingMoreEnabled(false)
            setPullRefreshEnabled(false)
            layoutManager = LinearLayoutManager(_mActivity)
            // GuideS rows carry text, GuideP rows carry image URLs, GuideT carries the title block
            // and GuideA the extend_1 value; each class is paired with the holder shown beside it.
            mAdapter = BaseRecyclerAdapter.Builder<Any>()
                .bind(GuideS::class.java, GuidePHolder(_mActivity))
                .bind(GuideP::class.java, GuideImageHolder(_mActivity))
                .bind(GuideT::class.java, GuideTitleHolder(_mActivity))
                .bind(GuideA::class.java, GuideActivateHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, this@GameGuideInfoFragment)
            adapter = mAdapter
        }

        getData()
    }

    private fun getData() {
        // A zero id, from newInstance(0) or absent arguments, sends no request and leaves the list
        // empty.
        if (newsId == 0) return
        mViewModel?.getGuideData(newsId, object : OnBaseCallback<GameGuideInfoVo>() {
            override fun onSuccess(data: GameGuideInfoVo?) {
                // Both info and gameinfo must be present; if either is null the callback returns
                // before the state check, so neither a toast nor any rows appear.
                val vo = data?.data?.info ?: return
                val gameinfo = data.data?.gameinfo ?: return
                if (data.isStateOK) {
                    b.run {
                        this@GameGuideInfoFragment.run {
                            tvName.text = gameinfo.gamename ?: ""
                            GlideUtils.loadRoundImage(_mActivity, gameinfo.gameicon, iv)
                            // Tapping the header opens the game detail with the id and type from
                            // this same response.
                            v.setOnClickListener {
                                goGameDetail(gameinfo.gameid, gameinfo.game_type)
                            }
                        }
                    }
                    setUI(vo, gameinfo)
                } else {
                    ToastT.error(data.msg ?: "error")
                }
            }
        })
    }

    private fun setUI(vo: GameGuideItemVo, g: GameInfoVo) {
        // The list is cleared first so that a second call does not append to the old rows;
        // notifyDataSetChanged at the end redraws the whole list once.
        mAdapter.clear()
        mAdapter.addData(GuideT(vo.title, vo.xiaobian, vo.fabutime, vo.hits))
        if (!vo.extend_1.isNullOrEmpty()) {
            mAdapter.addData(GuideA(vo.extend_1 ?: ""))
        }
        doSplit(vo.content ?: "")
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Content is read per CRLF line, and one line can yield rows from all three checks, added in
     * the order image URLs, font text, span text. Example: <font face="x">Hi</font> split on >
     * gives <font face="x", Hi</font and an empty part; only the middle part holds </font, so text
     * becomes Hi.
     */
    private fun doSplit(str: String) {
        str.split("\r\n").forEach { line ->
            if (line.contains("img src=")) {
                line.split("\"").forEach { part ->
                    if (part.contains("http://") || part.contains("https://")) {
                        mAdapter.addData(GuideP(part))
                    }
                }
            }

            if (line.contains("font face=")) {
                var text = ""
                line.split(">").forEach {
                    if (it.contains("</font")) {
                        text += it.replace("</font", "")
                    }
                }
                // Lines whose text holds &nbsp; are skipped entirely; any other entity of 2 to 6
                // characters, such as &amp;, is stripped instead of decoded.
                if (text.isNotEmpty() && !text.contains("&nbsp;")) mAdapter.addData(GuideS(text.replace(Regex("&.{2,6};"), "")))
            }

            // Same extraction as the font branch, keyed on </span; several spans on one line are
            // joined with no separator.
            if (line.contains("span style=")) {
                var text = ""
                line.split(">").forEach {
                    if (it.contains("</span")) {
                        text += it.replace("</span", "")
                    }
                }
                if (text.isNotEmpty() && !text.contains("&nbsp;")) mAdapter.addData(GuideS(text.replace(Regex("&.{2,6};"), "")))
            }
        }
    }

    companion object {
        /**
         * Stores the id under news_id, the key that initView reads.
         */
        fun newInstance(newsId: Int): GameGuideInfoFragment {
            val args = Bundle()
            val fragment = GameGuideInfoFragment()
            args.putInt("news_id", newsId)
            fragment.arguments = args
            return fragment
        }
    }

}
