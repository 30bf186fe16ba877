/*
 * Inflates the upgrade footer layout into itself and forwards clicks on its upgrade button to a
 * callback that the caller supplies.
 */
package com.jalrirel.android.premiumsell.internal.ui.views.footer

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.two.R

class UpgradeFooter(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr), CheckoutFooterView {

    /**
     * The getter runs findViewById on every access, so it finds the button only after the inflate
     * in init.
     */
    private val upgradeButton: Button get() = findViewById(R.id.upgrade_button)

    init {
        inflate(context, R.layout.view_premium_upgrade_footer, this)
    }

    /**
     * Setting a new listener replaces any earlier one, and block runs once per click.
     */
    fun setOnCheckoutClicked(block: () -> Unit) {
        upgradeButton.setOnClickListener {
            block.invoke()
        }
    }
}
