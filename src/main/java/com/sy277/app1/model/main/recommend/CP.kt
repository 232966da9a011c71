package com.sy277.app1.model.main.recommend

/**
 * A picture carousel row.
 */
class CP(var data: List<Slider2>)
