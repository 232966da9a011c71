/*
 * Holds an ItemDanmuBinding so the danmaku view cache can reuse its root view.
 */
package com.sy277.v21.ui.holder

import com.sy277.app.databinding.ItemDanmuBinding

import master.flame.danmaku.danmaku.model.android.ViewCacheStuffer

class MyDMHolder(var vb: ItemDanmuBinding) : ViewCacheStuffer.ViewHolder(vb.root)
