/*
 * Hosts a Compose card-binding screen and offers a month-and-year picker dialog that reports
 * two-digit strings through a callback. onCreate and onResume store the running instance in the
 * companion's activity field, and finish clears it. This lets code outside the instance reach
 * showDatePicker. showDatePicker inflates a DatePicker layout and calls hideDay to remove the day
 * column. It limits the range to between now and six years ahead, then returns the chosen year and
 * month, or two empty strings on cancel.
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
import androidx.core.view.WindowCompat
import com.sy277.app.databinding.DatePickerBinding
import java.util.Calendar
import java.util.Date
import java.util.Locale

class JPBindNewCardActivity : JPBaseActivity() {
    override fun finish() {
        // Clears the shared reference before finishing so the companion no longer points at a
        // closing instance.
        activity = null
        super.finish()
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent { JPBindNewCardScreen() }
    }

    /**
     * Hides the day column so only month and year can be picked; on any failure the exception is
     * printed and the day column simply stays visible.
     */
    private fun hideDay(datePicker: DatePicker) {
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                // API 21 and later expose the day spinner as a platform view with the system id
                // named "day".
                val dayId =
                    Resources.getSystem().getIdentifier("day", "id", "android")
                // getIdentifier returns 0 when no such resource exists, so the lookup is skipped.
                if (dayId != 0) {
                    val dayPicker: View? = datePicker.findViewById(dayId)
                    if (dayPicker != null) {
                        dayPicker.visibility = View.GONE
                    }
                }
            } else {
                // Older releases are searched by reflection for a declared field with either name,
                // and whichever is found is hidden.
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
        // This changes the process-wide default locale, not only this dialog's, and it happens
        // before the layout is inflated.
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

        // The current instant is the lower bound, so past months cannot be chosen.
        dp.minDate = System.currentTimeMillis()
        dp.maxDate = toDate
        val dialog = AlertDialog.Builder(this)
            .setView(binding.root)
            .setTitle("请选择信用卡的过期时间")
            .setPositiveButton("确定") { dialog_, _ ->
                dialog_.dismiss()
                // Only the last two digits of the year are kept, e.g. 2031 gives 31, and 2005
                // gives 5, which is padded to "05".
                val year = binding.dp.year % 100
                // DatePicker months are zero-based, so January (0) becomes 1 and is padded to
                // "01".
                val month = binding.dp.month + 1
                cb(
                    if (year >= 10) year.toString() else "0$year",
                    if (month >= 10) month.toString() else "0$month"
                )
            }.setNegativeButton("取消") { dialog_, _ ->
                dialog_.dismiss()
                // Cancelling still invokes the callback, with two empty strings.
                cb("", "")
            }.create()
        // With back-press and outside taps blocked, the dialog closes only through a button, so cb
        // always runs.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        // Restores the shared reference whenever this screen returns to the foreground.
        activity = this@JPBindNewCardActivity
    }

    companion object {
        fun launch(activity: Activity?) {
            activity?.run {
                startActivity(
                    Intent(
                        this,
                        JPBindNewCardActivity::class.java
                    )
                )
            }
        }

        /**
         * Holds the most recently created or resumed instance, and is null after finish.
         */
        var activity: JPBindNewCardActivity? = null
    }
}
