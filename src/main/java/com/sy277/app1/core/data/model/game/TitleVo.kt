package com.sy277.app1.core.data.model.game

/**
 * The title row after the first ten games of a list.
 */
class TitleVo
