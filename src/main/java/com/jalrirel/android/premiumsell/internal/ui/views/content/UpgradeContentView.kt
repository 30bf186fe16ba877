/*
 * Inflates the upgrade content layout and fills its embedded review with the HOTLINE feature's
 * portrait and quote.
 */
package com.jalrirel.android.premiumsell.internal.ui.views.content

import android.content.Context
import android.util.AttributeSet
import com.jalrirel.android.basepremium.PremiumFeature
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.two.R

class UpgradeContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    private val reviewView: ReviewView
        get() = findViewById(R.id.review_view)

    /**
     * The binding runs on every attach rather than once in init, so a reattached view binds the
     * same review again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        reviewView.bindPremiumFeature(PremiumFeature.HOTLINE)
    }

    init {
        inflate(context, R.layout.view_upgrade_content, this)
    }
}
