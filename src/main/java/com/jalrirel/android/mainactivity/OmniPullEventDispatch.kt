/*
 * Forwards the latest main pull event held in the observed state to the activity's handler.
 */
package com.jalrirel.android.mainactivity

import androidx.compose.runtime.State
import com.jalrirel.android.mainactivity.mainpull.MainPullViewModel

internal fun omniPullEventDispatch(
    activity: MainActivity,
    omniPullEvent: State<MainPullViewModel.Event>,
) {
    activity.onMainPullEvent(omniPullEvent.value)
}
