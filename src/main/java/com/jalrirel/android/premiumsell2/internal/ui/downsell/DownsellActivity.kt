/*
 * Runs the downsell screen by observing the shared PremiumSellViewModel state and turning each
 * state into UI work. A loaded offer is bound to the footer, whose checkout clicks go back to the
 * view model. A checkout state covers the footer with a mask and starts Google checkout in
 * lifecycleScope, then passes the billing response back to the view model. A load failure or
 * checkout error hands off to the shared retry helpers, and success shows a toast and leaves.
 */
package com.jalrirel.android.premiumsell2.internal.ui.downsell

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.premiumsell2.EngagementBloat
import com.jalrirel.android.premiumsell2.R
import com.jalrirel.android.premiumsell2.databinding.ActivityDownsellBinding
import com.jalrirel.android.premiumsell2.internal.CheckoutStrat
import com.jalrirel.android.premiumsell2.internal.PremiumSellViewModel
import com.jalrirel.android.premiumsell2.internal.PremiumSellViewModel.State
import com.jalrirel.android.premiumsell2.internal.ui.handleCheckoutErrorRetry
import com.jalrirel.android.premiumsell2.internal.ui.handleSubscriptionLoadRetry
import com.jalrirel.android.premiumsell2.internal.ui.showCheckoutSuccessToastAndLeave
import com.jalrirel.android.premiumsell2.internal.ui.startGoogleCheckout
import kotlinx.coroutines.launch
import org.kodein.di.DIAware
import org.kodein.di.instance

class DownsellActivity : AppCompatActivity() {

  // Keeps the user from entering the Google checkout flow more than once
  // for the same checkout attempt; cleared once the checkout result is handled.
  private var isDoingGoogleCheckout = false
  private val diAware: DIAware = bindDiAware()
  private val viewModel: PremiumSellViewModel by diAware.instance()
  private val billing: AppBilling by diAware.instance()
  private val checkoutStrat: CheckoutStrat by diAware.instance()
  private val bloat: EngagementBloat by diAware.instance()
  private val binding: ActivityDownsellBinding by lazy {
    ActivityDownsellBinding.inflate(layoutInflater)
  }

  /**
   * Built again on every read: the two strings joined by a newline, so the header shows two lines.
   */
  private val titleText: String get() = with (binding.root.context) {
    getString(R.string.we_dont_want_to_lose_you)
      .plus("\n")
      .plus(getString(R.string.heres_a_special_offer))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    with(binding.collapsingToolbar) {
      setSupportActionBar(this)
      supportActionBar?.setDisplayHomeAsUpEnabled(true)
      setNavigationOnClickListener { onBackPressed() }
    }
    binding.headerView.setTitleText(titleText)
    // The header's subtext is left empty.
    binding.headerView.setSubtext("")
  }

  override fun onStart() {
    super.onStart()
    // onStart runs again after each stop, and observers are only dropped on destroy, so the old
    // ones are removed first to avoid handling every state twice.
    viewModel.stateLiveData.removeObservers(this)
    viewModel.stateLiveData.observe(this) { state ->
      onState(state)
    }
  }

  /**
   * Every awaiting variant removes the footer mask, including AfterUserCancel, so the user can
   * start checkout again after cancelling.
   */
  private fun handleAwaitingActionState(state: State.AwaitingUserAction) {
    allowFooterClicks()
    when (state) {
      is State.AwaitingUserAction.FirstLoad -> {
        onSubscriptionLoadSuccess(state.subForSale)
      }
      is State.AwaitingUserAction.AfterCheckoutError -> {
        handleCheckoutErrorRetry(this, viewModel, state.subForSale)
      }
      is State.AwaitingUserAction.AfterUserCancel -> {
      }
    }
  }

  private fun handleCheckoutState(state: State.Checkout) {
    // The mask goes up before checkout launches, so the footer cannot send a second checkout click
    // while this one runs.
    disallowFooterClicks()
    when (state) {
      is State.Checkout.GoogleCheckout -> {
        lifecycleScope.launch {
          startThrottledGoogleCheckoutFlow(state)
        }
      }
    }
  }

  private fun onState(state: State) {
    when (state) {
      State.LoadingOffering -> {
      }
      State.OfferingLoadFailed -> handleSubscriptionLoadRetry(this, viewModel)
      is State.AwaitingUserAction -> handleAwaitingActionState(state)
      is State.Checkout -> handleCheckoutState(state)
      is State.CheckoutSuccess -> showCheckoutSuccessToastAndLeave(this)
    }
  }

  private fun onSubscriptionLoadSuccess(subForSale: SubForSale) {
    binding.downsellFooterView.bindSubForSale(subForSale)
    binding.downsellFooterView.setOnCheckoutClicked {
      viewModel.onCheckoutClicked(subForSale)
    }
  }

  /**
   * LiveData sends the latest state again to a new observer, so a Checkout state can arrive twice;
   * the flag makes the later call return at once.
   */
  private suspend fun startThrottledGoogleCheckoutFlow(googleCheckout: State.Checkout.GoogleCheckout) {
    if (isDoingGoogleCheckout) {
      return
    }
    isDoingGoogleCheckout = true
    // The flow string comes from the engagement helper for the current strategy and is passed into
    // checkout.
    val flowString = bloat.getFlowString(checkoutStrat)
    val response = startGoogleCheckout(this, billing, checkoutStrat, flowString)
    // The view model gets the result before the flag clears, so any state it sends next is handled
    // with the guard still set.
    viewModel.googleCheckoutComplete(response, googleCheckout.subForSale)
    isDoingGoogleCheckout = false
  }

  private fun allowFooterClicks() {
    binding.footerMask.visibility = View.GONE
  }

  private fun disallowFooterClicks() {
    binding.footerMask.visibility = View.VISIBLE
  }
}
