/*
 * Shows a subscription offer after account setup and lets the user buy it through Google checkout
 * or decline it. From onStart, the view model's state LiveData is observed and each state goes
 * through onState: an awaiting state fills both views and arms the checkout button, a click passes
 * the offer to onCheckoutClicked, and a GoogleCheckout state runs the purchase and returns its
 * result to googleCheckoutComplete. The view getters look views up on every access, so they work
 * only after setContentView in onCreate.
 */
package com.jalrirel.android.premiumsell.internal.ui.postaccountupsell

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.abtest.AppAbTester
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.R
import com.jalrirel.android.premiumsell.internal.CheckoutStrat
import com.jalrirel.android.premiumsell.internal.PremiumSellViewModel
import com.jalrirel.android.premiumsell.internal.ui.handleCheckoutErrorRetry
import com.jalrirel.android.premiumsell.internal.ui.handleSubscriptionLoadRetry
import com.jalrirel.android.premiumsell.internal.ui.showCheckoutSuccessToastAndLeave
import com.jalrirel.android.premiumsell.internal.ui.startGoogleCheckout
import kotlinx.coroutines.launch
import org.kodein.di.instance

class PostAccountUpsellActivity : BaseActivity() {

    private val viewModel: PremiumSellViewModel by instance()
    private val checkoutView get() = findViewById<PostAccountUpsellCheckoutView>(R.id.sensor_presell_checkout_view)
    private val contentView get() = findViewById<PostAccountUpsellContentView>(R.id.sensor_presell_content_view)
    private val toolbar get() = findViewById<Toolbar>(R.id.toolbar)

    private val billing: AppBilling by instance()
    private val checkoutStrat: CheckoutStrat by instance()
    private val bloat: EngagementBloat by instance()
    private val abTester: AppAbTester by instance()

    private fun onState(state: PremiumSellViewModel.State) {
        when (state) {
            // Loading makes no change, so the views keep whatever they last showed.
            PremiumSellViewModel.State.LoadingOffering -> Unit
            PremiumSellViewModel.State.OfferingLoadFailed -> handleSubscriptionLoadRetry(this, viewModel)
            is PremiumSellViewModel.State.AwaitingUserAction -> handleAwaitingUserActionState(state)
            is PremiumSellViewModel.State.Checkout -> handleCheckoutState(state)
            is PremiumSellViewModel.State.CheckoutSuccess -> showCheckoutSuccessToastAndLeave(this)
        }
    }

    private fun handleCheckoutState(checkout: PremiumSellViewModel.State.Checkout) {
        // Only the GoogleCheckout subtype is accepted here; any other Checkout state crashes the
        // screen with IllegalStateException.
        if (checkout !is PremiumSellViewModel.State.Checkout.GoogleCheckout) throw IllegalStateException("Invalid checkout state for this page!!")
        // Clearing the click listener first means further taps do nothing, so a second checkout
        // can't start while this one runs.
        checkoutView.disableCheckoutButton()
        // lifecycleScope cancels this coroutine when the activity is destroyed, and then
        // googleCheckoutComplete is never called for that purchase.
        lifecycleScope.launch {
            val result = startGoogleCheckout(this@PostAccountUpsellActivity, billing, checkoutStrat, bloat.getFlowString(checkoutStrat))
            viewModel.googleCheckoutComplete(result, checkout.subForSale)
        }
    }

    private fun handleAwaitingUserActionState(state: PremiumSellViewModel.State.AwaitingUserAction) {
        contentView.bindSubForSale(state.subForSale)
        checkoutView.bindSubForSale(state.subForSale)
        // The listener captures this state's offer, and each new awaiting state replaces it, so a
        // click always buys the last offer bound.
        checkoutView.enableCheckoutButton { viewModel.onCheckoutClicked(state.subForSale) }
        // After a checkout error, the views are still rebound and the button re-armed before the
        // retry handling runs.
        if (state is PremiumSellViewModel.State.AwaitingUserAction.AfterCheckoutError) {
            handleCheckoutErrorRetry(this, viewModel, state.subForSale, abTester)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sensor_presell_foo)

        giveToolbarBackButton(toolbar)

        // Declining just closes the screen and tells the view model nothing.
        checkoutView.onNoThanksClicked { finish() }
    }

    override fun onStart() {
        super.onStart()
        // Observing with the activity as owner stays registered until it is destroyed, so without
        // this removal every return to onStart would add another observer and handle each state
        // twice.
        viewModel.stateLiveData.removeObservers(this)
        viewModel.stateLiveData.observe(this) { onState(it) }
    }
}
