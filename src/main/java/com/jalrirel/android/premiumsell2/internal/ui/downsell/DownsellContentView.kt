/*
 * Wraps the view_downsell_content layout in a FrameLayout by inflating it into itself, and the
 * JvmOverloads constructors let XML layouts create it.
 */
package com.jalrirel.android.premiumsell2.internal.ui.downsell

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.jalrirel.android.premiumsell2.R

internal class DownsellContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_downsell_content, this)
    }
}
