package com.sy277.app1.model.main.recommend

/**
 * The last row of a list: nothing more to load.
 */
class BottomVo
