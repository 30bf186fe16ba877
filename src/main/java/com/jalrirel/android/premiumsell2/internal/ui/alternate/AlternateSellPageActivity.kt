/*
 * Hosts the alternate premium sell flow: a toolbar above a navigation host whose fragments show
 * the offer, while this activity reacts to view model states that need the activity, such as
 * reload retries, checkout error retries, the Google checkout itself and the success exit. While
 * started it observes the shared view model's state; a Checkout state launches checkout in the
 * lifecycle scope and passes the billing response back to the view model, which moves the flow on
 * to its next state. Back and the toolbar's up arrow share one rule: leave from the first content
 * page, otherwise pop the navigation stack.
 */
package com.jalrirel.android.premiumsell2.internal.ui.alternate

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.premiumsell2.EngagementBloat
import com.jalrirel.android.premiumsell2.R
import com.jalrirel.android.premiumsell2.internal.CheckoutStrat
import com.jalrirel.android.premiumsell2.internal.PremiumSellViewModel
import com.jalrirel.android.premiumsell2.internal.PremiumSellViewModel.State
import com.jalrirel.android.premiumsell2.internal.PremiumSellViewModel.State.AwaitingUserAction
import com.jalrirel.android.premiumsell2.internal.PremiumSellViewModel.State.Checkout
import com.jalrirel.android.premiumsell2.internal.PremiumSellViewModel.State.CheckoutSuccess
import com.jalrirel.android.premiumsell2.internal.PremiumSellViewModel.State.LoadingOffering
import com.jalrirel.android.premiumsell2.internal.PremiumSellViewModel.State.OfferingLoadFailed
import com.jalrirel.android.premiumsell2.internal.ui.handleCheckoutErrorRetry
import com.jalrirel.android.premiumsell2.internal.ui.handleSubscriptionLoadRetry
import com.jalrirel.android.premiumsell2.internal.ui.showCheckoutSuccessToastAndLeave
import com.jalrirel.android.premiumsell2.internal.ui.startGoogleCheckout

import kotlinx.coroutines.launch

import org.kodein.di.instance

internal class AlternateSellPageActivity : AppCompatActivity() {

    /**
     * Kodein instances below are resolved lazily through this binding, so they are first fetched
     * on use rather than at construction.
     */
    private val diAware = bindDiAware()
    private val viewModel by diAware.instance<PremiumSellViewModel>()
    internal val checkoutType by diAware.instance<CheckoutStrat>()
    internal val bloat by diAware.instance<EngagementBloat>()
    internal val billing by diAware.instance<AppBilling>()

    /**
     * Handles only the states that need the activity; LoadingOffering and any state not listed are
     * ignored, and the fragments render the offer itself.
     */
    private fun onState(state: State) {
        when (state) {
            LoadingOffering -> Unit

            OfferingLoadFailed -> handleSubscriptionLoadRetry(this, viewModel)

            is AwaitingUserAction.AfterCheckoutError -> {
                // Inside with, this is the view model, so the activity is passed explicitly as the
                // first argument.
                with(viewModel) {
                    handleCheckoutErrorRetry(this@AlternateSellPageActivity, this, state.subForSale)
                }
            }

            is Checkout -> handleCheckoutState(state)

            is CheckoutSuccess -> showCheckoutSuccessToastAndLeave(this)

            else -> Unit
        }
    }

    /**
     * Checkout runs in lifecycleScope, so it is cancelled if the activity is destroyed before the
     * billing call returns, and googleCheckoutComplete is then never reached.
     */
    private fun handleCheckoutState(checkout: Checkout) {
        lifecycleScope.launch {
            val resp = startGoogleCheckout(this@AlternateSellPageActivity, billing, checkoutType, bloat.getFlowString(checkoutType))
            // The response is paired with the offer from the Checkout state that started it, so
            // the view model completes the same subscription the user picked.
            viewModel.googleCheckoutComplete(resp, checkout.subForSale)
        }
    }

    override fun onBackPressed() {
        // On the first content page there is nothing to go back to inside the flow, so the whole
        // activity closes; deeper pages pop one level.
        if (navController.currentDestination?.id == R.id.content_fragment1) {
            finish()
        } else {
            navController.navigateUp()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium_sell_alt)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Routes the up arrow through onBackPressed so it follows the same leave-or-pop rule as
        // the system back key.
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Looked up on each access; valid only after setContentView has inflated the navigation host.
     */
    private val navController
        get() = findNavController(R.id.nav_controller)

    private val toolbar: Toolbar
        get() = findViewById(R.id.toolbar)

    override fun onStart() {
        super.onStart()

        // observe with this owner stays registered until destroy, so without this removal every
        // return to the started state would add another observer and handle each state more than
        // once.
        viewModel.stateLiveData.removeObservers(this)
        viewModel.stateLiveData.observe(this) { state -> onState(state) }
    }
}
