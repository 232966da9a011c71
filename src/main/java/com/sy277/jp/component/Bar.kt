/*
 * Compose pieces for the top of a screen: a 24dp colored strip, a 48dp full-width title bar and a
 * 48dp full-width row. TitleBar places a back icon, a title and an optional trailing slot in one
 * ConstraintLayout, and passes clicks on the icon to the caller's callback.
 */
package com.sy277.jp.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sy277.app.R
import com.sy277.jp.c2
import com.sy277.jp.white

/**
 * Draws a 24dp-high block in the given color, white unless the caller passes another.
 */
@Composable
fun StatusBar(color: Color = Color.White) {
    Box(modifier = Modifier
        .height(24.dp)
        .background(color))
}


/**
 * 顶部标题栏
 * @param title 标题
 * @param back 返回按钮点击的回调
 */
@Composable
fun TitleBar(
    title: String,
    back: () -> Unit,
    color: Color = white,
    right: (@Composable () -> Unit)? = null
) {
    // Background defaults to white from the app palette, so callers pass color to match their
    // screen.
    val modifier = Modifier
        .fillMaxWidth()
        .height(48.dp)
        .background(color)
    ConstraintLayout(modifier = modifier) {
        // The 48dp icon box fills the bar height, so the whole square is the touch target;
        // ContentScale.Inside shrinks the image only if it is larger than the box.
        Image(
            painterResource(id = R.mipmap.ic_actionbar_back_black),
            null,
            modifier = Modifier
                .size(48.dp)
                .constrainAs(createRef()) {
                    centerVerticallyTo(parent)
                    start.linkTo(parent.start)
                }
                .clickable {
                    back()
                },
            contentScale = ContentScale.Inside,
        )
        Text(
            text = title,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            color = c2,
            modifier = Modifier
                .wrapContentSize()
                .constrainAs(createRef()) {
                    // Centered on the whole bar, not on the space between the icon and the right
                    // slot.
                    centerHorizontallyTo(parent)
                    centerVerticallyTo(parent)
                }
        )

        // The trailing slot is composed only when the caller supplies one.
        right?.let {
            // Only the end edge is linked, so filling the bar height and centering inside the Box
            // is what puts the slot's content in the vertical middle.
            Box(modifier = Modifier
                .wrapContentWidth()
                .fillMaxHeight()
                .constrainAs(createRef()) {
                    end.linkTo(parent.end)
                }, contentAlignment = Alignment.Center) {
                it()
            }
        }
    }
}

/**
 * Full-width 48dp row whose children start at the left and align to the top.
 */
@Composable
fun SearchBar() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {

    }
}
