/*
 * Shows a daily sign-in screen. Setup binds the layout, links the points button to the integral
 * mall, and asks the view model for sign data. The reply fills a colored streak sentence and five
 * day cards from the last five entries of the sign list. It also stores today's sign state in MMKV
 * under a key suffixed with the user id. Tapping today's pending card sends the sign request; on
 * success it writes the same MMKV values, reloads the data so the cards redraw, and shows a toast.
 */
package com.sy277.app.core.view.community.task

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.config.MmkvKeys
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.community.task.TaskSignInfoVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.community.integral.CommunityIntegralMallFragment
import com.sy277.app.core.vm.community.task.TaskViewModel
import com.sy277.app.databinding.FragmentTaskCenterNewBinding
import com.sy277.app.model.UserInfoModel
import com.tencent.mmkv.MMKV

class NewTaskSignFragment : BaseFragment<TaskViewModel>() {
    /**
     * Assigned in initView. Any read before that, including from a callback, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bd:FragmentTaskCenterNewBinding
    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_task_center_new
    }

    override fun getStateEventKey(): Nothing? {
        return null
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        // Must run before getSignData, because its success callback writes straight into bd's
        // views.
        bd=FragmentTaskCenterNewBinding.bind(rootView)
        initActionBackBarAndTitle(getS(R.string.meiriqiandao))
        showSuccess()
        bd.btnJiFen.setOnClickListener {
            FragmentHolderActivity.startFragmentInActivity(_mActivity,CommunityIntegralMallFragment())
        }
        getSignData()
    }

    private fun getSignData(){
        mViewModel?.getSignData(object :OnBaseCallback<TaskSignInfoVo>(){
            override fun onSuccess(data: TaskSignInfoVo?) {
                if (data?.isStateOK==true){
                    data.data?.run {
                        // These strings are kept separately because their lengths place the two
                        // colored spans in the sentence built below.
                        val dayStr = "${continued_days}"
                        val daySign = "${signed_days}"
                        val daySignText = buildString {
                            append(getS(R.string.yilianxuqiandao))
                            append(dayStr)
                            append(getS(R.string.tiandouleijiqiandao))
                            append(daySign)
                            append(getS(R.string.tian))
                        }
                        val daySignTextSpannable = SpannableStringBuilder(daySignText)
                        // The fixed start 5 counts on the yilianxuqiandao string being exactly
                        // five characters. Example: continued_days 12 gives dayStr "12" and colors
                        // offsets 5 to 7.
                        daySignTextSpannable.setSpan(ForegroundColorSpan(Color.parseColor("#388CEB")),5,5+dayStr.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // The span ends one character before the end, so it counts on the tian
                        // string being one character. Example: a 20-character text with
                        // signed_days 30 colors offsets 17 to 19.
                        daySignTextSpannable.setSpan(ForegroundColorSpan(Color.parseColor("#388CEB")),daySignText.length-daySign.length-1,daySignText.length-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        bd.tvSignDay.text=daySignTextSpannable
                        // A null list becomes empty, so it falls under the size check below.
                        val signList=sign_list?:ArrayList()
                        // With fewer than five entries, no card is filled and no MMKV value is
                        // written. Otherwise the cards show the last five entries, oldest on card
                        // 1 and newest on card 5.
                        if (signList.size>4){
                            setViewData(bd.tv11,bd.tv12, bd.qmuiBtn13,bd.qmuiLL1, signList[signList.size-5])
                            setViewData(bd.tv21,bd.tv22, bd.qmuiBtn23,bd.qmuiLL2, signList[signList.size-4])
                            setViewData(bd.tv31,bd.tv32, bd.qmuiBtn33,bd.qmuiLL3, signList[signList.size-3])
                            setViewData(bd.tv41,bd.tv42, bd.qmuiBtn43,bd.qmuiLL4, signList[signList.size-2])
                            setViewData(bd.tv51,bd.tv52, bd.qmuiBtn53,bd.qmuiLL5, signList[signList.size-1])
                            //记录今日签到状态
                            sign_list.forEach {
                                // Every entry flagged as today writes both MMKV values. If several
                                // entries are flagged, the last one's is_sign decides
                                // TODAY_SIGNED.
                                if (it.isToday){
                                    val lastTime= System.currentTimeMillis()
                                    val userInfo= UserInfoModel.getInstance().userInfo
                                    // A missing user or uid gives the key suffix 0, so signed-out
                                    // state shares one slot.
                                    MMKV.defaultMMKV().encode(MmkvKeys.SIGNLASTDATE+(userInfo?.uid?:0),lastTime)
                                    MMKV.defaultMMKV().encode(MmkvKeys.TODAY_SIGNED,it.is_sign==1)
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Fills one day's card. The casts below need the backgrounds of the card and of btnStatus to be
     * QMUIRoundButtonDrawable, or they throw.
     */
    private fun setViewData(tvDay:TextView?,tvIntegral:TextView?,btnStatus:QMUIRoundButton?,card:QMUIRoundLinearLayout?,bean:TaskSignInfoVo.SignListBean?){
        // A null entry leaves that card as it was: no text, color or listener changes.
        bean?:return
        tvDay?.text=bean.day_time
        tvIntegral?.text=bean.integral.toString()
        // Only today's pending card signs; a reload clears what an earlier load set.
        card?.setOnClickListener(null)
        btnStatus?.setOnClickListener(null)
        //签到状态:-1:未签到，0:待签到，1:已签到
        when(bean.is_sign){
            -1->{
                btnStatus?.text=getS(R.string.weiqian)
                tvDay?.setTextColor(Color.parseColor("#CCCCCC"))
                tvIntegral?.setTextColor(Color.parseColor("#CCCCCC"))
                setBGColor(card?.background as QMUIRoundButtonDrawable,Color.parseColor("#F7F7F7"))
                setBGColor(btnStatus?.background as QMUIRoundButtonDrawable,Color.parseColor("#CCCCCC"))
            }
            0->{
                btnStatus?.text=getS(R.string.daiqian)
                // Only is_today 1 and 2 restyle the card. Any other value changes just the label,
                // so colors from an earlier load stay.
                if (bean.is_today==1){
                    //今天的
                    setBGColor(card?.background as QMUIRoundButtonDrawable,Color.parseColor("#2850FF"))
                    setBGColor(btnStatus?.background as QMUIRoundButtonDrawable,Color.parseColor("#288DFF"))
                    tvDay?.setTextColor(Color.parseColor("#FFFFFF"))
                    tvIntegral?.setTextColor(Color.parseColor("#FFFFFF"))
                    // This branch is the only one that attaches click listeners, so only today's
                    // unsigned card can start a sign request.
                    card?.setOnClickListener {
                        signTask()
                    }
                    btnStatus?.setOnClickListener {
                        signTask()
                    }
                }else if(bean.is_today==2){
                    setBGColor(card?.background as QMUIRoundButtonDrawable,Color.parseColor("#F7F7F7"))
                    setBGColor(btnStatus?.background as QMUIRoundButtonDrawable,Color.parseColor("#88C0FF"))
                    tvDay?.setTextColor(Color.parseColor("#000000"))
                    tvIntegral?.setTextColor(Color.parseColor("#000000"))
                }

            }
            1->{
                btnStatus?.text=getS(R.string.yiqian)
                setBGColor(card?.background as QMUIRoundButtonDrawable,Color.parseColor("#F7F7F7"))
                setBGColor(btnStatus?.background as QMUIRoundButtonDrawable,Color.parseColor("#CCCCCC"))
                tvDay?.setTextColor(Color.parseColor("#000000"))
                tvIntegral?.setTextColor(Color.parseColor("#000000"))
            }
        }

    }

    /**
     * 签到
     */
    private fun signTask(){
        // Only a reply with an OK state changes anything. Any other reply leaves MMKV, the cards
        // and the listeners unchanged.
        mViewModel?.userSign(object :OnBaseCallback<BaseVo>(){
            override fun onSuccess(data: BaseVo?) {
                if (data?.isStateOK==true){
                    val lastTime= System.currentTimeMillis()
                    val userInfo= UserInfoModel.getInstance().userInfo
                    MMKV.defaultMMKV().encode(MmkvKeys.SIGNLASTDATE+(userInfo?.uid?:0),lastTime)
                    // TODAY_SIGNED is set to true directly here, without waiting for the reload,
                    // so the stored flag updates even if the reload fails.
                    MMKV.defaultMMKV().encode(MmkvKeys.TODAY_SIGNED,true)
                    // The reload passes every card through setViewData again. If the server now
                    // reports today as signed, today's card takes the signed style and keeps no
                    // click listener.
                    getSignData()
                    ToastT.success(getS(R.string.qiandaochenggong))
                }
            }
        })
    }

    /**
     * Callers cast the view backgrounds before calling, so a wrong background type fails at the
     * call site, not here.
     */
    private fun setBGColor(bg:QMUIRoundButtonDrawable,color:Int){
        bg.setColor(color)
    }


}
