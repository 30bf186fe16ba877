/*
 * Inflates view_downsell_content into this custom view at construction. It adds no binding, state
 * or behaviour beyond that layout.
 */
package com.jalrirel.android.premiumsell.internal.ui.views.content

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.two.R

class DownsellContentView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    init {
        FrameLayout.inflate(context, R.layout.view_downsell_content, this)
    }
}
