/*
 * Handles the second sell panel the same way as the first, driven by the shared
 * PremiumSellViewModel state. An AwaitingUserAction state fills in the free-trial text and the
 * fine print, which gives the trial length and the price. It also marks INCIDENT_HISTORY as the
 * priority feature in the feature list and sets the checkout button to start checkout with that
 * SubForSale. A Checkout state removes the checkout listener, and any other state leaves the views
 * unchanged.
 */
package com.jalrirel.android.premiumsell.internal.ui.alternate

import android.content.Context
import android.widget.Button
import android.widget.TextView
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.extensions.toFormattedString
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellFeatureListView
import com.jalrirel.android.premiumsell.R
import com.jalrirel.android.premiumsell.internal.PremiumSellViewModel
import com.jalrirel.android.premiumsell.internal.PremiumSellViewModel.State.AwaitingUserAction
import com.jalrirel.android.premiumsell.internal.PremiumSellViewModel.State.Checkout
import org.kodein.di.instance

class ContentFragment2 : BaseFragment() {

  private val viewModel: PremiumSellViewModel by dependencyProvider.instance()
  override val layoutId: Int get() = R.layout.fragment_alt_sell_content2

  override fun onStart() {
    super.onStart()
    // Clears the previous observer first, so repeated onStart calls do not stack handlers that
    // would each run on every state change.
    viewModel.stateLiveData.removeObservers(this)
    viewModel.stateLiveData.observe(this) { state ->
      when (state) {
        is Checkout -> handleCheckoutState()
        is AwaitingUserAction -> onSubscriptionLoadSuccess(state.subForSale)
        else -> {}
      }
    }
  }

  private fun handleCheckoutState() {
    turnOffCheckoutButton()
  }

  private fun onSubscriptionLoadSuccess(subForSale: SubForSale) {
    freeTrialText2.text = getTrialText2(subForSale, freeTrialText2.context)
    finePrintText.text = getFinePrintText(subForSale, finePrintText.context)
    // Runs on every AwaitingUserAction, so the same priority feature is set again each time.
    featureListView.setPriorityFeature(PremiumFeature.INCIDENT_HISTORY)
    checkoutButton2.setOnClickListener {
      viewModel.onCheckoutClicked(subForSale)
    }
  }

  /**
   * Unlike the headline text, the trial period here keeps its formatted case, and the price's
   * format() result is the second format argument.
   */
  private fun getFinePrintText(sale: SubForSale, context: Context) = context.getString(
      R.string.alt_sell_fine_print1,
      sale.freeTrialPeriod.toFormattedString(),
      sale.price.format()
  )

  private fun getTrialText2(sale: SubForSale, context: Context) = context.getString(
      R.string.alt_sell_free_trial_text2,
      sale.freeTrialPeriod.toFormattedString().uppercase()
  )

  /**
   * Until the next AwaitingUserAction reinstalls a listener, taps on the button do nothing.
   */
  private fun turnOffCheckoutButton() {
    checkoutButton2.setOnClickListener(null)
  }

  /**
   * Each getter calls findViewById again on every access and throws if the fragment has no view.
   */
  private val checkoutButton2: Button get() = requireView().findViewById(R.id.checkout_button2)
  private val featureListView: PremiumSellFeatureListView get() = requireView().findViewById(R.id.feature_list_view)
  private val finePrintText: TextView get() = requireView().findViewById(R.id.fine_print_text1)
  private val freeTrialText2: TextView get() = requireView().findViewById(R.id.free_trial_text2)

}
