/*
 * Feeds wrapped drawer items to a RecyclerView, creating a priority or a simple view holder per
 * item and passing the shared engagement object to each holder. The view type comes from each
 * item's isPriority flag, and list updates match old and new entries by the class of the drawer
 * item they wrap.
 */
package com.jalrirel.android.optionsdrawer.controllers

import android.view.LayoutInflater
import android.view.ViewGroup

import com.jalrirel.android.optionsdrawer.engagement.OptionsDrawerEngagement
import com.jalrirel.android.optionsdrawer.models.WrappedDrawerItem
import com.jalrirel.android.utils.recyclerview.BaseListAdapter
import com.jalrirel.android.utils.recyclerview.BindingViewHolder

class OptionsAdapter(initialItems: List<WrappedDrawerItem>, private val engagement: OptionsDrawerEngagement) :
        BaseListAdapter<WrappedDrawerItem, BindingViewHolder<WrappedDrawerItem>>(initialItems) {


    /**
     * Identity compares only the runtime class of the wrapped item, so two entries of the same
     * class count as the same item.
     */
    override fun isSameItem(oldItem: WrappedDrawerItem, newItem: WrappedDrawerItem): Boolean =
            oldItem.drawerItem::class == newItem.drawerItem::class


    // View type 0 is a priority item, view type 1 a simple item
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            BindingViewHolder<WrappedDrawerItem> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> PriorityOptionViewHolder(inflater, parent, engagement)
            1 -> SimpleOptionViewHolder(inflater, parent, engagement)
            else -> throw IllegalArgumentException()
        }
    }


    /**
     * Maps isPriority onto the view types built above: true gives 0, false gives 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).isPriority) {
            true -> 0
            false -> 1
        }
    }


}
