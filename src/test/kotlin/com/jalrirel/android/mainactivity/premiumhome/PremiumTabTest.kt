package com.jalrirel.android.mainactivity.premiumhome

import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.appbilling.GooglePremiumSku
import com.jalrirel.android.appbilling.upselleryYearlySub
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.mainactivity.premiumhome.internal.ui.PremiumHomeViewModel
import com.jalrirel.android.mainactivity.premiumhome.internal.ui.PremiumHomeViewModel.SubscriptionState
import com.jalrirel.android.session.internal.CurrentUserStore
import com.jalrirel.android.stubs.billing.PlayBillingStandIn
import com.jalrirel.android.vehicle.SignedInApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Premium tab's offer, from the user's premium status, through the tab's own view model. */
@RunWith(RobolectricTestRunner::class)
class PremiumTabTest {
    private val app = SignedInApp()

    @Test
    fun anUnpaidUserIsOfferedTheYearlyPlanAndABuyerIsShownAsSubscribed() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val viewModel by activity.bindDiAware().instance<PremiumHomeViewModel>()
        val user = app.di.direct.instance<CurrentUserStore>().storedUser!!

        viewModel.refreshInfo(user)
        // a user who may buy but not trial (can_purchase) is offered the yearly plan without a trial
        assertEquals(SubscriptionState.Unsubscribed(upselleryYearlySub.copy(freeTrialPeriod = null)), viewModel.stateLD.value)

        PlayBillingStandIn.grant(GooglePremiumSku.defaultYearly().skuString)
        viewModel.refreshInfo(user)
        assertEquals(SubscriptionState.Subscribed, viewModel.stateLD.value)
    }
}
