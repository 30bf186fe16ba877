/*
 * Content view that inflates its layout and shows one sentence. The sentence is built from the
 * upgrade string with the offer's free-trial period filled in.
 */
package com.jalrirel.android.premiumsell2.internal.ui.postaccountupsell

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.extensions.toFormattedString
import com.jalrirel.android.premiumsell2.R

internal class PostAccountUpsellContentView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
): FrameLayout(context, attributeSet, defStyleAttr) {
    init {
        inflate(context, R.layout.view_post_account_upsell_content, this)
    }
    private val freeTrialText: TextView
        get() = findViewById(R.id.sensor_presell_free_trial_text)

    /**
     * Yields null when the offer has no free-trial period, and that null becomes the format
     * argument.
     */
    private fun SubForSale.trialString(): String? = freeTrialPeriod?.toFormattedString()

    fun bindSubForSale(subForSale: SubForSale) {
        freeTrialText.text = context.getString(
            R.string.sensor_presell_upgrade_your_sensor,
            subForSale.trialString()
        )
    }
}
