/*
 * DiffUtil callback over two list snapshots. It decides whether two entries are the same item
 * through the given InstanceComparable and whether their contents match through equals.
 */
package com.jalrirel.android.utils.recyclerview

import androidx.recyclerview.widget.DiffUtil

class InstanceComparableDiffUtilCallback<T>(
    private val old: List<T>,
    private val new: List<T>,
    private val instanceComparable: InstanceComparable<T>
) : DiffUtil.Callback() {

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        // Uses equals, so a type without an equals override compares by reference and always reads
        // as changed.
        return old[oldItemPosition] == new[newItemPosition]
    }

    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        val oldItem = old[oldItemPosition]
        val newItem = new[newItemPosition]
        return instanceComparable.isSameItem(oldItem, newItem)
    }

    override fun getNewListSize(): Int {
        return new.size
    }

    override fun getOldListSize(): Int {
        return old.size
    }

    /**
     * Decides whether two entries represent the same item.
     */
    interface InstanceComparable<T> {
        /**
         * Should return true for entries that stand for one item, even when their contents differ.
         */
        fun isSameItem(a: T, b: T): Boolean
    }
}
