package com.sy277.app1.model.main.recommend

/**
 * A picture of a carousel.
 */
class Slider2 {
    /**
     * A slide has only a picture and carries no jump target.
     */
    var pic: String? = null
}
