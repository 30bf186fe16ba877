/*
 * Inflates view_hybrid_content into itself on construction and adds no state or behaviour beyond
 * that layout.
 */
package com.jalrirel.android.premiumsell.internal.ui.views.content

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.two.R

class HybridContentView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_hybrid_content, this)
    }

    companion object {
        /**
         * Creates the view from a Context alone, with no attrs and style 0.
         */
        fun newInstance(context: Context): HybridContentView {
            return HybridContentView(context)
        }
    }
}
