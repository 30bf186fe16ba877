/*
 * Maps the state to a top view binding by whether it holds a pull: ForPullEvent wraps the pull,
 * and the absence of one gives ForNoPullEvent.
 */
package com.jalrirel.android.main.condition.diagnostic.topviewbinding.providers

import com.jalrirel.android.main.condition.diagnostic.PullStateViewModel
import com.jalrirel.android.main.condition.diagnostic.topviewbinding.BindingProvider
import com.jalrirel.android.main.condition.diagnostic.topviewbinding.TopViewBinding
import com.jalrirel.android.main.condition.diagnostic.topviewbinding.bindings.ForNoPullEvent
import com.jalrirel.android.main.condition.diagnostic.topviewbinding.bindings.ForPullEvent

class FromPullEventBindingProvider(

): BindingProvider {
    override fun fromState(state: PullStateViewModel.State): TopViewBinding {
        //if there's no pull event, show the no-pull-event binding.
        val pullIfAvailable = state.pullIfAvailable?: return ForNoPullEvent()

        // Past the early return, pullIfAvailable is smart-cast to non-null, so ForPullEvent always
        // receives a pull.
        return ForPullEvent(
            pullEvent = pullIfAvailable
        )
    }

}
