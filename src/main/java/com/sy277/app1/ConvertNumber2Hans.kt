package com.sy277.app1

private const val HANS = "〇一二三四五六七八九"

/**
 * The digits of s in Chinese: a run of one or two digits as a number ("12" gives 十二, "20" 二十),
 * a longer run digit by digit, as years are read ("2025" gives 二〇二五).
 */
fun convertNumber2Hans(s: String): String = Regex("\\d+").replace(s) { m ->
    val d = m.value
    when {
        d.length > 2 -> d.map { HANS[it - '0'] }.joinToString("")
        // For one digit, or two with a leading zero, only the last digit is read: "7" gives 七,
        // "05" gives 五.
        d.length == 1 || d[0] == '0' -> HANS[d.last() - '0'].toString()
        else -> (if (d[0] == '1') "" else HANS[d[0] - '0'].toString()) + "十" +
                (if (d[1] == '0') "" else HANS[d[1] - '0'].toString())
    }
}
