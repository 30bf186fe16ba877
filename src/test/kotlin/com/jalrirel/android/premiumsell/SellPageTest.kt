package com.jalrirel.android.premiumsell

import android.app.Activity
import com.jalrirel.android.appbilling.GooglePremiumSku
import com.jalrirel.android.stubs.billing.PlayBillingStandIn
import org.robolectric.Shadows.shadowOf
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
import org.robolectric.shadows.ShadowChoreographer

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

    @Test
    fun aPurchaseTheTestMakesEndsTheSellPageAndTheUserIsPremium() {
        val driver = openSellPage()
        val sellPage = driver.activity
        PlayBillingStandIn.grant(GooglePremiumSku.defaultYearly().skuString)

        // the page finishes as the purchase completes, its header left on a spinner that never
        // stops: frames run only as the clock moves on, so the looper can settle around it
        ShadowChoreographer.setPaused(true)
        driver.tap("Continue")

        assertTrue(sellPage.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(sellPage).resultCode)
        assertTrue(billing.userPremiumStatus.hasPremiumAccess)
        val postPurchase = AppDriver().launch(context.getPostSellPageIntent(moshi))
        assertTrue(postPurchase.texts().toString(), "Order confirmed" in postPurchase.texts())
    }
}
