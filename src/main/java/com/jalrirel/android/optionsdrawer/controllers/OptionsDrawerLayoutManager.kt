/*
 * Grid layout for the drawer: the first priorityItemCount positions each take one of
 * priorityColumnCount spans, and every later position spans the whole row.
 */
package com.jalrirel.android.optionsdrawer.controllers

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

class OptionsDrawerLayoutManager(
        context: Context,
        val priorityItemCount: Int = 4,
        val priorityColumnCount: Int = 2
) : GridLayoutManager(context, priorityColumnCount) {

    fun isPriority(position: Int) = position < priorityItemCount

    init {
        spanSizeLookup = object : SpanSizeLookup() {
            // With the defaults of 4 and 2, positions 0 to 3 fill two rows of two cells, and
            // position 4 onward takes both spans, one item per row.
            override fun getSpanSize(position: Int): Int =
                    when (isPriority(position)) {
                        true -> 1
                        false -> priorityColumnCount
                    }

        }
    }
}
