/*
 * Custom view whose only job is to inflate a fixed hybrid content layout into itself. It has no
 * state or binding logic, and newInstance simply calls the one-argument constructor.
 */
package com.jalrirel.android.premiumsell2.internal.ui.standard

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.jalrirel.android.premiumsell2.R

internal class HybridContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.view_hybrid_content, this)
    }

    companion object {
        fun newInstance(context: Context): HybridContentView {
            return HybridContentView(context)
        }
    }
}
