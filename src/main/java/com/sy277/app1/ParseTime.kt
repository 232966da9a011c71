package com.sy277.app1

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats a millisecond timestamp with the pattern in the device's time zone, e.g.
 * parseTime(0L, "yyyy") gives "1970" in UTC. The default pattern is yyyy-MM-dd.
 */
fun parseTime(ms: Long, pattern: String = "yyyy-MM-dd"): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(Date(ms))

/**
 * Receiver form of parseTime: the receiver is the timestamp in milliseconds.
 */
@JvmName("parseTimeOf")
fun Long.parseTime(pattern: String = "yyyy-MM-dd"): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))
