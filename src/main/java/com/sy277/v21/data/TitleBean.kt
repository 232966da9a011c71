package com.sy277.v21.data

/**
 * An extend games page: its title, its extend id and the id of its banners.
 */
class TitleBean(val title: String, val id: Int, val sliderId: Int)
