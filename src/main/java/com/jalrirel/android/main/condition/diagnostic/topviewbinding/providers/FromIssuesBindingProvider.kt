/*
 * Picks the top view binding from the pull in the state: a pull with issues gets ForIssues, and a
 * pull without issues gets ForNoIssues.
 */
package com.jalrirel.android.main.condition.diagnostic.topviewbinding.providers

import com.jalrirel.android.main.condition.diagnostic.PullStateViewModel
import com.jalrirel.android.main.condition.diagnostic.topviewbinding.BindingProvider
import com.jalrirel.android.main.condition.diagnostic.topviewbinding.TopViewBinding
import com.jalrirel.android.main.condition.diagnostic.topviewbinding.bindings.ForIssues
import com.jalrirel.android.main.condition.diagnostic.topviewbinding.bindings.ForNoIssues
import com.jalrirel.android.main.condition.diagnostic.topviewbinding.bindings.NoOpBinding

class FromIssuesBindingProvider: BindingProvider {
    override fun fromState(state: PullStateViewModel.State): TopViewBinding {
        // With no pull there is nothing to judge, so the shared NoOpBinding is returned before
        // hasIssues is ever read.
        val pullIfAvailable = state.pullIfAvailable?: return NoOpBinding

        return if (pullIfAvailable.hasIssues) { ForIssues(
            pullIfAvailable
        ) } else ForNoIssues()

    }

}
