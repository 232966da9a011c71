package com.sy277.app1.core.view.game

/**
 * EventBus event of the gift card header: b is true for the normal cards tab, false for the
 * top-up cards tab.
 */
class BooleanEvent(val b: Boolean)
