/*
 * Inflates the alternate sell header layout into this frame, so XML can place the header as a
 * single custom view.
 */
package com.jalrirel.android.premiumsell2.internal.ui.alternate

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.jalrirel.android.premiumsell2.R

internal class AlternateSellHeaderView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // The layout is inflated with this frame as parent and attached to it, so its views become
        // children of this frame.
        View.inflate(context, R.layout.view_alternate_sell_header, this)
    }
}
