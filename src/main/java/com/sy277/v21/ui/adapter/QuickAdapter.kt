/*
 * Binds a list to RecyclerView rows that each keep a view binding. onCreateViewHolder wraps
 * getVB's binding in a Holder, and onBindViewHolder passes that binding, the item and its position
 * to bindView.
 */
package com.sy277.v21.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list adapter whose rows are view bindings: getVB makes a row, bindView fills it.
 */
abstract class QuickAdapter<T, VB : ViewBinding>(private val data: MutableList<T>) :
    RecyclerView.Adapter<QuickAdapter.Holder<VB>>() {

    abstract fun getVB(parent: ViewGroup): VB

    abstract fun bindView(vb: VB, data: T, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<VB> = Holder(getVB(parent))

    override fun onBindViewHolder(holder: Holder<VB>, position: Int) {
        bindView(holder.vb, data[position], position)
    }

    override fun getItemCount(): Int = data.size

    class Holder<VB : ViewBinding>(val vb: VB) : RecyclerView.ViewHolder(vb.root)
}
