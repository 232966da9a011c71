/*
 * Draws one saving card in a lazy list: a white rounded ConstraintLayout holding a label, the
 * saved amount for the given vipLevel, a currency label, a buy button image and a status line. The
 * amount and the button both read entry vipLevel of plusDay's amount_arr, so one level picks both
 * what is shown and what is bought. Three state holders steer the card: isLeft moves the label to
 * the left or right edge, isTop anchors the button under the amount or at the bottom, and isGetPtb
 * switches the status text. Clicking the button fills viewModelChargeBean and asks vm to create an
 * order.
 */
package com.sy277.jp.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.sy277.app.R
import com.sy277.app1.model.plus.PlusDayBean
import com.sy277.jp.black
import com.sy277.jp.red
import com.sy277.jp.vm.PlusJPVM
import com.sy277.jp.white

/**
 * The MutableState values are read inside the constraint lambdas, so flipping isLeft or isTop
 * recomposes the card and moves the label or button.
 */
@Composable
internal fun LazyItemScope.PlusScreenItemContent(
    isLeft: MutableState<Boolean>,  //是否左侧
    vipLevel: Int,
    isTop: MutableState<Boolean>, //是否顶部
    isGetPtb: State<Boolean>,
    vm: PlusJPVM,
    plusDay: State<PlusDayBean?>
) {
    ConstraintLayout(
        modifier = Modifier
            .padding(horizontal = 15.dp)
            .padding(vertical = 10.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = white,
                shape = RoundedCornerShape(10.dp)
            ),
        content = {
            val (t1, t2, t3, t4) = createRefs()
            Text(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .constrainAs(t1) {
                        top.linkTo(parent.top)
                        // Only one horizontal edge is linked, so the label hugs that side 30dp in,
                        // and the amount follows it because t2 is centred on t1.
                        if (isLeft.value) {
                            start.linkTo(parent.start, margin = 30.dp)
                        } else {
                            end.linkTo(parent.end, margin = 30.dp)
                        }
                    },
                text = if (vipLevel == 1) "立享" else "立省",
                color = black,
                fontSize = 12.sp
            )
            Text(
                modifier = Modifier
                    .padding(top = 2.dp)
                    .constrainAs(t2) {
                        top.linkTo(t1.bottom)
                        start.linkTo(t1.start)
                        end.linkTo(t1.end)
                        // t2 is placed between t1.bottom and the parent's bottom, so moving either
                        // anchor changes where the amount sits.
                        bottom.linkTo(parent.bottom, margin = 5.dp)
                    },
                text = when(vipLevel){
                    // When plusDay or the entry is null, toString on the null result gives the
                    // text "null" rather than an empty string.
                    1 -> plusDay.value?.amount_arr?.get(1)?.save_money.toString()
                    2 -> plusDay.value?.amount_arr?.get(2)?.save_money.toString()
                    3 -> plusDay.value?.amount_arr?.get(3)?.save_money.toString()
                    else -> {
                        plusDay.value?.amount_arr?.get(4)?.save_money.toString()
                    }
                },
                color = black,
                fontSize = 30.sp
            )
            Text(
                modifier = Modifier
                    .padding(bottom = 5.dp)
                    .constrainAs(t3) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(t2.end, margin = 5.dp)
                        top.linkTo(t2.bottom, margin = 5.dp)
                    },
                text = "金币",
                color = black,
                fontSize = 12.sp,
            )

            Image(
                modifier = Modifier
                    .padding(bottom = 15.dp)
                    .widthIn(max = 100.dp)
                    .heightIn(max = 40.dp)
                    .clickable {
                        // Unlike the amount text, the click handles only levels 1 to 4; any other
                        // level or a missing entry gives null and the click does nothing.
                        when (vipLevel) {
                            1 -> plusDay.value?.amount_arr?.get(1)
                            2 -> plusDay.value?.amount_arr?.get(2)
                            3 -> plusDay.value?.amount_arr?.get(3)
                            4 -> plusDay.value?.amount_arr?.get(4)
                            else -> null
                        }?.apply {
                            // Inside apply, vip_level and total are the chosen entry's fields; the
                            // bean is filled first and createOrder is called last, with payType
                            // always 3.
                            viewModelChargeBean.vip_level = vip_level
                            viewModelChargeBean.price = total
                            viewModelChargeBean.payType = 3
                            vm.createOrder(vipLevel)
                        }

                    }
                    .constrainAs(t4) {
                        // With isTop, the button sits 12dp under the currency label; otherwise it
                        // is pinned 15dp above the parent's bottom, leaving its top free.
                        if (isTop.value) {
                            top.linkTo(t3.bottom, margin = 12.dp)
                        } else {
                            bottom.linkTo(parent.bottom, margin = 15.dp)
                        }
                        centerHorizontallyTo(parent)
                    },
                painter = painterResource(id = R.mipmap.icon_btn),
                contentScale = ContentScale.FillBounds,
                contentDescription = null
            )
            Text(
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .constrainAs(createRef()) {
                        bottom.linkTo(t4.top, margin = 6.dp)
                        centerHorizontallyTo(t4)
                        if (isTop.value) {
                            top.linkTo(t4.bottom)
                            bottom.linkTo(parent.bottom)
                        }
                    },
                text = if(isGetPtb.value){
                    "已领取"
                }else "考试完成可领",
                color = red,
                fontSize = 12.sp
            )
        }
    )
}
