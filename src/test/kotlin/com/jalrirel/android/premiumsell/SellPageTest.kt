package com.jalrirel.android.premiumsell

import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.appbilling.userPremiumStatus
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.vehicle.SignedInApp
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The sell page as the app's screens open it, on the unpaid Play store stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SellPageTest {
    private val app = SignedInApp()
    private val billing = app.di.direct.instance<AppBilling>()
    private val context = RuntimeEnvironment.getApplication()
    private val moshi = app.di.direct.instance<Moshi>()

    private fun openSellPage() = AppDriver().launch(
        context.getPremiumSellPageIntent(EngagementBloat(PremiumSellEntryPoint.HOME_PAGE, null), moshi),
    )

    @Test
    fun theYearlyPlanIsOfferedAndTheStoreDeclinesThePurchase() {
        val driver = openSellPage()
        assertTrue(driver.texts().toString(), "Free for 1 week, then $99.99" in driver.texts())

        driver.tap("Continue")

        // Upsellery has no payment on file, Google Play declines: the page offers to try again
        assertTrue(driver.texts().toString(), "Network error message" in driver.texts())
        assertEquals(UserPremiumStatus.NoSubscriptions, billing.userPremiumStatus)
    }
}
