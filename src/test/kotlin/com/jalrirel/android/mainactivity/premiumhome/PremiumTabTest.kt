package com.jalrirel.android.mainactivity.premiumhome

import com.jalrirel.android.appbilling.GooglePremiumSku
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.stubs.billing.PlayBillingStandIn
import com.jalrirel.android.vehicle.SignedInApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The main screen's Premium tab offers premium from the user's premium status, each time it comes to the front. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PremiumTabTest {
    private val app = SignedInApp()

    @Test
    fun anUnpaidUserIsOfferedTheYearlyPlanAndABuyerIsShownAsSubscribed() {
        app.selectNewVehicle()
        // a user who may buy but not trial (can_purchase) is offered the yearly plan without a trial
        val driver = AppDriver().launch().tap("Premium")
        assertTrue(driver.texts().toString(), driver.texts().any { "for just $99.99/year" in it } && "Go premium" in driver.texts())

        PlayBillingStandIn.grant(GooglePremiumSku.defaultYearly().skuString)
        driver.tap("Scan").tap("Premium")
        assertTrue(driver.texts().toString(), "Mechanic hotline Call a mechanic with your member id ${app.user.id}" in driver.texts())
        assertTrue(driver.texts().toString(), "Go premium" !in driver.texts())
    }
}
