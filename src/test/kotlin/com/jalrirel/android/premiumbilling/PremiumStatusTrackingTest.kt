/*
 * Grants a yearly purchase before sign-in, then waits for the session listeners to write the
 * premium super properties and checks their values.
 */
package com.jalrirel.android.premiumbilling

import android.content.Context
import com.jalrirel.android.appbilling.GooglePremiumSku
import com.jalrirel.android.stubs.billing.RevenueCatStandIn
import com.jalrirel.android.vehicle.SignedInApp
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner

/** On sign-in, the session listeners load the user's premium status and put it on the tracking super props. */
@RunWith(RobolectricTestRunner::class)
class PremiumStatusTrackingTest {
    @Test
    fun signingInTracksThatTheUserIsPremium() {
        // Granted before SignedInApp is built, so that the sign-in's status load already finds the
        // purchase.
        RevenueCatStandIn.grant(GooglePremiumSku.defaultYearly().skuString)
        val app = SignedInApp()
        val token = app.di.direct.instance<String>(tag = "InternalMixpanelToken")
        // Mixpanel is opened with the DI-bound token, so the super properties read here are the
        // ones for the app's tracking.
        val mixpanel = MixpanelAPI.getInstance(app.di.direct.instance<Context>(), token, false)

        val deadline = System.currentTimeMillis() + 10_000
        // The properties are written off this thread, so this polls every 50 ms for up to 10 s
        // until "is arr" appears. After the deadline, the asserts below still run.
        while (!mixpanel.superProperties.has("is arr") && System.currentTimeMillis() < deadline) Thread.sleep(50)

        assertEquals(true, mixpanel.superProperties.opt("is premium"))
        // A premium user here is reported as not "is exp".
        assertEquals(false, mixpanel.superProperties.opt("is exp"))
    }
}
