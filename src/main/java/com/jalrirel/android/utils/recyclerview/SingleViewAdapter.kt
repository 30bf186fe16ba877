/*
 * Adapter that always shows exactly one static row, inflated from layoutId. Binding does nothing
 * because the row holds no data.
 */
package com.jalrirel.android.utils.recyclerview

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class SingleViewAdapter(private val layoutId: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The count is fixed at one, so no change notifications are ever needed.
     */
    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SimpleViewHolder(layoutId, parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Do nothing
    }

}
