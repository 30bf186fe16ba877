/*
 * Header view that only inflates its layout into itself; it has no binding or state.
 */
package com.jalrirel.android.premiumsell2.internal.ui.postaccountupsell

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.jalrirel.android.premiumsell2.R

class PostAccountUpsellHeaderView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
): FrameLayout(context, attributeSet, defStyleAttr) {
    init {
        inflate(context, R.layout.view_post_account_upsell_header, this)
    }
}
