/*
 * Compose colours used by the jp screens.
 */
package com.sy277.jp

import androidx.compose.ui.graphics.Color

val white = Color(0xFFFFFFFF)
/**
 * Dark grey, not pure black.
 */
val black = Color(0xFF333333)
val c2 = Color(0xFF222222)
val red = Color(0xFFF5483B)
val gold = Color(0xFFE8B86D)
val bg = Color(0xFFF5F5F5)
