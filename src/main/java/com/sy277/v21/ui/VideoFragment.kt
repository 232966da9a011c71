/*
 * Shows a vertically paged video feed, one item per screen, with playback, danmu overlays, likes,
 * comments, sharing and coupon claims. Items come from a cache or from page-by-page requests
 * through the view model and are appended to the adapter's list. Callbacks from the layout manager
 * start playback, refill the danmu and ask for the next page as the user nears the end. The flags
 * isLoading, isNoMore and isNotify carry state between the network callbacks and the page
 * callbacks. Video is released when the fragment is hidden or stopped.
 */
package com.sy277.v21.ui

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.OrientationHelper
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStdWifi
import com.blankj.utilcode.util.ToastUtils
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.coupon.CouponListVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.view.main.MainActivity
import com.sy277.app.core.vm.game.GameViewModel
import com.sy277.app.databinding.FragmentVideioBinding
import com.sy277.app.network.utils.ChannelUtils
import com.sy277.app1.AppModel
import com.sy277.app1.utils.ShareUtils
import com.sy277.v21.data.VideoData
import com.sy277.v21.data.VideoItemBean
import com.sy277.v21.ui.adapter.VideoAdapter
import com.sy277.v21.ui.danmu.DMView
import com.sy277.v21.ui.widget.OnViewPagerListener
import com.sy277.v21.ui.widget.ViewPagerLayoutManager

class VideoFragment : BaseFragment<GameViewModel>() {
    private var vb: FragmentVideioBinding? = null
    var videoAdapter: VideoAdapter? = null
    override fun getLayoutResId() = R.layout.fragment_videio
    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    /**
     * Page number for the next request; it starts at 1 and is incremented before each later
     * request.
     */
    var page = 1
    var isNoMore = false
    private var isLoading = false
    /**
     * Set just before an item is redrawn after a like or a coupon claim, so the release that
     * follows restarts playback instead of stopping it.
     */
    var isNotify = false
    override fun getStateEventKey(): Void? {
        return null
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        showSuccess()
        vb = FragmentVideioBinding.bind(rootView)
        vb ?: return
        // The cached list fills the adapter at once; with no cache, page 1 is requested instead.
        val videoData: MutableList<VideoItemBean> = ArrayList()

        val videoCache = AppModel.videoCache
        if (videoCache.isNullOrEmpty()) {
            initData()
        } else {
            videoData.addAll(videoCache)
        }
        videoAdapter = VideoAdapter()
        videoAdapter?.setData(videoData)
        videoAdapter?.setShareCB {
            val shareUtils = ShareUtils()

            // The share text is share_content with every "#" replaced by the app name, followed by
            // a link carrying the channel tgid.
            shareUtils.share(
                    _mActivity,
                    //分享文案替换
                    getS(R.string.share_content).replace(
                            "#",
                            getS(R.string.app_name)
                    ) + "https://share.example/?tgid=" + ChannelUtils.getTgid()
            )
        }
        // A null gameid is sent as 0, and a null favorite_count stays null after a successful
        // like.
        videoAdapter?.setLikeCB { video, pos ->
            mViewModel?.setGameFavorite(
                    video.gameid ?: 0,
                    1,
                    object : OnBaseCallback<BaseVo>() {
                        override fun onSuccess(data: BaseVo) {
                            if (data.isStateOK) {
                                video.favorite_count = video.favorite_count?.plus(1)
                                video.set_favorite(1)
                                isNotify = true
                                videoAdapter?.notifyItemChanged(pos)

                            } else {
                                ToastUtils.showShort(data.msg)
                            }

                        }
                    })

        }
        videoAdapter?.setCommentCB { video, pos ->
            if (_mActivity != null && _mActivity is MainActivity) {
                (_mActivity as MainActivity).showCommentDialog(video)
            }

        }
        // Status 1 means the coupon can be claimed; once claimed, status 10 sends later taps to
        // the "already claimed" toast.
        videoAdapter?.setCouponCB { coupon, pos ->
            if (coupon.status == 1) {
                // A coupon_id that is missing or not numeric is sent as 0.
                mViewModel.getCoupon(
                        coupon.coupon_id?.toIntOrNull() ?: 0,
                        object : OnBaseCallback<BaseVo?>() {
                            override fun onSuccess(data: BaseVo?) {

                                if (data?.isStateOK == true) {
                                    ToastUtils.showShort("领取成功")
                                    coupon.status = 10
                                    isNotify = true
                                    videoAdapter?.notifyItemChanged(pos)
                                } else {
                                    ToastUtils.showShort(data?.msg ?: "领取失败")
                                }
                            }
                        },
                )
            } else {
                ToastUtils.showShort("你已经领过了")
            }
        }
        val layoutManager = ViewPagerLayoutManager(_mActivity, OrientationHelper.VERTICAL)
        vb?.rlv?.apply {
            this.layoutManager = layoutManager
            adapter = videoAdapter
        }


        // The pager's callbacks drive playback, danmu and paging from here on.
        layoutManager.setOnViewPagerListener(object : OnViewPagerListener {
            override fun onInitComplete() {
                // Fills the danmu for position 0 and requests the next page without checking
                // isLoading.
                setDM(0)
                page++
                initData()
            }

            override fun onPageRelease(isNext: Boolean, position: Int) {
                // Does nothing when the released position is the current page.
                if (lastPage != position) {
                    if (isNotify) {
                        isNotify = false
                        play()
                    } else {
                        Jzvd.releaseAllVideos()
                        releaseDM()
                    }

                }
            }

            override fun onPageSelected(position: Int, isBottom: Boolean) {
                // lastPage guards against repeated callbacks for the same page, so playback and
                // danmu are set up only on a real switch.
                if (lastPage != position) {
                    //发生切换
                    play()
                    setDM(position)
                    lastPage = position
                }
                //接近末尾时加载下一页，一次一页，服务器没有更多时不再请求
                if (!isLoading && !isNoMore && position > (videoAdapter?.itemCount ?: 0) - 4) {
                    page++
                    initData()
                }
            }
        })
        // The coupon list is held statically on VideoAdapter and is filled from the cache or
        // fetched once; a missing response yields an empty list.
        val couponCache = AppModel.couponCache
        if (couponCache.isNullOrEmpty()) {
            getCoupon()
        } else {
            VideoAdapter.setCouponList(couponCache)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the video is released here; the danmu keeps running until onStop.
        if (hidden) {
            Jzvd.releaseAllVideos()
        }
    }

    /**
     * Starts at -1 so the first selection of position 0 counts as a switch.
     */
    private var lastPage: Int = -1

    private fun play() {
        // Relies on child 0 of the list being the page on screen, as in setDM and releaseDM.
        vb?.rlv?.getChildAt(0)?.findViewById<JzvdStdWifi>(R.id.player)?.apply {
            this.startVideoAfterPreloading()
        }
    }

    private fun releaseDM() {
        // Any exception from the lookup or from pause is ignored.
        try {
            val view = vb?.rlv?.getChildAt(0)?.findViewById<DMView>(R.id.dmView);
            view?.pause()
        } catch (e: Exception) {
        }
    }

    /**
     * Uses the shared VideoAdapter.isDMOpen switch: when open, every comment of the item at
     * position becomes a danmu line, with a null content becoming an empty string; when closed,
     * the danmu is paused.
     */
    private fun setDM(position: Int) {
        vb?.rlv?.getChildAt(0)?.apply {
            val view = this.findViewById<DMView>(R.id.dmView);
            val ivSwitch = this.findViewById<ImageView>(R.id.ivDanMuSwitch)
            if (VideoAdapter.isDMOpen) {
                ivSwitch?.setImageResource(R.mipmap.video_danmu_open)
                view?.setData(mutableListOf<String>().apply {
                    videoAdapter?.data?.get(position)?.comment_list?.forEach {
                        add(it?.content ?: "")
                    }
                })
            } else {
                ivSwitch?.setImageResource(R.mipmap.video_danmu_close)
                view?.pause()
            }

        }

    }

    private fun getCoupon() {
        mViewModel.getVideoCoupon(object : OnBaseCallback<CouponListVo?>() {
            override fun onSuccess(data: CouponListVo?) {
                VideoAdapter.setCouponList(data?.data?.coupon_list_mall ?: ArrayList<CouponListVo.DataBean>())
            }
        })
    }

    private fun initData() {
        // isLoading is cleared in onAfter, so the next load is allowed even after a failed or
        // rejected response.
        isLoading = true
        mViewModel.getVideoList(page, object : OnBaseCallback<VideoData>() {
            override fun onSuccess(data: VideoData?) {
                if (data?.isStateOK == true) {
                    // An empty or missing list leaves the adapter unchanged and marks the end, so
                    // paging stops there.
                    if (data.data?.list.isNullOrEmpty()) isNoMore = true
                    data.data?.list?.takeIf { it.isNotEmpty() }?.apply {
                        // With 10 items already shown and 5 new ones, start is 10 and positions 10
                        // to 14 are reported.
                        val start = videoAdapter?.data?.size ?: 0
                        videoAdapter?.data?.addAll(this)
                        val count = size
                        videoAdapter?.apply {
                            // Announces the whole page, from the index of its first item.
                            notifyItemRangeInserted(start, count)
                        }
                    }
                }

            }

            override fun onAfter() {
                isLoading = false
            }
        })
    }

    /**
     * Stopping pauses both the players and the danmu of the current page.
     */
    override fun onStop() {
        super.onStop()
        Jzvd.releaseAllVideos()
        releaseDM()
    }
}
