/*
 * Static header section that only inflates its layout into itself. It has no binding or click
 * handling, so any change to what it shows belongs in the layout.
 */
package com.jalrirel.android.premiumsell.internal.ui.postaccountupsell

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.jalrirel.android.premiumsell.R

internal class PostAccountUpsellHeaderView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.view_post_account_upsell_header, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
}
