/*
 * Turns each kind of PullStateViewModel.State into its own top view binding for the live, recent
 * or no-data case.
 */
package com.jalrirel.android.main.condition.diagnostic.topviewbinding.providers

import com.jalrirel.android.main.condition.diagnostic.PullStateViewModel
import com.jalrirel.android.main.condition.diagnostic.topviewbinding.BindingProvider
import com.jalrirel.android.main.condition.diagnostic.topviewbinding.TopViewBinding
import com.jalrirel.android.main.condition.diagnostic.topviewbinding.bindings.ForLivePullState
import com.jalrirel.android.main.condition.diagnostic.topviewbinding.bindings.ForNoData
import com.jalrirel.android.main.condition.diagnostic.topviewbinding.bindings.ForRecentPullState

class FromStateBindingProvider: BindingProvider {

    override fun fromState(state: PullStateViewModel.State): TopViewBinding {
        // This when is used as a return value with no else branch, so it compiles only while it
        // covers every State subtype; a new subtype needs a branch here.
        return when(state) {
            is PullStateViewModel.State.LivePullState -> ForLivePullState(state.pullState)
            is PullStateViewModel.State.RecentPullEvent -> ForRecentPullState(state)

            PullStateViewModel.State.NoData -> ForNoData()
        }

    }

}
