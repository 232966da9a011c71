/*
 * Lists the records held in the static UserViewModel.exchangeLists. The list is read once when the
 * view is built, so records fetched later appear only when the page opens again. An inline
 * single-type adapter binds each row through ItemExchangeRecordBinding.
 */
package com.sy277.app1.core.view.me

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.vm.user.UserViewModel
import com.sy277.app.databinding.ItemExchangeRecordBinding
import com.sy277.app1.model.exchange.ExchangeListVo
import com.sy277.app1.parseTime

/** The gift codes the user exchanged, as MeFragment fetched them (UserViewModel.exchangeLists). */
class ExchangeRecordFragment : BaseFragment<UserViewModel>() {

    override fun getLayoutResId() = R.layout.fragment_me_list

    override fun getContentResId() = R.id.fl_list

    override fun getStateEventKey(): Nothing? = null

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        initActionBackBarAndTitle(R.string.duihuanjilu)
        // A null list gives an empty page.
        val records = UserViewModel.exchangeLists ?: emptyList()
        findViewById<RecyclerView>(R.id.rv_list).run {
            layoutManager = LinearLayoutManager(_mActivity)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = records.size

                override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(
                        ItemExchangeRecordBinding.inflate(layoutInflater, parent, false).root
                    ) {}

                // The binding is taken from the row's view on each bind rather than stored in the
                // holder.
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
                    bind(ItemExchangeRecordBinding.bind(holder.itemView), records[position])
            }
        }
    }

    private fun bind(binding: ItemExchangeRecordBinding, record: ExchangeListVo.DataBean) {
        binding.t1.text = record.code
        // add_time is multiplied by 1000 before formatting, from seconds to milliseconds.
        binding.t11.text = parseTime(record.add_time * 1000, "yyyy-MM-dd HH:mm")
        binding.t2.text = record.desc
        // Any code_type other than the three known ones leaves the type label blank.
        binding.t22.text = when (record.code_type) {
            "integral" -> getS(R.string.jifen)
            "vip" -> getS(R.string.plus_normal)
            "coupon" -> getS(R.string.duihuan_daijinquan)
            else -> ""
        }
    }
}
