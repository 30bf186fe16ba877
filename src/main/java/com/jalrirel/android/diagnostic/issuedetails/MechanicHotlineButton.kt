/*
 * Premium list button for the mechanic call feature, supplying the HOTLINE feature, its title and
 * the action run through doIfPremium.
 */
package com.jalrirel.android.diagnostic.issuedetails

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.mechanichotline.MechanicHotlineLauncher
import com.jalrirel.android.premiumsell2.PremiumFeature
import com.jalrirel.android.premiumsell2.PremiumSellEntryPoint
import com.jalrirel.two.R
import com.squareup.moshi.Moshi

class MechanicHotlineButton(
    billing: AppBilling,
    moshi: Moshi,
    private val launcher: MechanicHotlineLauncher
) : PremiumButton(billing, moshi) {

    override val titleTextRes: Int = R.string.action_call_mechanic
    override val feature = PremiumFeature.HOTLINE

    override suspend fun doIfPremium(context: Context) {
        // Casts the context to AppCompatActivity, so any other context type throws
        // ClassCastException; passes the DETAILS_CALL_MECHANIC entry point along with it.
        launcher.launchCallMechanic(context as AppCompatActivity, premiumFlow)
    }

    private val premiumFlow get() = PremiumSellEntryPoint.DETAILS_CALL_MECHANIC
}
