package com.sy277.v21.ui.holder

/**
 * One danmaku of a video: d is its text.
 */
class Danmu(val d: String?)
