/*
 * Shows the screen reached once activation succeeds: it inflates its layout, puts the hotline
 * feature first in the feature list and passes the continue button's click to the host. The host
 * is looked up at click time, first as the hosting context and then as the parent fragment, so a
 * host implementing neither interface makes the click throw.
 */
package com.jalrirel.android.onboarding.premiumactivate.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.jalrirel.android.premiumsell2.PremiumFeature
import com.jalrirel.android.premiumsell2.PremiumSellFeatureListView
import com.jalrirel.two.R

class CongratsFragment : Fragment() {

    /**
     * Looked up from the view on every read, so it is only valid while the view exists, as in
     * onStart.
     */
    private val continueButton: Button
        get() = requireView().findViewById<Button>(R.id.continue_to_app_button)!!

    private val featuresView: PremiumSellFeatureListView
        get() = requireView().findViewById<PremiumSellFeatureListView>(R.id.features_view)!!

    interface ExternalSubscriptionCongratsParent {
        fun onGoBackToAppClicked()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_external_subscription_congrats, container, false)
        return view
    }

    private fun getListener(): ExternalSubscriptionCongratsParent {
        val parent = context as? ExternalSubscriptionCongratsParent ?:
            parentFragment as? ExternalSubscriptionCongratsParent
        return parent ?: error("Parent must implement ExternalSubscriptionCongratsParent!!")
    }

    override fun onStart() {
        super.onStart()

        continueButton.setOnClickListener { getListener().onGoBackToAppClicked() }

        featuresView.setPriorityFeature(PremiumFeature.HOTLINE)
    }

    companion object {
        fun newInstance() = CongratsFragment()
    }
}
