/*
 * Shows the first page of the alternate sell flow: the free trial text and a checkout button for
 * the offered subscription, plus a link to the second page. It observes the same view model as the
 * host activity while started and redraws whenever the state carries an offer. A Checkout state
 * detaches the button's click listener, and a later AwaitingUserAction state attaches a fresh one,
 * so only one checkout can be requested at a time.
 */
package com.jalrirel.android.premiumsell2.internal.ui.alternate

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.toFormattedString
import com.jalrirel.android.extensions.turnAllTextIntoALink
import com.jalrirel.android.premiumsell2.R
import com.jalrirel.android.premiumsell2.internal.PremiumSellViewModel
import com.jalrirel.android.premiumsell2.internal.PremiumSellViewModel.State
import com.jalrirel.android.premiumsell2.internal.PremiumSellViewModel.State.AwaitingUserAction
import com.jalrirel.android.premiumsell2.internal.PremiumSellViewModel.State.Checkout
import com.jalrirel.android.premiumsell2.internal.PremiumSellViewModel.State.CheckoutSuccess
import com.jalrirel.android.premiumsell2.internal.PremiumSellViewModel.State.LoadingOffering
import com.jalrirel.android.premiumsell2.internal.PremiumSellViewModel.State.OfferingLoadFailed

import java.util.Locale

import org.kodein.di.instance

internal class ContentFragment1 : Fragment() {

    private val diAware = bindDiAware()
    private val viewModel by diAware.instance<PremiumSellViewModel>()

    private fun onState(state: State) {
        // Only states carrying an offer change this page; loading, failure and success are handled
        // by the activity or need no change here.
        when (state) {
            LoadingOffering,
            OfferingLoadFailed,
            is CheckoutSuccess -> Unit

            is AwaitingUserAction -> onSubscriptionLoadSuccess(state.subForSale)

            is Checkout -> handleCheckoutState()
        }
    }

    private fun onSubscriptionLoadSuccess(subForSale: SubForSale) {
        freeTrialText1.text = trial1Text(subForSale, freeTrialText1.context)
        // The listener captures this specific offer, so a later state with a different offer
        // replaces it on the next bind.
        checkoutButton1.setOnClickListener {
            viewModel.onCheckoutClicked(subForSale)
        }
    }

    override fun onStart() {
        super.onStart()

        // Clears any earlier registration first, since the observer bound to this fragment lives
        // until destroy and would otherwise be added again on each onStart.
        viewModel.stateLiveData.removeObservers(this)
        viewModel.stateLiveData.observe(this) { state -> onState(state) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping anywhere in the link text moves to the second content page through the action
        // defined in the navigation graph.
        moreInfoLink.turnAllTextIntoALink {
            findNavController().navigate(R.id.content1_to_content2)
        }
    }

    /**
     * These getters call requireView on each access, which throws before onCreateView or after
     * onDestroyView; state callbacks arrive only while started, when the view exists.
     */
    private val checkoutButton1
        get() = requireView().findViewById<Button>(R.id.checkout_button1)

    private val freeTrialText1
        get() = requireView().findViewById<TextView>(R.id.free_trial_text1)

    private val moreInfoLink
        get() = requireView().findViewById<AppCompatTextView>(R.id.more_info_link)

    /**
     * With no trial period, null is passed as the format argument; otherwise the formatted period
     * is upper-cased with Locale.ROOT so the result does not depend on the device language.
     */
    private fun trial1Text(subForSale: SubForSale, context: Context): String {
        return context.getString(
            R.string.alt_sell_free_trial_text1,
            subForSale.freeTrialPeriod?.toFormattedString()?.uppercase(Locale.ROOT)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_alt_sell_content1, container, false)
    }

    private fun handleCheckoutState() {
        turnOffCheckoutButton()
    }

    private fun turnOffCheckoutButton() {
        checkoutButton1.apply {
            setOnClickListener(null)
        }
    }
}
