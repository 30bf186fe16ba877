/*
 * A paywalled list button for the hotline feature that, once allowed through, starts the
 * call-mechanic flow with the details call-mechanic entry point as its premium flow.
 */
package com.jalrirel.android.diagnostic.issuedetails.genericlistbutton

import android.content.Context

import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.mechanichotline.MechanicHotlineLauncher
import com.jalrirel.android.premiumsell.PaywallClient
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.two.R

class MechanicHotlineButton(
    paywallClient: PaywallClient,
    private val launcher: MechanicHotlineLauncher
) : PremiumButton(paywallClient) {
    private val premiumFlow get() = PremiumSellEntryPoint.DETAILS_CALL_MECHANIC

    override suspend fun doIfPremium(context: Context) {
        // Smart-casts the context to BaseActivity for the launcher call; any other Context type
        // throws ClassCastException here.
        context as BaseActivity
        launcher.launchCallMechanic(context, premiumFlow)
    }

    override val feature: PremiumFeature
        get() = PremiumFeature.HOTLINE

    override val titleTextRes: Int
        get() = R.string.action_call_mechanic
}
