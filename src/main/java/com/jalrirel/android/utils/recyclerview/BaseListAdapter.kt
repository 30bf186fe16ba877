/*
 * Base RecyclerView adapter that holds the current list. setItems diffs the old list against the
 * new one, matching items through the subclass's isSameItem and comparing contents with equals,
 * then swaps the list and sends only the changes.
 */
package com.jalrirel.android.utils.recyclerview

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<T, VH : BindingViewHolder<T>>(
    initialItems: List<T>
) : RecyclerView.Adapter<VH>(), InstanceComparableDiffUtilCallback.InstanceComparable<T> {

    private var currentItems: List<T> = initialItems

    fun setItems(items: List<T>) {
        val diffCallback = InstanceComparableDiffUtilCallback(currentItems, items, this)
        // The diff runs on the calling thread.
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        // Must precede dispatch, since the notifications make RecyclerView read counts and bind
        // from currentItems.
        currentItems = items
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(currentItems[position])
    }

    fun getItem(position: Int): T = currentItems[position]

    override fun getItemCount(): Int = currentItems.size

}
