/*
 * Binds each PlusRecordDataVo to an i_plus_record row, and null text fields show as empty strings.
 */
package com.sy277.app1.core.adapter.plus

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sy277.app.R
import com.sy277.app1.model.plus.PlusRecordDataVo
import com.sy277.app1.parseTime

class PlusRecordAdapter(records : List<PlusRecordDataVo>) : BaseQuickAdapter<PlusRecordDataVo, BaseViewHolder>(R.layout.i_plus_record, records) {

    override fun convert(helper: BaseViewHolder, item: PlusRecordDataVo?) {
        item?.let {
            // addtime is in seconds and becomes milliseconds, so 1 gives 1000; null becomes 0, and
            // the pattern splits date and time over two lines.
            val time = parseTime((it.addtime ?: 0L) * 1000, "yyyy/MM/dd\nHH:mm:ss")
            helper.setText(R.id.tvTime,time)
            helper.setText(R.id.tvDays,it.expiry_time ?: "")
            helper.setText(R.id.tvType,it.remarks ?: "")
        }


    }
}
