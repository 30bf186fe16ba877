package com.jalrirel.android.premiumbilling

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.AppBilling.ActivateRequest
import com.jalrirel.android.appbilling.AppBilling.ActivateResponse
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.getUserId
import com.jalrirel.android.appbilling.GooglePremiumSku
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.stubs.billing.RevenueCatStandIn
import com.jalrirel.android.vehicle.SignedInApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The user's premium status through the app's AppBilling, on the unpaid store stand-in; the Premium tab's checkout. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PremiumStatusTest {
    private val app = SignedInApp()
    private val billing = app.di.direct.instance<AppBilling>()
    /**
     * The default yearly SKU string, used both to look up the offer and to grant a purchase.
     */
    private val yearly = GooglePremiumSku.defaultYearly().skuString

    @Test
    fun signedInUserWithoutPurchaseIsNotPremiumAndTheStoreDeclinesACheckout() = runBlocking {
        assertEquals(UserPremiumStatus.NoSubscriptions, billing.getUserPremiumStatus())
        // The !! fails the test if the yearly offer cannot be loaded, and its price must be 99.99.
        assertEquals(99.99, billing.loadGoogleSubForSale(yearly)!!.price.amount, 0.001)

        // the Premium tab's checkout reaches the store, which declines
        AppDriver().launch().tap("Premium").tap("Go premium").waitFor("The payment could not be completed")
        // After a declined checkout the status is unchanged.
        assertEquals(UserPremiumStatus.NoSubscriptions, billing.getUserPremiumStatus())
    }

    @Test
    fun aPurchaseTheTestMakesMakesTheUserPremium() = runBlocking {
        RevenueCatStandIn.grant(yearly)

        val status = billing.getUserPremiumStatus()

        assertTrue(status.hasPremiumAccess)
        // The status must be Active and must carry the granted yearly SKU.
        assertEquals(yearly, (status as UserPremiumStatus.Active).sub.sku)
    }

    @Test
    fun theLicenceCheckRefusesAnActivationCode() = runBlocking {
        // The user id comes from the current session, which requireSession expects to exist.
        val userId = app.di.direct.instance<SessionClient>().requireSession().getUserId()

        val response = billing.activateWithCode(ActivateRequest(userId, "device-1", "FREE-PREMIUM"))

        assertEquals(ActivateResponse.Failure(ActivateResponse.FailureReason.INVALID_CODE), response)
        // A refused code leaves the user without subscriptions.
        assertEquals(UserPremiumStatus.NoSubscriptions, billing.getUserPremiumStatus())
    }
}
