/*
 * Binds one coupon row, picking which widgets show from the item's status and start time, and
 * routes taps either to claiming the coupon or to opening the user's coupon list. initView looks
 * for a CouponListFragment in the view's tag; onBindViewHolder later calls that fragment's
 * getCoupon and onRefresh. A map keyed by adapter position records whether the row's button and
 * card should react, and both click listeners read it when tapped. Each bind first hides every
 * state widget and then shows only those for the current status, because recycled rows keep their
 * old visibility.
 */
package com.sy277.app.core.view.coupon

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.coupon.CouponListVo
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.user.welfare.MyCouponsListFragment
import com.sy277.app.databinding.ItemCouponNewBinding

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TreeMap

class NewCouponItemHolder(context: Context) :
    AbsItemHolder<CouponListVo.DataBean, NewCouponItemHolder.ViewHolder>(context) {
    var context: Context
    /**
     * Stays null when the tag is missing or of another type, and then every mFragment?. call below
     * does nothing.
     */
    private var mFragment: CouponListFragment? = null
    /**
     * Holds one flag per layout position, overwritten on each bind; true means a tap on the button
     * or card acts on the row.
     */
    private var map: TreeMap<Int?, Boolean?> = TreeMap()
    override fun initView(view: View?) {
        super.initView(view)
        val tag = view?.getTag(R.id.tag_fragment)
        if (tag != null && tag is CouponListFragment) {
            mFragment = tag
        }
    }

    override fun getLayoutResId(): Int = R.layout.item_coupon_new

    override fun createViewHolder(view: View?): ViewHolder {
        // The passed view is ignored and a fresh layout is inflated with no parent, so no layout
        // params come from a parent and they are set by hand.
        val itemView: View = LayoutInflater.from(context).inflate(R.layout.item_coupon_new, null, false)
        itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CouponListVo.DataBean) {
        val binding = ItemCouponNewBinding.bind(holder.view!!)
        // Defaults the row to inactive before the status branch decides.
        map[holder.layoutPosition] = false //未领取
        binding.tvCouponTitle.text = item.coupon_name
        binding.tvCouponPrice.text = "" + item.amount
        binding.tvCouponCondition.text = "(" + item.use_cdt + ")"
        binding.tvCouponInfo.text = "·" + item.range
        //界面数据初始化
        binding.vNull.setVisibility(View.GONE)
        binding.ivCouponOver.setVisibility(View.GONE)
        binding.arcProgressBar.setVisibility(View.GONE)
        binding.tvProgress.setVisibility(View.GONE)
        binding.btnCouponGet.setVisibility(View.GONE)
        binding.tvNU1.setVisibility(View.GONE)
        binding.tvCountDownTime.setVisibility(View.GONE)
        binding.tvCouponTime.setVisibility(View.GONE)

        when (item.status) {
            -1 -> { //已被领完，不可领取
                binding.ivCouponOver.setVisibility(View.VISIBLE)
                map[holder.layoutPosition] = false //未领取
            }

            1 -> { //1、可以领取(抢购中)
                // 当前时间与开始领取时间之差，<=0 表示尚未开始
                val surTime =
                    System.currentTimeMillis() - item.begintime * 1000L
                // begintime is in seconds, so it is scaled to milliseconds first; e.g. begintime
                // 1000 with now 1,001,500 ms gives surTime 500, so claiming has started.
                if (surTime > 0) {
                    binding.arcProgressBar.setVisibility(View.VISIBLE)
                    binding.tvProgress.setVisibility(View.VISIBLE)
                    if (item.total_count != 0) { //  数量不为空
                        // Integer division truncates: 3 taken of 7 gives 300 / 7 = 42, shown as
                        // "42%"; the zero check above avoids dividing by zero.
                        val progress = (item.get_count * 100 / item.total_count).toString() + "%"
                        binding.tvProgress.text = getS(R.string.yiqiang) + "\n" + progress
                        binding.arcProgressBar.setMax(item.total_count)
                        binding.arcProgressBar.setProgress(item.get_count)
                    } else { //  数量为空
                        // With a total of zero, a fixed 1% is shown against a max of 100.
                        binding.tvProgress.text = getS(R.string.yiqiang) + "\n" + 1 + "%"
                        binding.arcProgressBar.setMax(100)
                        binding.arcProgressBar.setProgress(1)
                    }
                    binding.vNull.setVisibility(View.VISIBLE)
                    binding.btnCouponGet.setVisibility(View.VISIBLE)
                    map[holder.layoutPosition] = true //可领取
                } else { //2、没到抢购时间，显示倒计时
                    map[holder.layoutPosition] = false //未领取
                    binding.tvNU1.setVisibility(View.VISIBLE)
                    // -surTime is the milliseconds left until the start; when the countdown ends
                    // the fragment reloads, so the row is rebound with its new status.
                    binding.tvCountDownTime.start(-surTime)
                    binding.tvCountDownTime.setOnCountdownEndListener { mFragment?.onRefresh() }
                    binding.tvCountDownTime.setVisibility(View.VISIBLE)
                    val date = Date(item.begintime * 1000L)
                    // The date pattern comes from a string resource and is formatted with
                    // Locale.CHINA.
                    val format = SimpleDateFormat(getS(R.string.yuerikaishilingqu), Locale.CHINA)
                    val startTime = format.format(date)
                    binding.tvCouponTime.setText(startTime)
                    binding.tvCouponTime.setVisibility(View.VISIBLE)
                }
            }

            10 -> { //10、已领取
                binding.arcProgressBar.setMax(100)
                binding.arcProgressBar.setProgress(0)
                binding.arcProgressBar.setVisibility(View.VISIBLE)
                binding.tvProgress.setVisibility(View.VISIBLE)
                binding.tvProgress.text = getS(R.string.yilingqu)
                binding.vNull.setVisibility(View.VISIBLE)
                binding.btnCouponGet.setVisibility(View.VISIBLE)
                // Only this branch relabels the button, to point to the user's own coupon list.
                binding.btnCouponGet.text = getS(R.string.wodeliquan)
                map[holder.layoutPosition] = true //可前往使用
            }

            else -> map[holder.layoutPosition] = false //未领取
        }
        binding.btnCouponGet.setOnClickListener {
            // 点击按钮 ：    1、可领取      就领取
            //              2、已领取(10)   进入“我的优惠券列表”
            if (map[holder.layoutPosition] == true) {
                when (item.status) {
                    1 -> mFragment?.getCoupon(item.coupon_id)
                    10 -> FragmentHolderActivity.startFragmentInActivity(
                        context, MyCouponsListFragment()
                    )

                    else -> {}
                }
            }
        }

        //点击卡券模块
        binding.vCoupon.setOnClickListener {
            // Tapping the card body does the same as tapping the button.
            if (map[holder.layoutPosition] == true) {
                when (item.status) {
                    1 -> mFragment?.getCoupon(item.coupon_id)
                    10 -> FragmentHolderActivity.startFragmentInActivity(
                        context, MyCouponsListFragment()
                    )

                    else -> {}
                }
            }
        }
    }

    class ViewHolder(view: View?) : AbsHolder(view) {
        var view: View? = view
    }

    init {
        // Keeps the constructor context for inflating and for starting the coupon list screen.
        this.context = context
    }
}
