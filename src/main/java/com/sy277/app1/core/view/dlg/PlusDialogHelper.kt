package com.sy277.app1.core.view.dlg

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.sy277.app.R
import com.sy277.app.core.data.model.pay.RateBean

/**
 * The PLUS membership dialogs. The companion keeps what the purchase page reads: the card picked
 * (vip level, price, days), the pay types in their order and the goods a promotion names.
 */
class PlusDialogHelper {

    /**
     * Member coupons are for PLUS members only: offers the membership page, which onOpen opens.
     */
    fun showNonPlusCouponDialog(c: Context, onOpen: () -> Unit) {
        // onOpen runs only on the positive button.
        AlertDialog.Builder(c)
            .setMessage(R.string.coupon_plus_only)
            .setNegativeButton(R.string.coupon_plus_cancel, null)
            .setPositiveButton(R.string.coupon_plus_open) { _, _ -> onOpen() }
            .show()
    }

    companion object {
        @JvmField
        var type = 0
        @JvmField
        var rmb = 0
        /**
         * Seven days until setDay picks another value.
         */
        @JvmField
        var day = 7
        /**
         * Empty until it is set.
         */
        @JvmField
        var pay_sort: List<Int> = ArrayList()
        @JvmField
        var goodsId = 0
        /** The exchange rates of the pay currencies, as the PLUS page gives them. */
        @JvmField
        var payRate: RateBean? = null

        fun setPayRate(rate: RateBean?) {
            payRate = rate
        }

        fun setType(type: Int) {
            this.type = type
        }

        fun setRmb(rmb: Int) {
            this.rmb = rmb
        }

        fun setDay(day: Int) {
            this.day = day
        }

        /**
         * A promotion's card: jumpTarget is its vip level, goodsId its goods. False, and nothing
         * kept, when it names no card.
         */
        fun setGoodsId(jumpTarget: Int, goodsId: Int): Boolean {
            // Both values must be positive. Otherwise type and goodsId keep their earlier values.
            if (jumpTarget <= 0 || goodsId <= 0) return false
            type = jumpTarget
            this.goodsId = goodsId
            return true
        }
    }
}
