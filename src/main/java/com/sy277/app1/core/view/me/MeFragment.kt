/*
 * Builds the account page: profile labels, balances, PLUS level, coupon count, an unread-message
 * badge, one optional banner, and buttons that open other screens. initView binds the layout,
 * wires every click, asks the view model to refresh user data and requests the banner. The labels
 * are drawn only by refreshUserView, which reads the UserInfoModel singleton and runs from the
 * @Subscribe handler onUserInfo, from onUserReLogin, or from onSupportVisible when logged out.
 * Navigation goes through doTurn, which opens a fragment inside FragmentHolderActivity and can
 * require login first. The binding, isPaused and lastUpdate are the state that these callbacks
 * share.
 */
package com.sy277.app1.core.view.me

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.app.ActivityCompat
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.jump.AppJumpInfoBean
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.activity.ActivityAnnouncementFragment
import com.sy277.app.core.view.community.integral.CommunityIntegralMallFragment
import com.sy277.app.core.view.community.task.NewTaskCenterFragment
import com.sy277.app.core.view.community.user.CommunityUserFragment
import com.sy277.app.core.view.currency.CurrencyMainFragment
import com.sy277.app.core.view.game.GameDownloadManagerFragment
import com.sy277.app.core.view.invite.InviteFriendFragment
import com.sy277.app.core.view.kefu.NewKeFuCenterFragment
import com.sy277.app.core.view.message.MessageMainFragment
import com.sy277.app.core.view.pay.RechargeFragment
import com.sy277.app.core.view.setting.SettingManagerFragment
import com.sy277.app.core.view.user.CertificationFragment
import com.sy277.app.core.view.user.welfare.GameWelfareFragment
import com.sy277.app.core.view.user.welfare.MyCouponsListFragment
import com.sy277.app.core.vm.user.UserViewModel
import com.sy277.app.databinding.FragmentMeBinding
import com.sy277.app.db.table.message.MessageDbHelper
import com.sy277.app.glide.GlideUtils
import com.sy277.app.model.UserInfoModel
import com.sy277.app.push.MessageEvent
import com.sy277.app.utils.lang.LocalManageUtil
import com.sy277.app1.core.view.game.GameGuideListFragment
import com.sy277.app1.core.view.plus.PlusActiveFragment
import com.sy277.app1.model.exchange.ExchangeListVo
import com.sy277.app1.model.exchange.ExchangeVo
import com.sy277.app1.model.me.CouponNumVo
import com.sy277.app1.model.me.ExtendsBannerVo
import com.sy277.app1.model.me.ExtendsVo
import com.sy277.jp.JPPlusActivity
import com.tencent.mmkv.MMKV
import kotlin.concurrent.thread
import org.greenrobot.eventbus.Subscribe
import me.yokeyword.fragmentation.SupportFragment

class MeFragment : BaseFragment<UserViewModel>() {
    /**
     * Assigned in initView; every handler and callback below uses it, so none of them may run
     * before initView.
     */
    lateinit var b: FragmentMeBinding
    /**
     * Set to true in onPause, and nothing here sets it back to false, so after the first pause
     * each onSupportVisible while logged in requests fresh user data.
     */
    private var isPaused = false

    /**
     * Returns null, so no state-event key is given to the base class.
     */
    override fun getStateEventKey(): Nothing? {
        return null
    }

    @LayoutRes
    override fun getLayoutResId(): Int {
        return R.layout.fragment_me
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        // The view is bound to rootView from the base class, so the binding exists before any
        // listener is set.
        b = FragmentMeBinding.bind(rootView)
        this.showSuccess()
        // The view is not updated here; the labels change only when refreshUserView runs later.
        viewModel?.refreshUserData()
        // The second argument of doTurn is needLogin; true makes navigation wait on checkLogin.
        b.vRecharge.setOnClickListener { doTurn(RechargeFragment.newInstance(true), true) }
        b.vIntegral.setOnClickListener {
            doTurn(CommunityIntegralMallFragment(), false)
        }
        b.tvMessage.setOnClickListener { doTurn(MessageMainFragment(), true) }
        // No second argument, so this screen opens without a login check.
        b.ivKefu.setOnClickListener { doTurn(NewKeFuCenterFragment()) }
        b.tvGameCard.setOnClickListener { doTurn(GameWelfareFragment(), true) }
        b.tvTask.setOnClickListener { doTurn(NewTaskCenterFragment(), true) }
        b.tvTip.setOnClickListener { doTurn(ActivityAnnouncementFragment(), false) }
        b.tvRecord.setOnClickListener { doTurn(CurrencyMainFragment(), true) }
        b.ivSetting.setOnClickListener { doTurn(SettingManagerFragment()) }
        b.tvDownload.setOnClickListener { doTurn(GameDownloadManagerFragment()) }
        b.tvLang.setOnClickListener { showModifyLangDlg() }
        // PLUS opens an activity rather than a fragment, so it skips doTurn and checks login
        // itself.
        b.vPlus.setOnClickListener {
            if (checkLogin()) {
                JPPlusActivity.jump(_mActivity)
            }
        }
        b.vUserAction.setOnClickListener {
            if (checkLogin()) {
                CommunityUserFragment.newInstance(UserInfoModel.getInstance().userInfo.uid).run {
                    doTurn(this, true)
                }
            }
        }
        b.tvExchange.setOnClickListener {
            if (checkLogin()) {
                // The text is trimmed, so a code made only of spaces counts as empty and shows the
                // error toast instead of a request.
                val input = b.etExchange.text
                val exchangeStr: String = input?.trim().toString()
                if (exchangeStr.isNotEmpty()) {
                    // The field is cleared before the request is sent, whatever the result of the
                    // exchange.
                    b.etExchange.setText("")
                    doExchange(exchangeStr)
                } else {
                    ToastT.error(getS(R.string.qingtianxiejihuoma))
                }
            }
        }
        b.tvExchangeRecord.setOnClickListener {
            // Login is checked inside getExchangeRecord, not here.
            getExchangeRecord()
        }
        b.tvCoupon.setOnClickListener {
            doTurn(MyCouponsListFragment(), true)
        }
        b.tvShare.setOnClickListener {
            doTurn(InviteFriendFragment(), true)
        }
        b.tvGuide.setOnClickListener {
            doTurn(GameGuideListFragment(), false)
        }
        b.tvReal.setOnClickListener {
            CertificationFragment.newInstance(-1).run {
                doTurn(this, true)
            }
        }
        b.tvPlusActive.setOnClickListener {
            doTurn(PlusActiveFragment(), true)
        }
        b.tvUserHomePage.setOnClickListener{
            if (checkLogin()) {
                CommunityUserFragment.newInstance(UserInfoModel.getInstance().userInfo.uid).run {
                    doTurn(this, true)
                }
            }
        }
        // Banner request; the ad view stays as the layout defines it unless a non-empty banner
        // list arrives.
        getExtends()
    }

    private fun getExtends() {
        mViewModel?.getExtendsInfo(object : OnBaseCallback<ExtendsVo>() {
            override fun onSuccess(data: ExtendsVo?) {
                // Returns early if the response, its data or user_banner is null, and the next
                // line returns on an empty list.
                val ads = data?.data?.user_banner ?: return
                if (ads.isEmpty()) return
                setAds(ads)
            }
        })
    }

    /**
     * 设置广告
     */
    private fun setAds(ads: List<ExtendsBannerVo>) {
        // Only this method makes the ad visible, and only the first banner in the list is used.
        b.ivAd.visibility = View.VISIBLE
        ads[0].let { vo ->
            GlideUtils.loadRoundImage(
                    _mActivity,
                    vo.pic ?: "",
                    b.ivAd,
                    R.mipmap.img_placeholder_v_2,
                    10
            )
            b.ivAd.setOnClickListener {
                // A null page_type becomes an empty string; param is passed on as received.
                appJumpAction(AppJumpInfoBean(vo.page_type ?: "", vo.param))
            }
        }
    }

    private fun doExchange(exchangeStr: String) {
        // Login is checked again here even though the click handler already checked it.
        if (checkLogin())
            mViewModel?.exchangeActivate(exchangeStr, object : OnBaseCallback<ExchangeVo>() {
                override fun onSuccess(data: ExchangeVo?) {
                    // Not OK or an empty list shows the failure dialog, one item shows a dialog
                    // chosen by code_type, and two or more items show the combined dialog.
                    if (data?.isStateOK == true) {
                        val exchangeData = data.data ?: ArrayList()
                        if (exchangeData.isEmpty()) {
                            ExchangeDialogHelper().showExchangeFailed(_mActivity)
                        } else if (exchangeData.size == 1) {
                            exchangeData[0].run {
                                // Example: one item with code_type "vip" and desc null shows the
                                // PLUS success dialog with the default label; a code_type not
                                // listed shows no dialog at all.
                                when (this.code_type) {
                                    "integral" -> ExchangeDialogHelper().showExchangeIntegralSucceed(
                                        _mActivity, this.desc ?: "积分"
                                    )
                                    "vip" -> ExchangeDialogHelper().showExchangePlusSucceed(
                                        _mActivity, this.desc ?: "PLUS会员"
                                    )
                                    "coupon" -> ExchangeDialogHelper().showExchangeCouponSucceed(
                                        _mActivity, this.desc ?: "代金券"
                                    )
                                }
                            }
                        } else {
                            ExchangeDialogHelper().showExchangeDuo(_mActivity, exchangeData)
                        }
                    } else {
                        ExchangeDialogHelper().showExchangeFailed(_mActivity)
                    }
                }
            })
    }

    /**
     * A message event only recomputes the message badge; the rest of the page is not redrawn.
     */
    @Subscribe
    fun onMessageEvent(event: MessageEvent) {
        processMessageTips()
    }

    /**
     * With needLogin false, or after checkLogin passes, the fragment opens in
     * FragmentHolderActivity; nothing happens if the fragment is no longer attached to an
     * activity.
     */
    private fun doTurn(fragment: SupportFragment, needLogin: Boolean = false) {
        if (needLogin) {
            if (checkLogin()) {
                activity?.let { FragmentHolderActivity.startFragmentInActivity(it, fragment) }
            }
        } else {
            activity?.let { FragmentHolderActivity.startFragmentInActivity(it, fragment) }
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    /**
     * Logged in and paused before: fetch fresh data. Logged in and never paused: nothing, because
     * initView already asked. Logged out: redraw the logged-out labels at once.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        val userInfo = UserInfoModel.getInstance()
        if (userInfo.isLogined) {
            if (isPaused) {
                mViewModel.refreshUserData()
            }
        } else {
            refreshUserView()
        }
    }

    private fun showModifyLangDlg() {
        // With no stored value, the language is taken as "hans".
        val language = MMKV.defaultMMKV().decodeString("LANGUAGE", "hans")
        // The message names the other script: when the stored value is anything but "hans", the
        // dialog offers "hans", otherwise "hant".
        val id =
            if (language != "hans") R.string.message_dlg_lang_hans else R.string.message_dlg_lang_hant
        QMUIDialog.MessageDialogBuilder(_mActivity)
            .setTitle(R.string.tishi)
            .setMessage(id)
            .addAction(R.string.fou, QMUIDialogAction.ActionListener { dialog, _ ->
                dialog?.dismiss()
            })
            .addAction(R.string.shi, QMUIDialogAction.ActionListener { dialog, _ ->
                dialog?.dismiss()
                // The value is read again when the dialog is confirmed, and any value other than
                // "hans" switches to "hans", so each confirmation toggles between the two.
                val language = MMKV.defaultMMKV().decodeString("LANGUAGE", "hans")
                if (language != "hans") {
                    LocalManageUtil.saveSelectLanguage(BaseApp.mInstance, "hans")
                } else {
                    LocalManageUtil.saveSelectLanguage(BaseApp.mInstance, "hant")
                }
                // Recreating the activity rebuilds its views, so the saved language shows without
                // a restart.
                _mActivity.recreate()
            })
            .create(R.style.QMUI_Dialog).show()
    }

    /**
     * After a re-login the page is redrawn from the singleton at once, with no network refresh.
     */
    override fun onUserReLogin() {
        super.onUserReLogin()
        refreshUserView()
    }

    /**
     * Time in milliseconds of the last coupon-count request, used by getCouponCount to throttle
     * requests.
     */
    private var lastUpdate = 0L

    @Suppress("DEPRECATION")
    private fun refreshUserView() {
        // A null userInfo is handled as logged out and resets every label to its default.
        val userInfo = UserInfoModel.getInstance().userInfo
        if (userInfo != null) {
            // The coupon count is requested only in the logged-in branch, and the throttle below
            // can skip it.
            getCouponCount()
            Glide.with(this)
                .asBitmap()
                .load(userInfo.user_icon)
                .error(R.mipmap.ic_user_login)
                .placeholder(R.mipmap.ic_user_login)
                .into(b.ivIcon)
            b.tvUsername.text = getS(R.string.yonghumingmao) + (userInfo.username ?: "")
            b.tvNickname.text = userInfo.user_nickname ?: ""
            b.tvMobile.text = if (!TextUtils.isEmpty(userInfo.mobile))
                getS(R.string.bangdingshoujimao) + userInfo.mobile else getS(R.string.bangdingshoujimaoweibangding)
            // A null balance shows "0", while the logged-out branch shows "0.00".
            b.tvDaibi.text = userInfo.pingtaibi ?: "0"
            b.tvIntegral.text = "${userInfo.integral}"
            b.tvTips.text =
                getS(R.string.wenxintishiruoweibangdingshoujizeyonghumingweiweiyidenglupingzhengqinglaoji)
            // Example: vip_level 0 shows the join prompt and hides the badge; 1 shows the normal
            // PLUS label in blue; 2 or more shows the other label in the second color.
            val isPlus = userInfo.vip_level > 0
            b.tvPlusT2.visibility = if (isPlus) View.GONE else View.VISIBLE
            b.tvPlusStatus.visibility = if (isPlus) View.VISIBLE else View.GONE
            b.ivPlus.visibility = if (isPlus) View.VISIBLE else View.INVISIBLE
            b.tvPlus.visibility = if (isPlus) View.VISIBLE else View.INVISIBLE
            if (isPlus) {
                b.tvNickname.setTextColor(Color.parseColor("#FFEE35"))
            } else {
                b.tvNickname.setTextColor(Color.parseColor("#FFFFFF"))
            }
            b.tvPlus.setTextColor(if (userInfo.vip_level == 1) Color.parseColor("#3D6DE5") else Color.parseColor("#9e6b13"))
            val level = when (userInfo.vip_level) {
                // Level 0 gives an empty label, but the views that show it are hidden for that
                // level anyway.
                0 -> ""
                1 -> getS(R.string.plus_normal)
                else -> getS(R.string.plusvip)
            }
            b.tvPlusStatus.text = level
            b.tvPlus.text = level
        } else {
            b.ivIcon.setImageResource(R.mipmap.ic_user_un_login)
            b.tvNickname.text = getS(R.string.qingdianjidengluhuozhuce)
            b.tvMobile.text = ""
            b.tvUsername.text = getS(R.string.huanyingnin)
            b.tvNickname.setTextColor(Color.parseColor("#FFFFFF"))
            b.tvDaibi.text = "0.00"
            b.tvIntegral.text = "0"
            b.tvTips.text = getS(R.string.zhuyonghumingyouxiangbangdingshoujijunkeyongyudengluo)
            b.tvPlusT2.visibility = View.VISIBLE
            b.tvPlusStatus.visibility = View.GONE
            b.ivPlus.visibility = View.INVISIBLE
            // The coupon badge is hidden here, because getCouponCount is not called when logged
            // out.
            b.tvPlus.visibility = View.GONE
            b.tvCouponCount.visibility = View.GONE
        }
        // Runs in both branches, but processMessageTips does nothing while logged out, so the
        // badge icon keeps its last state.
        processMessageTips()
    }

    private fun getCouponCount(){
        val now = System.currentTimeMillis()
        // skip if refreshed within the last 2 seconds
        if(now - lastUpdate < 2000) return
        // The time is stored before the request, so a failed request also blocks the next one for
        // 2 seconds; calls at 0 ms and 1500 ms send one request, a call at 2100 ms sends another.
        lastUpdate = now
        mViewModel?.getCouponCount(object : OnBaseCallback<CouponNumVo>() {
            override fun onSuccess(data: CouponNumVo?) {
                val count = data?.data?.count_v ?: "0"
                b.tvCouponCount.text = count
                // The count is compared as a string: "0", or a missing count that falls back to
                // "0", hides the badge.
                if(count == "0") b.tvCouponCount.visibility =
                    View.GONE
                else{
                    // A reply that arrives after logout is not shown, since login is checked again
                    // when the reply comes.
                    if(UserInfoModel.getInstance().isLogined){
                        b.tvCouponCount.visibility = View.VISIBLE
                    }else{
                        b.tvCouponCount.visibility = View.GONE
                    }
                }
            }
        })
    }

    private fun processMessageTips() {
        val userInfo = UserInfoModel.getInstance()
        if (userInfo.isLogined) {
            // The unread count is read from the database on a new background thread each call, and
            // only while logged in.
            thread {
                val allUnReadMessageCount = MessageDbHelper.getInstance().allUnReadMessageCount
                if (allUnReadMessageCount > 0) {
                    showOrHideMessageTips(true)
                } else {
                    showOrHideMessageTips(false)
                }
            }
        }
    }

    private fun showOrHideMessageTips(isShow: Boolean) {
        // The views are changed on the UI thread; if the fragment has no activity, the update is
        // dropped.
        activity?.runOnUiThread {
            if (isShow) {
                // Only the top drawable is set, which switches the icon between the new-message
                // and plain versions.
                b.tvMessage.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        ActivityCompat.getDrawable(
                                _mActivity,
                                R.drawable.me_message_new
                        ),
                        null,
                        null
                )
            } else {
                b.tvMessage.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        ActivityCompat.getDrawable(
                                _mActivity,
                                R.drawable.me_message
                        ),
                        null,
                        null
                )
            }
        }
    }

    private fun getExchangeRecord() {
        // Login is checked once before the request and again in doTurn before the record screen
        // opens.
        if (checkLogin()) {
            mViewModel?.exchangeList(object : OnBaseCallback<ExchangeListVo>() {
                override fun onSuccess(data: ExchangeListVo?) {
                    if (data?.isStateOK == true) {
                        val dataList = data.data ?: ArrayList()
                        if (dataList.isEmpty()) {
                            ToastT.warning(getS(R.string.exchange_no_record))
                        } else {
                            // The list is stored in the class-level field
                            // UserViewModel.exchangeLists before ExchangeRecordFragment opens,
                            // since the fragment is created here with no arguments.
                            UserViewModel.exchangeLists = dataList
                            doTurn(ExchangeRecordFragment(), true)
                        }
                    } else {
                        // A missing message falls back to the literal "error".
                        ToastT.error(data?.msg ?: "error")
                    }
                }
            })
        }
    }

    /**
     * The event payload is ignored; refreshUserView reads the current user from the UserInfoModel
     * singleton instead.
     */
    @Subscribe
    fun onUserInfo(vo: UserInfoVo.DataBean) {
        refreshUserView()
    }
}
