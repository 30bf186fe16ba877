package com.jalrirel.android.premiumbilling

import android.app.Activity
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.AppBilling.ActivateRequest
import com.jalrirel.android.appbilling.AppBilling.ActivateResponse
import com.jalrirel.android.appbilling.AppBilling.CheckoutResponse
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.getUserId
import com.jalrirel.android.appbilling.GooglePremiumSku
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.stubs.billing.RevenueCatStandIn
import com.jalrirel.android.vehicle.SignedInApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The user's premium status through the app's AppBilling, on the unpaid store stand-in. */
@RunWith(RobolectricTestRunner::class)
class PremiumStatusTest {
    private val app = SignedInApp()
    private val billing = app.di.direct.instance<AppBilling>()
    private val yearly = GooglePremiumSku.defaultYearly().skuString

    @Test
    fun signedInUserWithoutPurchaseIsNotPremiumAndTheStoreDeclinesACheckout() = runBlocking {
        assertEquals(UserPremiumStatus.NoSubscriptions, billing.getUserPremiumStatus())
        assertEquals(99.99, billing.loadGoogleSubForSale(yearly)!!.price.amount, 0.001)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val response = billing.startRegularCheckout(activity, yearly, "test")

        assertTrue(response is CheckoutResponse.CheckoutFailed.ErrorDuringCheckout)
        assertEquals(UserPremiumStatus.NoSubscriptions, billing.getUserPremiumStatus())
    }

    @Test
    fun aPurchaseTheTestMakesMakesTheUserPremium() = runBlocking {
        RevenueCatStandIn.grant(yearly)

        val status = billing.getUserPremiumStatus()

        assertTrue(status.hasPremiumAccess)
        assertEquals(yearly, (status as UserPremiumStatus.Active).sub.sku)
    }

    @Test
    fun theLicenceCheckRefusesAnActivationCode() = runBlocking {
        val userId = app.di.direct.instance<SessionClient>().requireSession().getUserId()

        val response = billing.activateWithCode(ActivateRequest(userId, "device-1", "FREE-PREMIUM"))

        assertEquals(ActivateResponse.Failure(ActivateResponse.FailureReason.INVALID_CODE), response)
        assertEquals(UserPremiumStatus.NoSubscriptions, billing.getUserPremiumStatus())
    }
}
