package com.jalrirel.android.main.condition.diagnostic.topviewbinding

import com.jalrirel.android.main.condition.diagnostic.ConditionTopView
import com.jalrirel.android.main.condition.diagnostic.PullStateViewModel

/**
 * Selects and applies bindings to diagnostic top views in response to PullStates.
 */
class TopViewClient(
    private val bindingProviders: List<BindingProvider> = defaultProviders
){
    private fun bindingsFromState(state: PullStateViewModel.State) =
        bindingProviders.map { it.fromState(state) }

    /**
     * Applies all bindings selected by this client to the inputted view,
     * based on the inputted State.
     */
    fun configure(state: PullStateViewModel.State, topView: ConditionTopView) {
        // Bindings are applied in provider list order, so a later binding overwrites any view
        // property an earlier one also set.
        bindingsFromState(state).forEach { it.bind(topView) }
    }
}
