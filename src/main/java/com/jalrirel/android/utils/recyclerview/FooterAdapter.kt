/*
 * Wraps another adapter and can add one footer row after its items. Positions below the wrapped
 * item count go to the wrapped adapter for view type, creation and binding. The position equal to
 * that count is the footer: it is inflated from a layout id, given the click listener and never
 * bound. The footer index follows the wrapped adapter's size on each read.
 */
package com.jalrirel.android.utils.recyclerview

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class FooterAdapter<VH : RecyclerView.ViewHolder, T : RecyclerView.Adapter<VH>>(
    val wrappedAdapter: T,
    private val footerViewHolderLayoutId: Int,
    private var isFooterEnabled: Boolean,
    private val clickListener: View.OnClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * The wrapped adapter's view types must not be -1, or its holders would be created as
         * footers.
         */
        private const val FOOTER_VIEW_TYPE = -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position != footerIndex) {
            // This cast holds because every non-footer holder came from the wrapped adapter's
            // onCreateViewHolder.
            @Suppress("UNCHECKED_CAST")
            wrappedAdapter.bindViewHolder(holder as VH, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == FOOTER_VIEW_TYPE) {
            SimpleViewHolder(footerViewHolderLayoutId, parent).apply {
                itemView.setOnClickListener(clickListener)
            }
        } else {
            wrappedAdapter.onCreateViewHolder(parent, viewType)
        }

    /**
     * Example: with 3 wrapped items, the footer sits at position 3 and the item count is 4.
     */
    private val footerIndex: Int
        get() = wrappedAdapter.itemCount

    override fun getItemCount(): Int {
        // When the footer is disabled, the footer position is past the end and is never requested.
        return if (isFooterEnabled)
            wrappedAdapter.itemCount + 1
        else
            wrappedAdapter.itemCount
    }

    override fun getItemViewType(position: Int): Int =
        if (position == footerIndex) {
            FOOTER_VIEW_TYPE
        } else {
            wrappedAdapter.getItemViewType(position)
        }
}
