/*
 * Composes the PLUS membership page from three PlusJPVM flows: the page data (level, days and
 * plans), the member-day reward, and whether the member coupon was taken. Each flow is collected
 * as State, so a new value from the view model recomposes the parts that read it. Taps either go
 * back to the view model (record, coupon, reward) or open the purchase fragment in the PLUS
 * activity. The plan selection is local UI state, kept in the screen and handed down to the plan
 * cards.
 */
package com.sy277.jp.page

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sy277.app.R
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app1.core.view.plus.PlusPurchaseFragment
import com.sy277.app1.model.plus.PlusAmountVo
import com.sy277.app1.model.plus.PlusPageDataVo
import com.sy277.jp.JPPlusActivity
import com.sy277.jp.bg
import com.sy277.jp.black
import com.sy277.jp.c2
import com.sy277.jp.component.StatusBar
import com.sy277.jp.component.TitleBar
import com.sy277.jp.gold
import com.sy277.jp.red
import com.sy277.jp.vm.PlusJPVM
import com.sy277.jp.white

/**
 * The PLUS page: the user's state and member coupon, the plans to pick and buy, the member day's
 * reward, and a card per level bought by card pay; the purchase record from the title bar.
 */
@Composable
fun PlusScreen(vm: PlusJPVM, back: () -> Unit) {
    val plusData = vm.data.collectAsState()
    val plusDay = vm.pd.collectAsState()
    val isGetPtb = vm.isGetCoupon.collectAsState()
    // The plan that PlusDialogHelper holds after a load: entry 4, whose card is selection 3.
    val select = remember { mutableStateOf(3) }
    Column(Modifier.fillMaxSize().background(bg)) {
        StatusBar()
        // The title bar's trailing slot holds the purchase-record link, which asks the view model
        // for the record.
        TitleBar(stringResource(R.string.plushuiyuan), back) {
            Text(
                stringResource(R.string.plus_record),
                Modifier.clickable { vm.plusRecord() }.padding(horizontal = 15.dp),
                color = c2, fontSize = 14.sp
            )
        }
        LazyColumn {
            item { PlusHeader(plusData.value, isGetPtb.value, vm) }
            item { PlusPlans(plusData, select) }
            // The member-day row is shown only while the reward flow holds a value. If that value
            // has no total, the row shows 0.00.
            if (plusDay.value != null) item {
                Row(
                    Modifier.padding(15.dp).fillMaxWidth().background(white, RoundedCornerShape(10.dp)).padding(15.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        stringResource(R.string.plus_day_reward, plusDay.value?.total ?: "0.00"),
                        Modifier.weight(1f), color = black, fontSize = 14.sp
                    )
                    Button(onClick = { vm.getPlusDayReward() }) { Text(stringResource(R.string.plus_take)) }
                }
            }
            // Shows four level cards, levels 1 to 4 (i + 1). isLeft starts true for even i, so
            // levels 1 and 3 start on the left and levels 2 and 4 on the right. Both flags are
            // remembered per item position.
            items(4) { i ->
                val isLeft = remember { mutableStateOf(i % 2 == 0) }
                val isTop = remember { mutableStateOf(false) }
                PlusScreenItemContent(isLeft, i + 1, isTop, isGetPtb, vm, plusDay)
            }
        }
    }
}

@Composable
private fun PlusHeader(data: PlusPageDataVo?, isGetPtb: Boolean, vm: PlusJPVM) {
    // A missing page (null data) counts as level 0. The no-membership text shows and the coupon
    // link is left out.
    val level = data?.vip_level ?: 0
    Column(Modifier.padding(15.dp).fillMaxWidth().background(c2, RoundedCornerShape(10.dp)).padding(15.dp)) {
        Text(
            if (level > 0) stringResource(R.string.plus_state, level, data?.vip_days ?: 0)
            else stringResource(R.string.plus_state_none),
            color = gold, fontSize = 16.sp
        )
        if (level > 0) {
            // Once the coupon is taken, the text changes and clickable is turned off, so a second
            // getCoupon cannot be sent from this link.
            Text(
                stringResource(if (isGetPtb) R.string.plus_coupon_taken else R.string.plus_coupon_take),
                Modifier.padding(top = 10.dp).clickable(enabled = !isGetPtb) { vm.getCoupon(level) },
                color = white, fontSize = 14.sp
            )
        }
    }
}

@Composable
private fun PlusPlans(plusData: State<PlusPageDataVo?>, select: MutableState<Int>) {
    // Plans are read at indexes 1 to 4, so entry 0 is never shown. A shorter list gives null
    // plans, which PlanCard draws with an empty name and zeros.
    val arr = plusData.value?.amount_arr
    Row(Modifier.padding(horizontal = 11.dp)) {
        val m = Modifier.weight(1f)
        // The highlighted card follows select: value 1 lights entry 1, value 2 lights entry 2,
        // value 4 lights entry 3 and value 3 lights entry 4. Each card's tap runs its own action
        // with the page data and the selection holder.
        PlanCard(arr?.getOrNull(1), select.value == 1, { PlusScreenSelectCard1Action(plusData, select).invoke() }, m)
        PlanCard(arr?.getOrNull(2), select.value == 2, PlusSelectCard2Action(plusData, select), m)
        PlanCard(arr?.getOrNull(3), select.value == 4, PlusSelectCard4Action(plusData, select), m)
        PlanCard(arr?.getOrNull(4), select.value == 3, { PlusScreenSelectCard4Action(plusData, select).invoke() }, m)
    }
    // Opens the purchase fragment inside the PLUS activity. Nothing happens while that activity
    // reference is null.
    Button(
        onClick = {
            JPPlusActivity.activity?.let { FragmentHolderActivity.startFragmentInActivity(it, PlusPurchaseFragment()) }
        },
        modifier = Modifier.fillMaxWidth().padding(15.dp)
    ) { Text(stringResource(R.string.plus_open)) }
    // The year-buy line shows only when entry 4 exists. It fills in that plan's name and total,
    // using empty text and 0 when they are missing.
    arr?.getOrNull(4)?.let {
        Text(
            stringResource(R.string.plus_buy_year, it.name ?: "", it.total ?: 0),
            Modifier.clickable { PlusScreenBuyCard4Action(plusData).invoke() }.padding(horizontal = 15.dp),
            color = red, fontSize = 14.sp
        )
    }
}

@Composable
private fun PlanCard(plan: PlusAmountVo?, selected: Boolean, onClick: () -> Unit, modifier: Modifier) {
    // A selected card turns gold and shows a check mark; an unselected card stays white.
    ConstraintLayout(
        modifier.padding(4.dp).height(110.dp)
            .background(if (selected) gold else white, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
    ) {
        // t3 and t4 are created up front because the days text is constrained against t4 and the
        // level text against t3. Texts that nothing refers to get a fresh createRef.
        val (t3, t4) = createRefs()
        Text(plan?.name ?: "", Modifier.constrainAs(createRef()) { PlusScreenConstrainStartTop.invoke(this) }, color = black, fontSize = 12.sp)
        if (selected) {
            Text("✓", Modifier.padding(4.dp).constrainAs(createRef()) { PlusScreenConstrainEndTop.invoke(this) }, color = red, fontSize = 12.sp)
        }
        Text("¥${plan?.total ?: 0}", Modifier.constrainAs(t4) { PlusScreenConstrainParentBottom.invoke(this) }, color = red, fontSize = 18.sp)
        Text(
            stringResource(R.string.plus_days, plan?.expiry_time ?: 0),
            Modifier.constrainAs(t3) { PlusScreenConstrainBelowT4(t4).invoke(this) }, color = black, fontSize = 12.sp
        )
        Text("Lv${plan?.vip_level ?: 0}", Modifier.constrainAs(createRef()) { PlusScreenConstrainBelowT3(t3).invoke(this) }, color = c2, fontSize = 12.sp)
    }
}
