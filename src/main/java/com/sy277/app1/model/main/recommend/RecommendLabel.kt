/*
 * Holds one label's name; label_name stays null until set.
 */
package com.sy277.app1.model.main.recommend

class RecommendLabel {
    var label_name: String? = null
}
