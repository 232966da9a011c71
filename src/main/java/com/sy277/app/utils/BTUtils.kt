/*
 * Collects stateless helpers for date and countdown formatting, masking of phone numbers,
 * usernames and bank numbers, clipboard copying, random strings, a hand-built JSON string and
 * installed-package checks. The three day-relative methods each rebuild local midnight from a
 * fresh Calendar by zeroing its time fields through clearCalendar, so they share no state and
 * follow the device's default time zone. Unit suffixes and day prefixes come from BaseApp.getS
 * string resources, so those methods need the app's resources at call time.
 */
package com.sy277.app.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import com.blankj.utilcode.util.Utils
import com.sy277.app.BaseApp
import com.sy277.app.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Random

object BTUtils {
    /**
     * 获取当前日期字符串
     */

    fun todayDateStr(): String {
        // A new formatter per call keeps calls from different threads from sharing formatter
        // state; output uses the default time zone.
        val format = SimpleDateFormat("yyyy-MM-dd")
        val now = System.currentTimeMillis()
        return format.format(now)
    }

    /**
     * 判断通知权限是否打开
     */
    fun isNotificationEnabled(): Boolean {
        return NotificationManagerCompat.from(Utils.getApp()).areNotificationsEnabled()
    }

    /**
     * 隐藏手机中间四位
     */
    fun hideTelNum(phoneNum: String?): String {
        if (phoneNum == null) return ""
        // Only 11-character input is masked, keeping characters 0–2 and 7–10; e.g. 13812345678
        // becomes 138****5678.
        if (phoneNum.length != 11) return phoneNum
        val tempTel = StringBuffer()
        val prefix = phoneNum.substring(0, 3)
        val suffix = phoneNum.substring(7, 11)
        return tempTel.append(prefix).append("****").append(suffix).toString()
    }

    /**
     * 隐藏用户名中间四位
     */
    fun hideUserName(username: String?): String {
        if (username == null) return ""
        val nameLen = username.length
        // Names of 6 to 30 characters keep their first two and last two characters; e.g. abcdefgh
        // becomes ab****gh.
        if (nameLen < 6 || nameLen > 30) return username
        return username.substring(0, 2) + "****" + username.substring(nameLen - 2, nameLen)
    }

    /**
     * 复制字符串到粘贴版
     */
    fun copyString(mContext: Context, string: String): Boolean {
        // An empty string returns false without touching the clipboard.
        if (TextUtils.isEmpty(string)) return false
        //获取剪贴板管理器
        val mClipBoard = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 创建普通字符型ClipData
        val mClipData = ClipData.newPlainText("simple text", string)
        // 将ClipData内容放到系统剪贴板
        mClipBoard.setPrimaryClip(mClipData)
        return true
    }

    /**
     * 按指定格式格式化时间戳
     */
    fun formatTimeStamp(ms: Long, regex: String): String {
        val format = SimpleDateFormat(regex)
        return format.format(Date(ms))
    }

    /**
     * 毫秒转为多少天，多少时，多少分，多少秒
     *
     * 传入毫秒，转换成 天时分秒
     */
    fun formatTime(ms: Long?): String {
        // Null counts as zero, which yields an empty string because every unit is zero.
        val total = ms ?: 0L

        // Each smaller unit subtracts the larger units already taken; e.g. 90061000 ms gives 1
        // day, 1 hour, 1 minute and 1 second.
        val day = total / (24 * 60 * 60 * 1000)
        val hour = total / (60 * 60 * 1000) - day * 24
        val minute = total / (60 * 1000) - day * 24 * 60 - hour * 60
        val second = total / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60

        val sb = StringBuffer()
        // Zero units are skipped, so 3600000 ms yields only the hour part and under one second
        // yields an empty string.
        if (day > 0) {
            sb.append(day.toString() + "" + BaseApp.getS(R.string.tian))
        }
        if (hour > 0) {
            sb.append(hour.toString() + "" + BaseApp.getS(R.string.xiaoshi))
        }
        if (minute > 0) {
            sb.append(minute.toString() + "" + BaseApp.getS(R.string.fen))
        }
        if (second > 0) {
            sb.append(second.toString() + "" + BaseApp.getS(R.string.miao))
        }
        return sb.toString()
    }

    /**
     * 时间是否为今天或者明天，或者后天
     *
     * @param ms 时间戳
     * @return 返回-1代表时间早于今天，返回0代表时间就是今天，返回1代表时间是明天,返回2代表时间是后天
     */
    fun isTodayOrTomorrow(ms: Long): Int {
        val calendar: Calendar = Calendar.getInstance()
        // Zeroing hour, minute, second and millisecond leaves the calendar at local midnight of
        // the current date.
        clearCalendar(calendar, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND)
        //今天零点
        val todayZero: Long = calendar.timeInMillis

        //明天零点时间戳
        val tomorrowZero = todayZero + 1 * 24 * 60 * 60 * 1000

        //后天零点
        val afterTomorrowZero = tomorrowZero + 1 * 24 * 60 * 60 * 1000

        //如果时间在今天零点之前，返回-1
        return if (ms < todayZero) {
            -1
        } else if (ms >= todayZero && ms < tomorrowZero) {
            0
        } else if (ms in tomorrowZero until afterTomorrowZero) {
            1
        } else {
            // Any time from the day after tomorrow's midnight onward returns 2, later days
            // included.
            2
        }
    }

    /**
     * 根据时间获取今日/明日时间
     */
    fun getDay(ms: Long): String {
        val calendar: Calendar = Calendar.getInstance()
        clearCalendar(calendar, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND)
        //今天零点
        val todayZero: Long = calendar.timeInMillis

        //明天零点时间戳
        val tomorrowZero = todayZero + 1 * 24 * 60 * 60 * 1000

        //后天零点
        val afterTomorrowZero = tomorrowZero + 1 * 24 * 60 * 60 * 1000


        // Times before today share the resource-defined pattern with times from the day after
        // tomorrow onward.
        return if (ms < todayZero) {
            val regex = BaseApp.getS(R.string.mmddhhmm)
            formatTimeStamp(ms, regex)
        } else {
            if (ms in todayZero until tomorrowZero) {
                // Today and tomorrow get a localized prefix followed by hour and minute only.
                BaseApp.getS(R.string.jinri) + formatTimeStamp(ms, " HH: mm")
            } else if (ms in tomorrowZero until afterTomorrowZero) {
                BaseApp.getS(R.string.mingri) + formatTimeStamp(ms, " HH: mm")
            } else {
                val regex = BaseApp.getS(R.string.mmddhhmm)
                formatTimeStamp(ms, regex)
            }
        }

    }

    /**
     * Sets each given Calendar field to 0 in the order passed; callers pass only time-of-day
     * fields.
     */
    private fun clearCalendar(calendar: Calendar, vararg args: Int) {
        for (arg in args) {
            calendar.set(arg, 0)
        }
    }

    /**
     * 判断时间戳是否晚于今天0点
     *
     */
    fun isToday(ms: Long): Boolean {
        val calendar: Calendar = Calendar.getInstance()
        clearCalendar(calendar, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND)
        //今天零点
        val todayZero: Long = calendar.timeInMillis

        // The comparison is strict, so exactly midnight gives false, while any later time, even
        // days ahead, gives true.
        return if (ms > todayZero) {
            true
        } else {
            false
        }
    }

    /**
     * 获取指定长度的随机字符串
     *
     * @param len 大于零的数字
     */
    fun getRandomStr(len: Int): String {
        // Each character is drawn independently from these 62 characters; a len of zero or less
        // returns an empty string.
        val base = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        val random = Random()
        val sb = StringBuffer()
        for (i in 0 until len) {
            val number = random.nextInt(base.length)
            sb.append(base[number])
        }
        return sb.toString()
    }


    /**
     * 判断是否是中文
     */
    fun isChinese(str: String?): Boolean {
        if (str == null) return false
        // Returns true as soon as one character is in range, so mixed text counts; an empty string
        // gives false.
        str.toCharArray().forEach {
            if (isChinese(it)) {
                return true
            }
        }
        return false
    }

    fun isChinese(c: Char): Boolean {
        // Checks the basic CJK Unified Ideographs range, so CJK punctuation and extension blocks
        // fall outside.
        return c in '\u4E00'..'\u9FA5'
    }

    /**
     * map转json
     */
    fun map2Json(map: Map<String, String>): String {
        // Keys and values are placed verbatim between quotes in key iteration order; e.g. a to 1
        // gives {"a":"1"}, and an empty map gives {}.
        var str = "{"
        for (mapKey in map.keys) {
            str += "\"" + mapKey + "\":\"" + map[mapKey] + "\","
        }
        // Drops only the one comma left after the last pair.
        str = str.removeSuffix(",")
        str += "}"

        return str
    }

    /**
     * 判断是否安装微信
     */
    fun isWeiXinAvailable(context: Context): Boolean {
        val packageManager: PackageManager = context.packageManager

        var installedPackages = packageManager
            .getInstalledPackages(PackageManager.GET_SERVICES and
                    PackageManager.GET_GIDS)

        // Scans every returned package for an exact package-name match and returns false when none
        // matches.
        installedPackages.forEach {
            if (it.packageName == "com.tencent.mm") {
                return true
            }
        }

        return false
    }
    fun getScreenDensity(mContext: Context): Float {
        val displayMetrics = mContext.resources.displayMetrics
        return displayMetrics.density
    }

    /**
     * Returns the argument that is not a version string: an empty one defers to the other, a
     * dotted-digits one loses, and otherwise the longer wins, ties going to packageName; e.g.
     * ("com.x", "1.2") gives com.x.
     */
    fun getPackageName(packageName: String, versionName: String): String {
        if (TextUtils.isEmpty(packageName)) return versionName
        if (TextUtils.isEmpty(versionName)) return packageName
        if (isVersionName(packageName)) return versionName
        if (isVersionName(versionName)) return packageName
        return if (packageName.length < versionName.length) versionName else packageName
    }

    fun isVersionName(name: String): Boolean {
        // Dots are removed and the rest must be digits, so 1.2.3 qualifies; an empty string or one
        // of only dots also passes.
        return TextUtils.isDigitsOnly(name.replace(".", ""))
    }

    fun hideBankNo(accountNumber: String?): String {
        val bankNo = accountNumber ?: ""
        val length = bankNo.length
        // Longer input keeps the first two and last four characters in a fixed grouped layout;
        // e.g. 6222021234567890 gives 62** **** **** 7890, while null becomes empty and four or
        // fewer characters return unchanged.
        if (length > 4) {
            return "${bankNo.substring(0, 2)}** **** **** ${bankNo.substring(length - 4)}"
        }

        return bankNo
    }
}
