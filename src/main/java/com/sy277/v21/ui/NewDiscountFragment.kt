/*
 * Builds a discount page: a header image above a pull-to-refresh list whose rows come from the
 * recommend "LD" index response, with game modules interleaved with plaque cards. initView binds
 * the layout, creates the adapter and layout manager, wires the refresh, scroll and click
 * listeners, then calls getData. getData requests the search hint and the index data separately,
 * and handleData empties the adapter and rebuilds the rows in a fixed order. The scroll listener
 * reads the layout manager that createLayoutManager stores, and CP1 and CP2 clicks turn plaque
 * parameters into jump info for AppJumpAction.
 */
package com.sy277.v21.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.AdaptScreenUtils
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.sy277.app.R
import com.sy277.app.base.BaseActivity
import com.sy277.app.base.BaseFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.AppJumpAction
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.game.GameSearchVo
import com.sy277.app.core.data.model.game.search.GameSearchDataVo
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.inner.OnNetWorkListener
import com.sy277.app.core.tool.ScreenUtil
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.user.welfare.MyCouponsListFragment
import com.sy277.app.core.vm.main.BtGameViewModel
import com.sy277.app.databinding.FragmentDiscountNewBinding
import com.sy277.app1.core.view.dlg.CouponDialogHelper
import com.sy277.app1.core.view.main.holder.LDGameItemHolder
import com.sy277.app1.core.view.main.holder.RecommendGenreHolder
import com.sy277.app1.core.view.main.holder.RecommendTT1Holder
import com.sy277.app1.core.view.main.holder.RecommendTT2Holder
import com.sy277.app1.core.view.main.holder.RecommendTTGHolder
import com.sy277.app1.core.view.main.holder.RecommendTTHolder
import com.sy277.app1.model.main.recommend.CP
import com.sy277.app1.model.main.recommend.CP1
import com.sy277.app1.model.main.recommend.CP2
import com.sy277.app1.model.main.recommend.CPG
import com.sy277.app1.model.main.recommend.CouponInfoVo
import com.sy277.app1.model.main.recommend.LDDataVo
import com.sy277.app1.model.main.recommend.LDIndexVo
import com.sy277.app1.model.main.recommend.RMFLVo
import com.sy277.app1.model.main.recommend.RecommendPage
import com.sy277.app1.model.main.recommend.TablePlaqueVo
import com.sy277.app1.model.main.recommend.YXVo
import com.sy277.app1.model.test.PlayerHolder
import com.sy277.app1.model.test.PlayerUrlVo

import kotlin.math.roundToInt

class NewDiscountFragment : BaseFragment<BtGameViewModel>() {
    /**
     * Bound in initView; reading it earlier throws UninitializedPropertyAccessException, and the
     * network callbacks also use it.
     */
    lateinit var vb: FragmentDiscountNewBinding
    private var linearLayoutManager: LinearLayoutManager? = null
    lateinit var adapter: BaseRecyclerAdapter<Any>
    /**
     * Module pages from the last response that carried f_zk_game_manage; when a later response
     * lacks that field, the earlier pages are reused.
     */
    private val games: MutableList<RecommendPage> = ArrayList()
    /**
     * Recomputed on every scroll by the listener set up in initView.
     */
    var isTitleShow = false
    private var searchHint = ""
    /**
     * Receives searchHint only when it is non-null; this file never assigns it.
     */
    private var gameSearchVo: GameSearchVo? = null

    /**
     * Each row's holder is chosen by the class of the object added, so handleData and addCPData
     * pick the look of a row by wrapping data in YXVo, CP1, CP2, CPG or PlayerUrlVo.
     */
    fun createAdapter(): BaseRecyclerAdapter<Any> {
        return BaseRecyclerAdapter.Builder<Any>()
            .bind(YXVo::class.java, LDGameItemHolder(context))
            .bind(RMFLVo::class.java, RecommendGenreHolder(this.context))
            .bind(CP::class.java, RecommendTTHolder(this.context))
            .bind(CPG::class.java, RecommendTTGHolder(this.context))
            .bind(CP1::class.java, RecommendTT1Holder(this.context))
            .bind(CP2::class.java, RecommendTT2Holder(this.context))
            .bind(PlayerUrlVo::class.java, PlayerHolder(this.context))
            .build()
            .setTag(R.id.tag_fragment, this)
    }

    fun refresh() {
        getData()
    }

    /**
     * The two requests are independent, so the hint and the list may arrive in either order.
     */
    private fun getData() {
        getSearchGame()
        mViewModel?.getRecommendLDData(object : OnNetWorkListener<LDIndexVo?> {
            override fun onSuccess(ldIndexVo: LDIndexVo?) {
                // A null response is dropped without a toast.
                if (ldIndexVo == null) return
                if (ldIndexVo.isStateOK) {
                    handleData(ldIndexVo.data)
                } else {
                    ToastT.error(ldIndexVo.msg)
                }
            }

            override fun onBefore() {}
            override fun onFailure(msg: String?) {}
            // Ends both the load-more and the pull-to-refresh indicators once the request
            // completes.
            override fun onAfter() {
                vb.xRlv.loadMoreComplete()
                vb.xRlv.refreshComplete()
            }
        })
    }

    /**
     * The check means i < games.size; with three pages, index 3 gives 2 >= 3 and adds nothing. The
     * local games below is the page's list and shadows the field.
     */
    private fun addGameData(i: Int) {
        if (games.size - 1 >= i) {
            val page = games[i]

            val games = page.list

            if (games != null) {
                // A page with no title still gets a module, with an empty name.
                val moduleName = page.title ?: ""

                addData(YXVo(3, moduleName, games, page.param))
            }
        }
    }

    private fun addData(data: Any?) {
        if (data == null) return

        adapter.addData(data)
    }

    fun notifyData() {
        adapter.notifyDataSetChanged()
    }

    fun clearData() {
        adapter.clear()
        adapter.notifyDataSetChanged()
    }


    private fun handleData(data: LDDataVo?) {
        if (data == null) return

        // The adapter is emptied first so a refresh replaces rows instead of appending a second
        // copy.
        clearData()
        notifyData()

        // The page list is replaced only when the field is present.
        val f_zk_game_manage = data.f_zk_game_manage
        if (f_zk_game_manage != null) {
            games.clear()
            games.addAll(f_zk_game_manage)
        }

        // Rows go module 0, plaque 2, module 1, plaque 3, and so on up to plaque 8, then modules 7
        // and 8. With two pages and only plaque_3, the rows are module 0, module 1 and the
        // plaque_3 card.
        addGameData(0)

        data.f_zk_table_plaque?.f_zk_table_plaque_2?.let {
            addCPData(it)
        }

        addGameData(1)

        data.f_zk_table_plaque?.f_zk_table_plaque_3?.let {
            addCPData(it)
        }

        addGameData(2)

        data.f_zk_table_plaque?.f_zk_table_plaque_4?.let {
            addCPData(it)
        }

        addGameData(3)

        data.f_zk_table_plaque?.f_zk_table_plaque_5?.let {
            addCPData(it)
        }

        addGameData(4)

        data.f_zk_table_plaque?.f_zk_table_plaque_6?.let {
            addCPData(it)
        }

        addGameData(5)

        data.f_zk_table_plaque?.f_zk_table_plaque_7?.let {
            addCPData(it)
        }

        addGameData(6)

        data.f_zk_table_plaque?.f_zk_table_plaque_8?.let {
            addCPData(it)
        }

        addGameData(7)
        addGameData(8)


        // One full redraw after every row is in place.
        notifyData()
    }

    /**
     * Numeric types arrive as values to be rounded, so 2.0 selects CP2; a null type becomes -1,
     * and any value outside 1 to 4 adds nothing.
     */
    private fun addCPData(plaque: TablePlaqueVo?) {
        if (plaque == null) return

        when (plaque.tp_type?.toFloat()?.roundToInt() ?: -1) {
            1 -> {
                addData(CP1(plaque))
            }
            2 -> {
                addData(CP2(plaque))
            }
            3 -> {
                addData(CPG(plaque))
            }
            4 -> {
                addData(PlayerUrlVo(plaque.pic ?: ""))
            }
        }
    }


    /**
     * Shows the icon once the list is past position 1, or once the first visible view has scrolled
     * up by at least 58 × density px (174 px at density 3, so a top of -180 shows it). If that
     * view cannot be found, the visibility is left as it was.
     */
    private fun actionSearchView(
        layoutManager: LinearLayoutManager?,
        mIvActionSearch: ImageView
    ) {
        val manager = layoutManager ?: return

        val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
        val threshold = (58 * ScreenUtil.getScreenDensity(_mActivity)).toInt()
        if (firstVisibleItemPosition > 1) {
            mIvActionSearch.visibility = View.VISIBLE
        } else {
            val firstView: View = manager.findViewByPosition(firstVisibleItemPosition) ?: return

            if (threshold <= 0 - firstView.top) {
                mIvActionSearch.visibility = View.VISIBLE
            } else {
                mIvActionSearch.visibility = View.GONE
            }
        }
    }


    override fun getStateEventKey(): Any? {
        return null
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_discount_new
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        // Binding happens after super.initView, which supplies rootView.
        vb = FragmentDiscountNewBinding.bind(rootView)
        adapter = createAdapter()
        vb.iBtnBack.setOnClickListener {
            pop()
        }
        // createLayoutManager also stores the manager that the scroll listener reads.
        vb.xRlv.layoutManager = createLayoutManager()
        vb.xRlv.adapter = adapter
        vb.xRlv.setPullRefreshEnabled(true)
        vb.xRlv.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                refresh()
            }

            override fun onLoadMore() {}
        })
        val screenWidth = ScreenUtil.getScreenWidth(_mActivity)
        // Load-more stays off, which is why onLoadMore is empty.
        vb.xRlv.setLoadingMoreEnabled(false)
        vb.xRlv.addHeaderView(getHeaderView())

        // The scaled height of a 435-tall header in a 750-wide design, minus 72 pt; on a 1080 px
        // wide screen, 1080 × 435 / 750 is about 626 px before the pt2Px(72) subtraction.
        val threshold = (screenWidth * 435) / 750 - AdaptScreenUtils.pt2Px(72f)
        vb.xRlv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 滚动超过头图高度时视为标题可见
                val manager = linearLayoutManager ?: return
                val position = manager.findFirstVisibleItemPosition()
                val firstView = manager.findViewByPosition(position)
                // For example, at position 1 with a top of -700 and a threshold of 600, 700 >= 600
                // gives true.
                isTitleShow = position > 1 || (firstView != null && 0 - firstView.top >= threshold)
            }
        })
        // CP rows do nothing. CP1 and CP2 rows turn the plaque's param into a ParamBean and jump
        // using the plaque's page_type.
        adapter.setOnItemClickListener { _, _, item ->
            when (item) {
                is CP -> {}
                is CP1 -> {
                    val plaque = item.data
                    val gameParam = plaque.param
                    val paramBean = AppBaseJumpInfoBean.ParamBean()
                    // The id is parsed as a float and rounded, so 12.0 gives 12; a missing value
                    // gives 0.
                    paramBean.gameid =
                        (gameParam?.gameid?.toFloat()?.roundToInt()
                            ?: 0)
                    paramBean.game_type =
                        (gameParam?.game_type?.toFloat()?.roundToInt()
                            ?: 0)
                    paramBean.game_list_id = gameParam?.game_list_id ?: 0
                    // A missing news id or target url becomes the string "0", not null.
                    paramBean.newsid = gameParam?.news_id ?: "0"
                    paramBean.target_url = gameParam?.target_url ?: "0"
                    appJump(AppBaseJumpInfoBean(plaque.page_type, paramBean))
                }
                is CP2 -> {
                    val plaque = item.data
                    val gameParam = plaque.param
                    val paramBean = AppBaseJumpInfoBean.ParamBean()
                    paramBean.gameid =
                        (gameParam?.gameid?.toFloat()?.roundToInt()
                            ?: 0)
                    paramBean.game_type =
                        (gameParam?.game_type?.toFloat()?.roundToInt()
                            ?: 0)
                    paramBean.game_list_id = gameParam?.game_list_id ?: 0
                    paramBean.newsid = gameParam?.news_id ?: "0"
                    paramBean.target_url = gameParam?.target_url ?: "0"
                    appJump(AppBaseJumpInfoBean(plaque.page_type, paramBean))
                }
            }
        }
        // The first load runs after every view and listener exists, so the callbacks can use vb
        // and the adapter.
        getData()
    }

    /**
     * With adjustViewBounds and a match_parent width, the image's height scales to keep its aspect
     * ratio at full screen width.
     */
    private fun getHeaderView(): View {

        val backgroundImageView = AppCompatImageView(_mActivity)
        // 保持图片的纵横比
        backgroundImageView.setAdjustViewBounds(true)
// 设置布局参数，让宽度适应屏幕
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, // 宽度适应屏幕
            ViewGroup.LayoutParams.WRAP_CONTENT // 高度根据内容自适应
        )
        backgroundImageView.setImageResource(R.mipmap.new_discount)
        backgroundImageView.setLayoutParams(layoutParams)
        return backgroundImageView
    }

    fun appJump(jumpInfo: AppBaseJumpInfoBean) {
        // The host activity must be a BaseActivity; any other activity, or a null one, makes the
        // cast throw.
        AppJumpAction(this.activity as BaseActivity<*>).jumpAction(jumpInfo)
    }

    fun createLayoutManager(): RecyclerView.LayoutManager {
        // Stores the manager so the scroll listener can query positions, and returns that same
        // instance.
        linearLayoutManager = LinearLayoutManager(_mActivity)
        return linearLayoutManager!!
    }

    /**
     * A status that rounds to 10 counts as already claimed and only shows the dialog leading to
     * MyCouponsListFragment. Any other status sends a claim request; on success the status is set
     * to 10, so the next tap takes the first branch. A null coupon does nothing.
     */
    fun getCoupon(coupon: CouponInfoVo?) {
        if (coupon != null) {
            if (coupon.status?.toDouble()?.roundToInt() == 10) {
                CouponDialogHelper().showHasGetDialog(_mActivity) {
                    FragmentHolderActivity.startFragmentInActivity(_mActivity, MyCouponsListFragment())
                }
            } else {
                mViewModel.getCoupon(coupon, object : OnBaseCallback<BaseVo>() {
                    override fun onSuccess(data: BaseVo?) {
                        if (data != null && data.isStateOK) {
                            coupon.status = 10
                            CouponDialogHelper().showSuccessDialog(_mActivity) {
                                FragmentHolderActivity.startFragmentInActivity(_mActivity, MyCouponsListFragment())
                            }
                        } else if (data != null) {
                            // A failed claim with no message shows nothing.
                            data.msg?.let { ToastT.error(it) }
                        }
                    }
                })
            }
        }
    }

    private fun getSearchGame() {
        // Keeps the best-title hint from a successful response and redraws the list only when
        // gameSearchVo exists to receive it.
        mViewModel?.getGameSearchData(object : OnBaseCallback<GameSearchDataVo?>() {
            override fun onSuccess(data: GameSearchDataVo?) {
                if (data != null && data.isStateOK && data.data != null) {
                    searchHint = if (data.data != null) data.data?.s_best_title_show ?: "" else ""
                    if (gameSearchVo != null) {
                        gameSearchVo?.setGameSearch(searchHint)
                        notifyData()
                    }
                }
            }
        })
    }
}
