/*
 * Shows a fixed "no results" layout: creating the view inflates that layout into itself, and the
 * class adds no behaviour or state of its own.
 */
package com.jalrirel.android.buyparts.internal.ui.views

import android.content.Context
import android.util.AttributeSet

import com.jalrirel.android.buyparts.R
import com.jalrirel.android.framework.controller.BaseCustomView

internal class NoResultsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.fragment_buy_parts_no_results, this)
    }
}
