/*
 * A holder with no binding logic that inflates a layout id under parent without attaching it, for
 * static rows.
 */
package com.jalrirel.android.utils.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class SimpleViewHolder(layoutId: Int, parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
