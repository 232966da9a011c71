package com.sy277.v21.ui.holder

import android.content.Context

import com.sy277.app.widget.banner.BannerItemView

/**
 * The banner row of the extend games list.
 */
class JPBannerHolder(c: Context?, listType: Int) : BannerItemView(c, listType)
