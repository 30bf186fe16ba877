/*
 * Shows an alternate premium sales screen and drives it from the shared PremiumSellViewModel
 * state. Once started, the fragment observes stateLiveData and sends each state to onState. An
 * AwaitingUserAction state fills the trial and fine-print texts from its SubForSale, puts
 * INCIDENT_HISTORY first in the feature list and wires the checkout button. A Checkout state
 * removes the button's click listener.
 */
package com.jalrirel.android.premiumsell2.internal.ui.alternate

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.toFormattedString
import com.jalrirel.android.models.Money
import com.jalrirel.android.premiumsell2.PremiumFeature
import com.jalrirel.android.premiumsell2.PremiumSellFeatureListView
import com.jalrirel.android.premiumsell2.R
import com.jalrirel.android.premiumsell2.internal.PremiumSellViewModel
import org.kodein.di.DIAware
import org.kodein.di.instance

class ContentFragment2 : Fragment() {

    private val diAware: DIAware = bindDiAware()

    /**
     * Resolved lazily from the Kodein container that bindDiAware supplies.
     */
    private val viewModel by diAware.instance<PremiumSellViewModel>()


    /**
     * Each getter calls findViewById through requireView() on every access, so these work only
     * while the fragment has a view and throw otherwise.
     */
    private val checkoutButton2: Button get() = requireView().findViewById(R.id.checkout_button2)
    private val finePrintText: TextView get() = requireView().findViewById(R.id.fine_print_text1)
    private val freeTrialText2: TextView get() = requireView().findViewById(R.id.free_trial_text2)
    private val featureListView: PremiumSellFeatureListView
        get() = requireView().findViewById(R.id.feature_list_view)


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_alt_sell_content2, container, false)


    private fun onState(state: PremiumSellViewModel.State) {
        // States other than these two leave the screen unchanged.
        when (state) {
            is PremiumSellViewModel.State.AwaitingUserAction -> onSubscriptionLoadSuccess(state.subForSale)
            is PremiumSellViewModel.State.Checkout -> handleCheckoutState()
            else -> return
        }
    }

    private fun onSubscriptionLoadSuccess(subForSale: SubForSale) {
        with (freeTrialText2) {
            text = getTrialText2(subForSale, context)
        }
        with (finePrintText) {
            text = getFinePrintText(subForSale, context)
        }
        with (featureListView) {
            setPriorityFeature(PremiumFeature.INCIDENT_HISTORY)
        }
        with (checkoutButton2) {
            // The listener captures this subForSale, so a later AwaitingUserAction replaces it
            // with the new offer.
            setOnClickListener { viewModel.onCheckoutClicked(subForSale) }
        }
    }

    override fun onStart() {
        super.onStart()
        with (viewModel) {
            // Clearing this owner's observers first keeps a repeated onStart from stacking
            // observers that would each call onState.
            stateLiveData.removeObservers(this@ContentFragment2)
            stateLiveData.observe(this@ContentFragment2) { onState(it) }
        }
    }

    /**
     * The format arguments are the trial period and then the formatted price; a null
     * freeTrialPeriod is passed through as null rather than throwing.
     */
    private fun getFinePrintText(
        subForSale: SubForSale,
        context: Context
    ): String =
        context.getString(
            R.string.alt_sell_fine_print1,
            subForSale.freeTrialPeriod?.toFormattedString(),
            subForSale.price.format()
        )

    private fun getTrialText2(
        subForSale: SubForSale,
        context: Context
    ): String =
        context.getString(
            R.string.alt_sell_free_trial_text2,
            subForSale.freeTrialPeriod?.toFormattedString()?.uppercase()
        )

    private fun handleCheckoutState() {
        turnOffCheckoutButton()
    }

    /**
     * Without a listener, further taps cannot call onCheckoutClicked again while checkout is in
     * progress.
     */
    private fun turnOffCheckoutButton() {
        with (checkoutButton2) {
            setOnClickListener(null)
        }
    }
}
