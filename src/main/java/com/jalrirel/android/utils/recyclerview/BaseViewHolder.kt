/*
 * A view holder that inflates its item view from a layout id under parent, without attaching it.
 */
package com.jalrirel.android.utils.recyclerview

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

abstract class BaseViewHolder<T>(
    layoutId: Int,
    parent: ViewGroup?
) : BindingViewHolder<T>(LayoutInflater.from(parent?.context).inflate(layoutId, parent, false)) {
    /**
     * Exposes the context of the item view.
     */
    val context: Context
        get() = itemView.context
}
