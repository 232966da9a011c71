/*
 * Binds one pay-type row of the trade area's buy page from a TransactionPayTypeBean.
 * BaseQuickAdapter calls convert for each row; convert binds the view binding onto the recycled
 * item view and fills it. The tick is not stored per row. It is read from the static
 * TransactionBuyFragment.TRANSACTION_CHOOSE_PAY_TYPE, so a row's tick changes only when that row
 * is rebound.
 */
package com.sy277.app.core.view.transaction.buy;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy277.app.core.data.model.pay.TransactionPayTypeBean;
import com.sy277.app.databinding.ItemTransactionPayTypeBinding;

import java.util.List;

/**
 * The trade area's pay types: icon, name, the price in the row's currency, and a tick on the one
 * chosen (TransactionBuyFragment.TRANSACTION_CHOOSE_PAY_TYPE).
 */
public class TransactionPayTypeAdapter extends BaseQuickAdapter<TransactionPayTypeBean, BaseViewHolder> {

    public TransactionPayTypeAdapter(int layoutResId, List<TransactionPayTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransactionPayTypeBean item) {
        ItemTransactionPayTypeBinding vb = ItemTransactionPayTypeBinding.bind(helper.itemView);
        vb.ivIcon.setImageResource(item.getIcon());
        vb.tvName.setText(item.getName());
        vb.tvAmount.setText(item.getAmountString() + " " + item.getCurrency());
        vb.cbChoose.setChecked(item.getPayType() == TransactionBuyFragment.TRANSACTION_CHOOSE_PAY_TYPE);
    }
}
