package com.jalrirel.android.mainactivity

import androidx.compose.runtime.State

/**
 * Forwards the current event value as is, with no type check.
 */
internal fun omniPullEventDispatch(
    activity: MainActivity,
    omniPullEvent: State<Any>,
) {
    activity.onMainPullEvent(omniPullEvent.value)
}
