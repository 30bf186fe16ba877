/*
 * Picks the footer item list once, at construction, from the cached premium flag and publishes it
 * as the view model state through the delegated StatefulViewModel.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.features.Features
import com.jalrirel.android.features.FeaturesRepository
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel

class FixdConditionFooterViewModel(
        private val premiumOnItems: List<ConditionFooterItem>,
        private val premiumOffItems: List<ConditionFooterItem>,
        private val featuresRepository: FeaturesRepository
) : ViewModel(), ConditionFooterViewModel, StatefulViewModel<ConditionFooterViewModel.State> by StatefulViewModel() {

    /**
     * The current user's [Features].
     */
    private val features: Features
        get() = featuresRepository.getCachedFeatures()

    /**
     * Initial list of items, based on the user's features' premium state.
     */
    private val initialPremiumItems: List<ConditionFooterItem>
        get() {
            val features = this.features

            // For example, with isPremiumOn true the state gets the eleven-item premium-on list
            // from the DI module; otherwise it gets the nine-item list.
            val newItems = if (features.isPremiumOn) premiumOnItems else premiumOffItems
            return newItems
        }

    init {
        // setAsState is only called here, so a later change in the cached features does not change
        // the state of an existing instance.
        setAsState(initialPremiumItems)
    }

    private fun setAsState(list: List<ConditionFooterItem>) {
        setState(ConditionFooterViewModel.State(list))
    }
}
