/*
 * Base holder whose subclasses fill their item view from one value through bind.
 */
package com.jalrirel.android.utils.recyclerview

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BindingViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(value: T)
}
