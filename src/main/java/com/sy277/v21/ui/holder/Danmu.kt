package com.sy277.v21.ui.holder

/**
 * One danmaku of a video: its text.
 */
class Danmu(val text: String?)
