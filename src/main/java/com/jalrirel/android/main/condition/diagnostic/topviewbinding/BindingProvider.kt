/*
 * Maps a pull state to the TopViewBinding that should configure the view.
 */
package com.jalrirel.android.main.condition.diagnostic.topviewbinding

import com.jalrirel.android.main.condition.diagnostic.PullStateViewModel

interface BindingProvider
{
    fun fromState(state: PullStateViewModel.State): TopViewBinding
}
