/*
 * This fragment is the success screen after an external subscription. It highlights the hotline
 * feature in the feature list and hands the continue tap to its host, either the activity or a
 * parent fragment.
 */
package com.jalrirel.android.onboarding.premiumactivate

import android.widget.Button
import com.jalrirel.android.basepremium.PremiumFeature
import com.jalrirel.android.basepremium.PremiumSellFeatureListView
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.two.R

class CongratsFragment : BaseFragment() {
    /**
     * Views are looked up on each access through requireView, so they must only be used while the
     * fragment's view exists.
     */
    private val continueButton : Button
        get() = requireView().findViewById(R.id.fragment_external_subscription_congrats_continue_btn)
    private val featuresView :PremiumSellFeatureListView
        get() = requireView().findViewById(R.id.fragment_external_subscription_sell_features_list)

    override fun onStart() {
        super.onStart()
        // The listener is resolved at click time, not here, so a missing host fails only when the
        // button is tapped.
        continueButton.setOnClickListener { listener.onGoBackToAppClicked() }
        featuresView.setPriorityFeature(PremiumFeature.HOTLINE)
    }

    /**
     * The host activity is checked before the parent fragment. If neither implements the
     * interface, an IllegalStateException is thrown.
     */
    private val listener: ExternalSubscriptionCongratsParent
        get() = context as? ExternalSubscriptionCongratsParent
            ?: parentFragment as? ExternalSubscriptionCongratsParent
            ?: throw IllegalStateException("Parent must implement ExternalSubscriptionCongratsParent!!")

    override val layoutId: Int
        get() = R.layout.fragment_external_subscription_congrats

    interface ExternalSubscriptionCongratsParent {
        fun onGoBackToAppClicked()
    }

    companion object {
        fun newInstance(): CongratsFragment = CongratsFragment()
    }
}
