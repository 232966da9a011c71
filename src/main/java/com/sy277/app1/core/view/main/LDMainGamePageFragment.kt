/*
 * Builds a scrolling home page of mixed rows from two requests: a search hint and a recommendation
 * index. `getData` starts both requests, and the index response goes through `handleData`, which
 * clears the list and rebuilds it in a fixed order of typed row objects. The adapter then picks a
 * holder for each row by its class. The search request may finish before or after the index
 * request, so both paths share `searchHint` and the reused `gameSearchVo` row to keep the hint
 * current. A scroll listener, fed by the layout manager saved in `createLayoutManager`, toggles
 * the search icon and the floating toolbar.
 */
package com.sy277.app1.core.view.main

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvinix.util.Logger
import com.sy277.app.AppBuildConfig
import com.sy277.app.R
import com.sy277.app.base.BaseActivity
import com.sy277.app.base.BaseListFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.AppJumpAction
import com.sy277.app.core.data.model.banner.BannerListVo
import com.sy277.app.core.data.model.game.GameSearchVo
import com.sy277.app.core.data.model.game.search.GameSearchDataVo
import com.sy277.app.core.data.model.gonggao.LunBoGongGaoListVo
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean
import com.sy277.app.core.data.model.mainpage.boutique.BoutiqueGameListVo
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.inner.OnNetWorkListener
import com.sy277.app.core.tool.ScreenUtil
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.game.GameSearchFragment
import com.sy277.app.core.view.main.holder.BoutiqueGameItemHolder
import com.sy277.app.core.view.main.holder.GameSearchItemHolder
import com.sy277.app.core.view.main.holder.LunBoGongGaoItemHolder
import com.sy277.app.core.view.user.welfare.MyCouponsListFragment
import com.sy277.app.core.vm.main.BtGameViewModel
import com.sy277.app.widget.banner.BannerItemView
import com.sy277.app1.core.view.dlg.CouponDialogHelper
import com.sy277.app1.core.view.main.holder.BottomItemHolder
import com.sy277.app1.core.view.main.holder.LDGameItemHolder
import com.sy277.app1.core.view.main.holder.RecommendGenreHolder
import com.sy277.app1.core.view.main.holder.RecommendTT1Holder
import com.sy277.app1.core.view.main.holder.RecommendTT2Holder
import com.sy277.app1.core.view.main.holder.RecommendTTGHolder
import com.sy277.app1.core.view.main.holder.RecommendTTHolder
import com.sy277.app1.core.view.main.holder.RecommendTypeHolder
import com.sy277.app1.model.main.recommend.BottomVo
import com.sy277.app1.model.main.recommend.CP
import com.sy277.app1.model.main.recommend.CP1
import com.sy277.app1.model.main.recommend.CP2
import com.sy277.app1.model.main.recommend.CPG
import com.sy277.app1.model.main.recommend.CouponInfoVo
import com.sy277.app1.model.main.recommend.LDDataVo
import com.sy277.app1.model.main.recommend.LDIndexVo
import com.sy277.app1.model.main.recommend.RMFLVo
import com.sy277.app1.model.main.recommend.RecommendPage
import com.sy277.app1.model.main.recommend.RecommendTypeGame
import com.sy277.app1.model.main.recommend.TablePlaqueVo
import com.sy277.app1.model.main.recommend.YXVo
import com.sy277.app1.model.test.PlayerHolder
import com.sy277.app1.model.test.PlayerUrlVo

import java.util.ArrayList

import kotlin.math.roundToInt

class LDMainGamePageFragment : BaseListFragment<BtGameViewModel>() {
    private var searchHint: String = ""
    private var linearLayoutManager: LinearLayoutManager? = null
    private var mIvListAction1: ImageView? = null
    /**
     * Pages from `f_zk_game_manage`, read by position in `addGameData`; only indexes 0 to 8 are
     * ever shown.
     */
    private val games: MutableList<RecommendPage> = ArrayList()

    override fun createAdapter(): BaseRecyclerAdapter<*> {
        // Each row object added with `addData` is drawn by the holder bound to its exact class
        // here, so every class added in `handleData` and `addCPData` has a binding.
        return BaseRecyclerAdapter.Builder<Any>()
            .bind(
                GameSearchVo::class.java,
                GameSearchItemHolder(context)
            )
            .bind(
                BannerListVo::class.java,
                BannerItemView(context, 4)
            )
            .bind(
                LunBoGongGaoListVo::class.java,
                LunBoGongGaoItemHolder(context)
            )
            .bind(
                BoutiqueGameListVo::class.java,
                BoutiqueGameItemHolder(context)
            )
            .bind(
                YXVo::class.java,
                LDGameItemHolder(context)
            )
            .bind(
                BottomVo::class.java,
                BottomItemHolder(context)
            )
            .bind(
                RMFLVo::class.java,
                RecommendGenreHolder(context)
            )
            .bind(
                CP::class.java,
                RecommendTTHolder(context)
            )
            .bind(
                CPG::class.java,
                RecommendTTGHolder(context)
            )
            .bind(
                CP1::class.java,
                RecommendTT1Holder(context)
            )
            .bind(
                CP2::class.java,
                RecommendTT2Holder(context)
            )
            .bind(
                RecommendTypeGame::class.java,
                RecommendTypeHolder(context)
            )
            .bind(
                PlayerUrlVo::class.java,
                PlayerHolder(context)
            )
            .build().setTag(R.id.tag_fragment, this)
    }

    override fun isAddStatusBarLayout(): Boolean {
        return false
    }

    override fun getStateEventKey(): Any? {
        return null
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        getRootView().setBackgroundColor(Color.TRANSPARENT)

        // The list is shown at once with no loading state; load-more is off because one index
        // response carries the whole page.
        showSuccess()
        setPullRefreshEnabled(true)
        setLoadingMoreEnabled(false)
        mIvListAction1 = findViewById(R.id.iv_list_action_1)
        mIvListAction1?.let {
            it.setOnClickListener(View.OnClickListener {
                FragmentHolderActivity.startFragmentInActivity(_mActivity, GameSearchFragment())
            })
        }

        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Runs on every scroll event, so the search icon follows the first row's offset
                // continuously.
                actionSearchView(linearLayoutManager, mIvListAction1!!)

                if (dy > 0) {
                    //下滑，隐藏底部浮动tab
                    hideToolbar()
                }

                if (dy < 0) {
                    //上滑，显示底部浮动tab
                    showToolbar()
                }
            }
        })

        // Only CP1 and CP2 rows lead to a jump, and both build the same parameter bean from the
        // plaque's param.
        mDelegateAdapter.setOnItemClickListener { view, position, data ->
            if (data is CP) {

            } else if (data is CP1) {
                val vo: TablePlaqueVo = data.data
                val param: TablePlaqueVo.Param? = vo.param
                val jumpInfoBean =
                    AppBaseJumpInfoBean.ParamBean()
                // Ids arrive as strings that may be decimal, so they are parsed as float and
                // rounded: "12.0" gives 12 and "12.6" gives 13. A missing param gives 0, while a
                // non-numeric string throws NumberFormatException.
                jumpInfoBean.gameid = (param?.gameid ?: "0").toFloat().roundToInt()
                jumpInfoBean.game_type = (param?.game_type ?: "0").toFloat().roundToInt()
                jumpInfoBean.game_list_id = param?.game_list_id ?: 0
                // Missing news id and target url fall back to the string "0", not null.
                jumpInfoBean.newsid = param?.news_id ?: "0"
                jumpInfoBean.target_url = param?.target_url ?: "0"
                appJump(AppBaseJumpInfoBean(vo.page_type, jumpInfoBean))
            } else if (data is CP2) {
                val vo: TablePlaqueVo = data.data
                val param: TablePlaqueVo.Param? = vo.param
                val jumpInfoBean =
                    AppBaseJumpInfoBean.ParamBean()
                jumpInfoBean.gameid = (param?.gameid ?: "0").toFloat().roundToInt()
                jumpInfoBean.game_type = (param?.game_type ?: "0").toFloat().roundToInt()
                jumpInfoBean.game_list_id = param?.game_list_id ?: 0
                jumpInfoBean.newsid = param?.news_id ?: "0"
                jumpInfoBean.target_url = param?.target_url ?: "0"
                appJump(AppBaseJumpInfoBean(vo.page_type, jumpInfoBean))
            }
        }

        getData()
    }

    fun appJump(appBaseJumpInfoBean: AppBaseJumpInfoBean?) {
        // Requires the host activity to be a BaseActivity; any other host, or no host, makes the
        // cast throw.
        AppJumpAction(activity as BaseActivity<*>)
            .jumpAction(appBaseJumpInfoBean)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = LinearLayoutManager(_mActivity)
        // Kept so the scroll listener can ask for the first visible position; `actionSearchView`
        // does nothing while this is still null.
        linearLayoutManager = layoutManager
        return layoutManager
    }

    override fun onRefresh() {
        super.onRefresh()
        // A pull-to-refresh fetches both the search hint and the whole index again.
        getData()
    }

    private fun getData() {
        getSearchGame()

        // `onAfter` ends the refresh indicator. A failure is only logged, so the rows from the
        // last success stay on screen.
        mViewModel?.getRecommendLDData(object : OnNetWorkListener<LDIndexVo> {
            override fun onBefore() {}
            override fun onAfter() {
                refreshAndLoadMoreComplete()
            }

            override fun onSuccess(data: LDIndexVo?) {
                data?.let {
                    if (it.isStateOK) {
                        handleData(data.data)
                    }else{
                        ToastT.error(data.msg)
                    }
                }
            }

            override fun onFailure(msg: String?) {
                Logger.e("DDD", msg ?: "")
            }
        })
    }

    /**
     * Created once and reused on every rebuild, so `getSearchGame` can update the row already in
     * the list instead of adding another.
     */
    private var gameSearchVo: GameSearchVo? = null
    private fun handleData(data: LDDataVo?) {
        data?.let {
            // The list is emptied and redrawn before rebuilding, and the second notify at the end
            // shows the new rows.
            clearData()
            notifyData()
            // Pages are replaced only when the field is present; if it is null, the previous pages
            // stay and are added again.
            it.f_zk_game_manage?.let { data ->
                games.run {
                    clear()
                    addAll(data)
                }
            }
            if (gameSearchVo == null)
                gameSearchVo = GameSearchVo(0)

            // The hint may still be empty here if the search request has not returned;
            // `getSearchGame` fills it in later.
            gameSearchVo?.gameSearch = searchHint

            addData(gameSearchVo)

            if ((it.slider_list?.isNotEmpty()) == true) {
                addData(
                    BannerListVo(
                        it.slider_list,
                        4
                    )
                )
            }

            it.luobogonggao?.let { list ->
                when {
                    list.isNotEmpty() -> {
                        // The announcement row needs both a non-empty list and a nonzero
                        // `ucState`.
                        if (AppBuildConfig.ucState != 0) {
                            addData(
                                LunBoGongGaoListVo(
                                    it.luobogonggao,
                                    0
                                )
                            )
                        }
                    }
                }
            }

            it.f_zk_tj?.let { _data ->
                if (_data.list?.isNotEmpty() == true) {
                    // The type is overwritten to 5 on the response object itself before it becomes
                    // a row.
                    _data.game_type = 5
                    addData(_data)
                }
            }
            // Game pages and plaques alternate: page 0, plaque 2, page 1, plaque 3, and so on up
            // to plaque 8 and page 7, then page 8 with no plaque before it. A missing page or
            // plaque is skipped, and its neighbours close up.
            addGameData(0)

            addCPData(it.f_zk_table_plaque?.f_zk_table_plaque_2)

            addGameData(1)

            addCPData(it.f_zk_table_plaque?.f_zk_table_plaque_3)
            addGameData(2)
            addCPData(it.f_zk_table_plaque?.f_zk_table_plaque_4)
            addGameData(3)
            addCPData(it.f_zk_table_plaque?.f_zk_table_plaque_5)
            addGameData(4)
            addCPData(it.f_zk_table_plaque?.f_zk_table_plaque_6)
            addGameData(5)
            addCPData(it.f_zk_table_plaque?.f_zk_table_plaque_7)
            addGameData(6)
            addCPData(it.f_zk_table_plaque?.f_zk_table_plaque_8)
            addGameData(7)

            addGameData(8)

            // The genre row is added only for a non-empty list, with an empty title when none is
            // given.
            if (it.recommend_genre?.list != null
                && it.recommend_genre?.list?.isNotEmpty() == true
            ) {
                it.recommend_genre?.list?.let { _data ->
                    val title = it.recommend_genre?.title ?: ""
                    addData(RMFLVo(title, _data))
                }
            }
            // The bottom row is always added last, even when every other section was empty.
            addData(BottomVo())
            notifyData()
        }

    }

    private fun addCPData(plaque: TablePlaqueVo?) {
        plaque?.let { data ->
            when (data.tp_type?.toFloat()?.roundToInt() ?: -1) {
                1 -> {
                    addData(CP1(data))
                }
                2 -> {
                    addData(CP2(data))
                }
                3 -> {
                    addData(CPG(data))
                }
                4 -> {
                    // Type 4 becomes a player row built from the picture url, or from an empty
                    // string when there is none.
                    addData(PlayerUrlVo(data.pic ?: ""))
                }
                else -> {

                }

            }
        }
    }


    private fun addGameData(i: Int) {
        // This is a bounds check: with 3 pages, i = 3 gives 2 >= 3, which is false, so nothing is
        // added. A page whose list is null is skipped as well.
        if (games.size - 1 >= i) {
            val page: RecommendPage = games[i]
            page.list?.let {
                addData(
                    YXVo(
                        3,
                        page.title ?: "",
                        it,
                        page.param
                    )
                )
            }
        }
    }

    private fun actionSearchView(layoutManager: LinearLayoutManager?, mIvActionSearch: ImageView) {
        if (layoutManager == null) return
        val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
        // 58 dp in pixels; at density 3.0 this is 174.
        val tb_height = (58 * ScreenUtil.getScreenDensity(_mActivity)).toInt()
        // While row 0 or 1 is first on screen, the icon stays hidden until more than 58 dp of that
        // row has scrolled off. With a 174 px limit, top = -100 hides it and top = -200 shows it.
        // Further down the icon is always visible; if the view is not found, the visibility is
        // left unchanged.
        if (firstItemPosition <= 1) {
            val view = layoutManager.findViewByPosition(firstItemPosition)
            view?.let {
                val top = it.top
                if (tb_height > -top) {
                    mIvActionSearch.visibility = View.GONE
                } else {
                    mIvActionSearch.visibility = View.VISIBLE
                }
            }
        } else {
            mIvActionSearch.visibility = View.VISIBLE
        }
    }

    /**
     * Status 10 marks a coupon as claimed. A successful request sets it locally, so a second tap
     * shows the already-claimed dialog without a new request. Both dialogs open the coupon list
     * when confirmed. A null coupon does nothing, and a failed result with no message shows
     * nothing.
     */
    fun getCoupon(coupon: CouponInfoVo?) {
        coupon?.let {
            if (it.status != 10) {
                mViewModel.getCoupon(coupon, object : OnBaseCallback<BaseVo?>() {
                    override fun onSuccess(data: BaseVo?) {
                        if (data != null && data.isStateOK) {
                            it.status = 10
                            CouponDialogHelper().showSuccessDialog(_mActivity) {
                                FragmentHolderActivity.startFragmentInActivity(_mActivity, MyCouponsListFragment())
                            }
                        } else {
                            data?.msg?.let { msg ->
                                ToastT.error(msg)
                            }
                        }
                    }
                })
            } else {
                CouponDialogHelper().showHasGetDialog(_mActivity) {
                    FragmentHolderActivity.startFragmentInActivity(_mActivity, MyCouponsListFragment())
                }
            }
        }
    }

    private fun getSearchGame() {
        mViewModel?.getGameSearchData(object : OnBaseCallback<GameSearchDataVo>() {
            override fun onSuccess(data: GameSearchDataVo?) {
                if (data != null) {
                    // If `handleData` has already built the search row, the row is updated and
                    // redrawn here; otherwise the next rebuild reads `searchHint`. This way the
                    // hint shows whichever request finishes first.
                    if (data.isStateOK && data.data != null) {
                        searchHint = data.data?.s_best_title_show ?: ""
                        if (gameSearchVo != null) {
                            gameSearchVo?.gameSearch = searchHint
                            notifyData()
                        }
                    }
                }
            }
        })
    }
}
