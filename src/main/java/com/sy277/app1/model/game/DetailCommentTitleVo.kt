package com.sy277.app1.model.game

/**
 * The header row of a game's comments: how many there are.
 */
class DetailCommentTitleVo(val count: Int)
