/*
 * Hosts a Compose payment screen and offers a month-and-year picker dialog that reports two-digit
 * strings through a callback. The running instance is published in the companion's activity field
 * on create and resume, and cleared on finish. The companion's state is a Compose MutableState
 * that onResume increments and finish resets to zero. Composables reading it therefore recompose
 * each time the screen is resumed. showDatePicker hides the day column, limits the range to
 * between now and six years ahead, and returns the year and month, or empty strings on cancel.
 */
package com.sy277.jp

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.WindowCompat
import com.sy277.app.databinding.DatePickerBinding
import java.util.Calendar
import java.util.Date
import java.util.Locale

class JPPayActivity : JPBaseActivity() {
    override fun finish() {
        activity = null
        // Resets the resume counter so the next launch starts again from zero.
        state.value = 0
        super.finish()
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent { JPPayScreen() }
    }

    /**
     * Removes the day spinner so the picker shows only month and year; all errors are printed and
     * swallowed.
     */
    private fun hideDay(datePicker: DatePicker) {
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                val dayId =
                    Resources.getSystem().getIdentifier("day", "id", "android")
                // A zero id means the platform has no "day" resource, so nothing is hidden.
                if (dayId != 0) {
                    val dayPicker: View? = datePicker.findViewById(dayId)
                    if (dayPicker != null) {
                        dayPicker.visibility = View.GONE
                    }
                }
            } else {
                // Below API 21, the day spinner is found through reflection on private fields of
                // either name.
                for (field in datePicker.javaClass.getDeclaredFields()) {
                    if (field.name == "mDaySpinner" || field.name == "mDayPicker") {
                        field.setAccessible(true)
                        try {
                            val dayPicker = field.get(datePicker) as Any
                            (dayPicker as View).visibility = View.GONE
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun showDatePicker(cb: (year: String, month: String) -> Unit) {
        // This alters the default locale for the whole process before inflation.
        Locale.setDefault(Locale.CHINESE)
        val binding = DatePickerBinding.inflate(layoutInflater)
        val dp = binding.dp
        //设置date最大范围为6年后的时间
        val maxDate = Calendar.getInstance(Locale.CHINESE)
        maxDate.time = Date()
        maxDate.add(Calendar.YEAR, 6)
        val toDate = maxDate.time.time
        //隐藏日期
        hideDay(dp)

        // Past dates are excluded by using the current time as the minimum.
        dp.minDate = System.currentTimeMillis()
        dp.maxDate = toDate
        val dialog = AlertDialog.Builder(this)
            .setView(binding.root)
            .setTitle("请选择信用卡的过期时间")
            .setPositiveButton("确定") { dialog_, _ ->
                dialog_.dismiss()
                // Two-digit year, e.g. 2029 becomes "29" and 2007 becomes "07" after padding.
                val year = binding.dp.year % 100
                // Converts the zero-based month, so December (11) becomes "12" and March (2)
                // becomes "03".
                val month = binding.dp.month + 1
                cb(
                    if (year >= 10) year.toString() else "0$year",
                    if (month >= 10) month.toString() else "0$month"
                )
            }.setNegativeButton("取消") { dialog_, _ ->
                dialog_.dismiss()
                // The callback also fires on cancel, with empty year and month strings.
                cb("", "")
            }.create()
        // Back-press and outside taps are disabled, so only the buttons close the dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        activity = this@JPPayActivity
        // Counts resumes since the last finish, e.g. 1 after the first start and 2 after returning
        // from another screen, which triggers recomposition in readers.
        state.value = state.value+1
    }

    companion object {
        fun launch(activity: Activity?) {
            activity?.run {
                startActivity(
                    Intent(
                        this,
                        JPPayActivity::class.java
                    )
                )
            }
        }
        /**
         * Most recently created or resumed instance, and null once finished.
         */
        var activity: JPPayActivity? = null
        /**
         * Kept in the companion so the counter outlives individual instances.
         */
        var state: MutableState<Int> = mutableStateOf(0)
    }
}
