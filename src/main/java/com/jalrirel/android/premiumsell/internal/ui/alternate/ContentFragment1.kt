/*
 * Fills in a sell screen panel from the shared PremiumSellViewModel state and lets the user start
 * checkout or open the next panel. Each time the fragment starts, it observes the state. An
 * AwaitingUserAction state fills in the free-trial text and points the checkout button at that
 * state's SubForSale. A Checkout state removes the button's listener, and all other states are
 * ignored. The views are looked up again on every access, so they can only be used while the
 * fragment's view exists.
 */
package com.jalrirel.android.premiumsell.internal.ui.alternate

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.extensions.toFormattedString
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.premiumsell.R
import com.jalrirel.android.premiumsell.internal.PremiumSellViewModel
import com.jalrirel.android.premiumsell.internal.PremiumSellViewModel.State.AwaitingUserAction
import com.jalrirel.android.premiumsell.internal.PremiumSellViewModel.State.Checkout
import com.jalrirel.android.views.HyperlinkTextView
import org.kodein.di.instance

class ContentFragment1 : BaseFragment() {

  private val viewModel: PremiumSellViewModel by dependencyProvider.instance()

  override val layoutId: Int get() = R.layout.fragment_alt_sell_content1

  override fun onStart() {
    super.onStart()
    // onStart can run many times for one fragment, so removing earlier observers tied to this
    // owner keeps one observer, and each state change is handled once.
    viewModel.stateLiveData.removeObservers(this)
    viewModel.stateLiveData.observe(this) { state ->
      when (state) {
        is Checkout -> handleCheckoutState()
        is AwaitingUserAction -> onSubscriptionLoadSuccess(state.subForSale)
        else -> {}
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The three listener arguments are unused, and any click on the link moves to the second
    // content panel.
    moreInfoLink.setOnLinkClickListener { _, _, _ ->
      findNavController()
          .navigate(R.id.content1_to_content2)
    }
  }


  private fun handleCheckoutState() {
    turnOffCheckoutButton()
  }

  private fun onSubscriptionLoadSuccess(subForSale: SubForSale) {
    freeTrialText1.text = getTrialText1(subForSale, freeTrialText1.context)
    // The listener captures the SubForSale of the latest AwaitingUserAction, and each new one
    // replaces the listener.
    checkoutButton1.setOnClickListener {
      viewModel.onCheckoutClicked(subForSale)
    }
  }

  /**
   * The formatted trial period is uppercased before it goes into the string resource.
   */
  private fun getTrialText1(sale: SubForSale, context: Context) = context.getString(
      R.string.alt_sell_free_trial_text1,
      sale.freeTrialPeriod.toFormattedString().uppercase()
  )

  private fun turnOffCheckoutButton() {
    // Without a listener, taps do nothing during checkout until a later AwaitingUserAction sets a
    // new one.
    checkoutButton1.setOnClickListener(null)
  }

  /**
   * requireView throws IllegalStateException if these are read before the view is created or after
   * it is destroyed.
   */
  private val moreInfoLink: HyperlinkTextView get() = requireView().findViewById(R.id.more_info_link)
  private val checkoutButton1: Button get() = requireView().findViewById(R.id.checkout_button1)
  private val freeTrialText1: TextView get() = requireView().findViewById(R.id.free_trial_text1)

}
