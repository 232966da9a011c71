package com.sy277.jp

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import com.alipay.sdk.app.PayTask
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.core.view.main.MainActivity
import com.sy277.app.core.view.pay.RechargeFragment
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.core.data.repository.login.LoginRepository
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.model.UserInfoModel
import com.sy277.backend.BackendServer
import com.sy277.backend.PlusApis
import com.sy277.jp.vm.BankCardVM
import com.sy277.start.AppStartTest
import com.sy277.v24.PaySuccessDlg
import com.sy277.start.Await
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class PlusJobsTest {
    /**
     * Composition's coroutines queue here and run on the main thread (until): the rule's default
     * dispatcher would resume them on the worker that sets a view model's flow, off the views' thread.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val effect = StandardTestDispatcher()

    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createEmptyComposeRule(effect)

    @Before
    fun freshBackend() {
        // A fresh backend per test, so rewards claimed once are not already taken.
        BackendServer.start()
    }

    /**
     * A member's state and days, the plans, the member coupon taken once, the member day's reward
     * taken once (the page then shows none left; the second tap is refused by the server), the
     * purchase record.
     */
    @Test
    fun membershipDataShown() {
        openPlus("player02", "secret99")
        waitText("PLUS会员 Lv1，剩余12天")
        compose.onNodeWithText("季卡").assertExists()
        click("领取会员券")
        waitText("会员券已领取")
        waitText("会员日奖励：2.00 金币")
        clickToast("领取", "领取成功")
        waitText("会员日奖励：0.00 金币")
        // The page shows nothing left, and the server refuses the second tap as well.
        clickToast("领取", "今日奖励已领取")

        click("购买记录")
        var rows: RecyclerView? = null
        // The record dialog appears asynchronously; its list is found inside its window.
        until { rows = ShadowDialog.getLatestDialog()?.let { find(it.window!!.decorView, RecyclerView::class.java) }; rows != null }
        val list = rows!!
        val adapter = list.adapter!!
        assertEquals(2, adapter.itemCount)
        // Row 0 is bound directly rather than waiting for layout; it is the month card's +30 days.
        val row = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0) }.itemView
        assertEquals("+30天", row.findViewById<TextView>(R.id.tvDays).text.toString())
        assertEquals("月卡", row.findViewById<TextView>(R.id.tvType).text.toString())
    }

    /**
     * A level's card (its amount below its label) opens card pay for its plan; a new credit card's
     * form (expiry from the date picker) is bound and listed; the bank answers unpaid, and paid only
     * with the test's answer: the days rise.
     */
    @Test
    fun cardBoundAndPaid() {
        val plus = openPlus("player02", "secret99")
        waitText("PLUS会员 Lv1，剩余12天")
        // The level cards lie further down and are composed only once scrolled into view.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("立享"))
        // the level's amount sits below its label
        val amount = hasText("60") and hasAnySibling(hasText("立享"))
        until { compose.onAllNodes(amount).fetchSemanticsNodes().isNotEmpty() }
        val label = compose.onNodeWithText("立享").fetchSemanticsNode().boundsInRoot
        // The amount's top is not above the label's bottom.
        assertTrue(compose.onNode(amount).fetchSemanticsNode().boundsInRoot.top >= label.bottom)
        compose.onNode(hasClickAction() and hasAnySibling(hasText("立享"))).performClick()
        val pay = next(plus.get(), JPPayActivity::class.java)
        waitText("PLUS会员 月卡 30天")
        waitText("工商银行 储蓄卡（0123）")

        click("添加银行卡")
        // Paused while the bind page is in front. Resuming it afterwards is what shows the new
        // card.
        pay.pause()
        val bind = next(pay.get(), JPBindNewCardActivity::class.java)
        clickToast("绑定", "请输入正确的银行卡号")
        // The last four digits, 3334, are what the pay page shows for the card.
        compose.onNodeWithText("卡号").performTextInput("6222021111222233334")
        click("信用卡")
        click("有效期")
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        compose.onNodeWithText("安全码").performTextInput("456")
        compose.onNodeWithText("预留手机号").performTextInput("13911112222")
        clickToast("绑定", "绑定成功")
        // A successful bind finishes its own activity.
        assertTrue(bind.get().isFinishing)
        bind.pause().stop().destroy()
        pay.resume()
        waitText("工商银行 信用卡（3334）")

        click("去支付")
        clickToast("获取验证码", "验证码已发送")
        compose.onNodeWithText("验证码").performTextInput(PlusApis.cardCode(1))
        // Unpaid until the backend is told to answer paid.
        clickToast("确认支付", "支付未完成")
        PlusApis.answerCardPaid(true)
        clickToast("确认支付", "支付成功")
        assertTrue(pay.get().isFinishing)
        // The earlier 12 days plus the month card's 30 gives 42.
        assertEquals(42, PlusApis.plusDays(10002))
        pay.pause().stop().destroy()
        // Pausing and resuming makes the page load the days again.
        plus.pause().resume()
        waitText("PLUS会员 Lv1，剩余42天")
    }

    /**
     * A picked plan bought through the pay channel: the order is made in the stand-in and Alipay
     * answers cancelled; with the test's paid answer the pay success dialog shows and the days rise.
     */
    @Test
    fun planBoughtUnpaidThenPaid() {
        val plus = openPlus("player01", "pass1234")
        waitText("季卡")
        compose.onNodeWithText("尚未开通PLUS会员").assertExists()
        click("季卡")
        click("立即开通")
        val holder = next(plus.get(), FragmentHolderActivity::class.java).get()
        val root = holder.window.decorView
        // Returns null while the view is not there yet.
        fun text(id: Int) = root.findViewById<TextView>(id)?.text?.toString()
        until { text(R.id.tvPlan) == "PLUS会员 Lv2 · 90天" }
        assertEquals("¥48", text(R.id.tvPrice))
        // Reads the label of the checked radio button; Alipay is the preset choice.
        assertEquals("支付宝支付", text(root.findViewById<RadioGroup>(R.id.rgPay).checkedRadioButtonId))

        ShadowToast.reset()
        root.findViewById<View>(R.id.btnPay).performClick()
        until { ShadowToast.getTextOfLatestToast() == "支付取消" }
        // A cancelled payment adds no days.
        assertEquals(0, PlusApis.plusDays(10001))

        // Only after this does the next Alipay payment come back paid.
        PayTask.payNext()
        root.findViewById<View>(R.id.btnPay).performClick()
        until { ShadowDialog.getLatestDialog() is PaySuccessDlg }
        // Starting from 0 days, the 90-day plan gives 90.
        assertEquals(90, PlusApis.plusDays(10001))
        until { text(R.id.tvPlan) == "PLUS会员 Lv2，剩余90天" }
    }

    /**
     * The top-up page's Wednesday entry (PurchaseDialog): its coins are claimed to the balance; its
     * coupon-pack picture opens BuyCouponFragment, whose order is paid with the test's answer.
     */
    @Test
    fun couponPackBought() {
        val main = start("player01", "pass1234")
        FragmentHolderActivity.startFragmentInActivity(main, RechargeFragment.newInstance(true))
        val holder = next(main, FragmentHolderActivity::class.java).get()
        val page = holder.supportFragmentManager.findFragmentById(R.id.fl_fragment_holder_container) as RechargeFragment
        val entry = page.requireView().findViewById<View>(R.id.tv_wednesday)
        // The entry is shown only once the page's data has loaded.
        until { entry.visibility == View.VISIBLE }
        entry.performClick()
        ShadowToast.reset()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnGet).performClick()
        waitToast("领取成功")
        until { page.requireView().findViewById<TextView>(R.id.tv_balance).text.toString() == "132.50" }
        entry.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv).performClick()
        val root = holder.window.decorView
        until { root.findViewById<TextView>(R.id.tvPlan)?.text?.toString() == "代金券礼包（10元×3）" }
        PayTask.payNext()
        ShadowToast.reset()
        root.findViewById<View>(R.id.btnPay).performClick()
        until { ShadowToast.getTextOfLatestToast() == "购买成功，代金券已到账" }
    }

    /** Refused: the day's reward and the member coupon for a non-member; each wrong field of a new card; a card bound twice. */
    @Test
    fun refusals() {
        openPlus("player01", "pass1234")
        waitText("季卡")
        waitText("会员日奖励：0.00 金币")
        compose.onNodeWithText("尚未开通PLUS会员").assertExists()
        compose.onNodeWithText("领取会员券").assertDoesNotExist()
        clickToast("领取", "开通PLUS会员后才可领取")

        // Drives the view model without a page; its answers still arrive as toasts.
        val vm = BankCardVM()
        val no = "6217001111222233334"
        // Rejected in order: a 14-digit number, a credit card without expiry, a 2-digit security
        // code, a ten-digit phone. A number bound once is refused the second time.
        bindToast(vm, "请输入正确的银行卡号") { vm.bindCard("62170011112222", false, "", "", "13911112222") }
        bindToast(vm, "请选择有效期") { vm.bindCard(no, true, "", "456", "13911112222") }
        bindToast(vm, "请输入卡背面3位安全码") { vm.bindCard(no, true, "07/30", "45", "13911112222") }
        bindToast(vm, "请输入正确的手机号") { vm.bindCard(no, false, "", "", "2391111222") }
        bindToast(vm, "绑定成功") { vm.bindCard(no, false, "", "", "13911112222") }
        bindToast(vm, "该卡已绑定") { vm.bindCard(no, false, "", "", "13911112222") }
    }

    private fun bindToast(vm: BankCardVM, toast: String, bind: () -> Unit) {
        ShadowToast.reset()
        bind()
        waitToast(toast)
    }

    /** Waits for the toast (ToastUtils shows its text in its own view). */
    private fun waitToast(toast: String) = until {
        ShadowToast.getLatestToast()?.view?.let { find(it, TextView::class.java)?.text?.toString() } == toast
    }

    /** Waits for done, running what the app posts to the main thread (OkGo's answers, Dispatchers.Main, composition). */
    private fun until(done: () -> Boolean) = compose.waitUntil(10_000) {
        // Each poll drains the paused main looper and then runs the coroutines that are due on
        // effect. Gives up after 10 seconds.
        shadowOf(Looper.getMainLooper()).idle()
        effect.scheduler.runCurrent()
        done()
    }

    private fun waitText(text: String) = until { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun click(text: String) = compose.onNodeWithText(text).performClick()

    private fun clickToast(text: String, toast: String) {
        ShadowToast.reset()
        click(text)
        waitToast(toast)
    }

    private fun <T : Activity> next(from: Activity, type: Class<T>): ActivityController<T> {
        // Peeks so the wait does not consume the intent. It is consumed and its target type
        // asserted only afterwards.
        until { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup()
    }

    private fun <T : View> find(v: View, type: Class<T>): T? {
        if (type.isInstance(v)) return type.cast(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), type)?.let { return it }
        return null
    }

    companion object {
        /** From the app's start, logged in as user, to the PLUS page as MeFragment opens it. */
        fun openPlus(user: String, password: String): ActivityController<JPPlusActivity> {
            val main = start(user, password)
            JPPlusActivity.jump(main)
            // jump only records the intent on main, so the activity is built from that intent.
            return Robolectric.buildActivity(JPPlusActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        }

        fun start(user: String, password: String): MainActivity {
            val main = AppStartTest.startApp()
            // Logging in needs the token that app start sets.
            Await.until { BaseApp.instance().aesToken != null }
            val login = Await.Result<UserInfoVo>()
            LoginRepository().login(user, password, login)
            // The model is logged in with the user the server returned.
            UserInfoModel.getInstance().login(login.result().data)
            return main
        }
    }
}
