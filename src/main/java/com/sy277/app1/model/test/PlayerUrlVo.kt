package com.sy277.app1.model.test

/**
 * A video row: the url of the video to play.
 */
class PlayerUrlVo(var url: String)
