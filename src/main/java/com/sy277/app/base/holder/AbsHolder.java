package com.sy277.app.base.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the app's list adapters, with a typed view lookup under the row.
 */
public class AbsHolder extends RecyclerView.ViewHolder {

    public AbsHolder(View itemView) {
        super(itemView);
    }

    /** The view with this id under the row, or null. */
    public <V extends View> V findViewById(int id) {
        // Searches only this row's views. V is not checked, so a wrong type fails where the result
        // is assigned.
        return itemView.findViewById(id);
    }
}
