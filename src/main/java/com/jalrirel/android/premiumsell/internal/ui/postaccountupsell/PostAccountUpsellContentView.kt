/*
 * Body section that shows a headline built from the offer's free-trial length. The activity calls
 * bindSubForSale each time an offer is ready to show.
 */
package com.jalrirel.android.premiumsell.internal.ui.postaccountupsell

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.extensions.toFormattedString
import com.jalrirel.android.premiumsell.R

internal class PostAccountUpsellContentView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.view_post_account_upsell_content, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val freeTrialText get() = findViewById<TextView>(R.id.sensor_presell_free_trial_text)

    /**
     * Private extension, visible only inside this view.
     */
    private fun SubForSale.trialString(): String = freeTrialPeriod.toFormattedString()

    fun bindSubForSale(subForSale: SubForSale) {
        // The formatted trial period is the only argument filled into the headline string.
        freeTrialText.text = context.getString(R.string.sensor_presell_upgrade_your_sensor, subForSale.trialString())
    }
}
