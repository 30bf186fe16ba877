/*
 * Reloads the logbook when the observed pull state is Complete; any other state does nothing.
 */
package com.jalrirel.android.mainactivity

import androidx.compose.runtime.State
import com.jalrirel.android.mainactivity.mainpull.PullState

internal fun logbookReloadOnComplete(
    activity: MainActivity,
    pullState: State<PullState>,
) {
    if (pullState.value is PullState.Complete) {
        activity.logbookViewModel.reload()
    }
}
