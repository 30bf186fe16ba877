/*
 * Wraps a plain add-sensor flow with an upsell. start delegates to justAddSensor and returns its
 * result unchanged when no sensor was added. Otherwise it checks premium status through billing
 * and, for users without premium access, runs the default paywall before returning. The same
 * result object is returned on every path, so the sell page never alters it.
 */
package com.jalrirel.android.sensor

import android.app.Activity
import com.jalrirel.android.addsensor.AddSensorResult
import com.jalrirel.android.addsensor.AddSensorUtil
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.framework.service.ActivityScopedService
import com.jalrirel.android.premiumbilling.getUserPremiumStatus
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PaywallClient
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell.runWithDefaultPaywall
import com.jalrirel.android.sensor.ui.JustAddSensor

/**
 * An [AddSensorUtil] that shows a premium sell page after a sensor is added
 * if the user does not have premium access.
 */
class AddSensorWithSellPage(
    activity: Activity,
    private val justAddSensor: JustAddSensor,
    private val billing: AppBilling,
    private val paywallClient: PaywallClient
) : ActivityScopedService(activity), AddSensorUtil {

    private suspend fun launchPremiumSell() {
        // Tags the paywall with the SETUP_SENSOR entry point and leaves the other two engagement
        // fields null.
        val bloat = EngagementBloat(PremiumSellEntryPoint.SETUP_SENSOR, null, null)
        // The trailing block is empty, so nothing runs here after the paywall.
        runWithDefaultPaywall(paywallClient, awaitContext(), bloat) {
        }
    }

    override suspend fun start(request: AddSensorUtil.Request): AddSensorResult {
        val result = justAddSensor.start(request)

        if (!result.didAddSensor) {
            return result
        }

        // Billing is queried only after a successful add, so cancelled or failed adds never reach
        // it.
        val userPremiumStatus = billing.getUserPremiumStatus()

        if (!userPremiumStatus.hasPremiumAccess) {
            launchPremiumSell()
        }

        return result
    }
}
