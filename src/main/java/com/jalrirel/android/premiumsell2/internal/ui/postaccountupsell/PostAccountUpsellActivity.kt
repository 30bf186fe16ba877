/*
 * Hosts the post-account upsell screen and renders it entirely from the view model's state
 * LiveData. onStart registers the observer, and onState sends each state to its handler. A loading
 * state changes nothing, and a load failure goes to the shared retry helper. Awaiting user action
 * binds the offer into both views and arms the checkout button. A checkout state starts the Google
 * checkout and reports its result back to the view model, and success shows the toast and leaves.
 * The view and toolbar getters look up the inflated layout, so they only work after setContentView
 * in onCreate.
 */
package com.jalrirel.android.premiumsell2.internal.ui.postaccountupsell

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.premiumsell2.EngagementBloat
import com.jalrirel.android.premiumsell2.R
import com.jalrirel.android.premiumsell2.internal.CheckoutStrat
import com.jalrirel.android.premiumsell2.internal.PremiumSellViewModel
import com.jalrirel.android.premiumsell2.internal.ui.handleCheckoutErrorRetry
import com.jalrirel.android.premiumsell2.internal.ui.handleSubscriptionLoadRetry
import com.jalrirel.android.premiumsell2.internal.ui.showCheckoutSuccessToastAndLeave
import com.jalrirel.android.premiumsell2.internal.ui.startGoogleCheckout
import kotlinx.coroutines.launch
import org.kodein.di.instance

public class PostAccountUpsellActivity: AppCompatActivity() {
    /**
     * The view model, billing, checkout strategy and bloat properties below are all resolved
     * through this binding.
     */
    private val diAware = bindDiAware()

    internal val viewModel: PremiumSellViewModel by diAware.instance()
    internal val billing: AppBilling by diAware.instance()
    internal val checkoutStrat: CheckoutStrat by diAware.instance()
    internal val bloat: EngagementBloat by diAware.instance()

    /**
     * The getter calls findViewById on every access instead of caching the view.
     */
    private val contentView: PostAccountUpsellContentView
        get() = findViewById(R.id.sensor_presell_content_view)

    private val checkoutView: PostAccountUpsellCheckoutView
        get() = findViewById(R.id.sensor_presell_checkout_view)

    private fun handleAwaitingUserActionState(state: PremiumSellViewModel.State.AwaitingUserAction) {
        contentView.bindSubForSale(state.subForSale)
        checkoutView.bindSubForSale(state.subForSale)
        // The listener captures this state's subForSale, so each new AwaitingUserAction state
        // replaces it with one for the current offer.
        checkoutView.enableCheckoutButton {
            viewModel.onCheckoutClicked(state.subForSale)
        }

        // AfterCheckoutError is a subtype of AwaitingUserAction, so the offer is still bound and
        // the button re-armed before the retry handling runs.
        if (state is PremiumSellViewModel.State.AwaitingUserAction.AfterCheckoutError) {
            handleCheckoutErrorRetry(this, viewModel, state.subForSale)
        }
    }


    private fun handleCheckoutState(state: PremiumSellViewModel.State.Checkout) {
        // Only GoogleCheckout is handled here, and any other Checkout subtype throws
        // IllegalStateException.
        when (state) {
            is PremiumSellViewModel.State.Checkout.GoogleCheckout -> {
                // Clearing the listener first means taps during the running checkout start
                // nothing; the next AwaitingUserAction state arms it again.
                checkoutView.disableCheckoutButton()
                // The coroutine belongs to the activity's lifecycleScope, so it is cancelled if
                // the activity is destroyed, and googleCheckoutComplete is then never called.
                lifecycleScope.launch {
                    val googleResult = startGoogleCheckout(this@PostAccountUpsellActivity, billing, checkoutStrat, bloat.getFlowString(checkoutStrat))
                    viewModel.googleCheckoutComplete(googleResult, state.subForSale)
                }
            }
            else -> throw IllegalStateException("Invalid checkout state for this page!!")
        }
    }

    private fun onState(state: PremiumSellViewModel.State) {
        when (state) {
            // While the offering loads, the views keep whatever they already show.
            PremiumSellViewModel.State.LoadingOffering -> {}
            PremiumSellViewModel.State.OfferingLoadFailed -> { handleSubscriptionLoadRetry(this, viewModel) }
            is PremiumSellViewModel.State.AwaitingUserAction -> { handleAwaitingUserActionState(state) }
            is PremiumSellViewModel.State.Checkout -> { handleCheckoutState(state) }
            is PremiumSellViewModel.State.CheckoutSuccess -> { showCheckoutSuccessToastAndLeave(this) }
        }
    }

    private val toolbar: Toolbar
        get() = findViewById(R.id.toolbar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sensor_presell_foo)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The toolbar's up arrow behaves like the back button.
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // Declining closes the activity directly without telling the view model.
        checkoutView.onNoThanksClicked { finish() }
    }

    override fun onStart() {
        super.onStart()
        // The observer is bound to this activity and stays registered until destroy, so without
        // this removal each stop/start cycle would add another observer and run onState several
        // times per state.
        viewModel.stateLiveData.removeObservers(this)
        viewModel.stateLiveData.observe(this) { state -> onState(state) }
    }
}
