/*
 * Hosts the alternate premium sell flow, whose screens live in a navigation graph, and reacts to
 * the shared view model's state. onState routes each state to a retry dialog, an error dialog, a
 * Google checkout run, or a success toast that leaves the page. Back presses and the toolbar home
 * button follow one rule: finish from the first content screen, otherwise navigate up.
 */
package com.jalrirel.android.premiumsell.internal.ui.alternate

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.R
import com.jalrirel.android.premiumsell.internal.CheckoutStrat
import com.jalrirel.android.premiumsell.internal.PremiumSellViewModel
import com.jalrirel.android.premiumsell.internal.ui.showCheckoutFailErrorDialog
import com.jalrirel.android.premiumsell.internal.ui.showCheckoutSuccessToastAndLeave
import com.jalrirel.android.premiumsell.internal.ui.showNetworkRetryDialog
import com.jalrirel.android.premiumsell.internal.ui.startGoogleCheckout

import kotlinx.coroutines.launch

import org.kodein.di.instance

/**
 * Alternate premium sell page whose content is hosted in a navigation graph.
 */
class AlternateSellPageActivity : BaseActivity() {

	private val viewModel by dependencyProvider.instance<PremiumSellViewModel>()

	private val checkoutType by dependencyProvider.instance<CheckoutStrat>()

	private val bloat by dependencyProvider.instance<EngagementBloat>()

	private val billing by dependencyProvider.instance<AppBilling>()

	private val toolbar: Toolbar get() = findViewById(R.id.toolbar)

	private val navController: NavController get() = findNavController(R.id.nav_controller)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_premium_sell_alt)
		giveToolbarBackButton(toolbar)
	}

	override fun onBackPressed() {
		val curDest = navController.currentDestination
		val contentFragId = R.id.content_fragment1
		// A null destination falls through to navigateUp, and only content_fragment1 finishes the
		// activity.
		if (curDest != null && curDest.id == contentFragId) finish()
		else navController.navigateUp()
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.isHomeButton()) {
			onBackPressed()
			return true
		}
		return super.onOptionsItemSelected(item)
	}

	private fun onSubscriptionLoadFail() {
		// Launched in lifecycleScope so the suspending dialog is tied to this activity's
		// lifecycle.
		lifecycleScope.launch {
			val wantRetry = showNetworkRetryDialog(this@AlternateSellPageActivity)

			// Declining reuses the back logic, so from the first content screen the page closes.
			if (wantRetry) viewModel.retrySubscriptionLoad()
			else onBackPressed()
		}
	}

	override fun onStart() {
		super.onStart()
		// Clearing first keeps a stop/start cycle from stacking a second observer that would
		// handle each state twice.
		viewModel.stateLiveData.removeObservers(this)
		viewModel.stateLiveData.observe(this) {
			onState(it)
		}
	}

	private fun handleCheckoutState(checkout: PremiumSellViewModel.State.Checkout) {
		lifecycleScope.launch {
			val flowString = bloat.getFlowString(checkoutType)

			// Suspends until checkout returns, then passes the response and the checkout's
			// subscription back to the view model.
			val googleResponse = startGoogleCheckout(this@AlternateSellPageActivity, billing, checkoutType, flowString)

			viewModel.googleCheckoutComplete(googleResponse, checkout.subForSale)
		}
	}

	private fun onState(state: PremiumSellViewModel.State) {
		when (state) {
			PremiumSellViewModel.State.OfferingLoadFailed -> onSubscriptionLoadFail()
			is PremiumSellViewModel.State.AwaitingUserAction.AfterCheckoutError -> showCheckoutFailErrorDialog(this)
			// Nothing to do while the offering loads.
			PremiumSellViewModel.State.LoadingOffering -> Unit
			is PremiumSellViewModel.State.Checkout -> handleCheckoutState(state)
			is PremiumSellViewModel.State.CheckoutSuccess -> showCheckoutSuccessToastAndLeave(this)
		}
	}
}
