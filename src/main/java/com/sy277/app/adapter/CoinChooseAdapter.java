/*
 * Shows preset coin strings with single selection. selected holds the chosen index, each bind
 * marks the matching row as selected, and a tap moves the selection and then reports the tapped
 * string to the listener. External code can set or clear the selection through selectPosition and
 * releaseSelected.
 */
package com.sy277.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.R;
import com.sy277.app.databinding.ItemCoinChooseBinding;

import java.util.List;

/**
 * Preset coin amounts ("amount@label" each, shown as two lines); one can be selected.
 */
public class CoinChooseAdapter extends RecyclerView.Adapter<CoinChooseAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String coin);
    }

    private final Context context;
    private final List<String> coins;
    private OnItemClickListener listener;
    /**
     * -1 means nothing is selected; any index outside 0..size-1 likewise highlights no row.
     */
    private int selected = -1;

    public CoinChooseAdapter(Context context, List<String> coins) {
        this.context = context;
        this.coins = coins;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void selectPosition(int position) {
        selected = position;
        // A full refresh, so both the previously selected row and the newly selected row redraw.
        notifyDataSetChanged();
    }

    public void releaseSelected() {
        selectPosition(-1);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemCoinChooseBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String coin = coins.get(position);
        // Every @ becomes a line break: "100@bonus" shows "100" above "bonus", and a string
        // without @ stays on one line.
        holder.vb.tvCoin.setText(coin.replace("@", "\n"));
        // setSelected puts tvCoin in its selected state, which state-list resources can render
        // differently.
        holder.vb.tvCoin.setSelected(position == selected);
        holder.vb.tvCoin.setOnClickListener(v -> {
            // The position is read when the click happens rather than captured at bind time.
            int p = holder.getAdapterPosition();
            selectPosition(p);
            // The selection is updated before the listener runs, so the listener already sees the
            // new state.
            if (listener != null) listener.onItemClick(v, p, coins.get(p));
        });
    }

    @Override
    public int getItemCount() {
        return coins.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemCoinChooseBinding vb;

        Holder(ItemCoinChooseBinding vb) {
            super(vb.getRoot());
            this.vb = vb;
        }
    }
}
