/*
 * Launches a coroutine that hands the user's sensor scan to the activity's tap-to-scan upsell
 * helper as a block, instead of scanning directly.
 */
package com.jalrirel.android.mainactivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun tapToScanRunWithPossibleUpsell(
    coroutineScope: CoroutineScope,
    activity: MainActivity,
    userId: Int,
) {
    coroutineScope.launch {
        activity.tapToScanUpsellUtil.runWithPossibleUpsell(
            activity,
        ) {
            activity.resolveSensorAndScan(userId)
        }
    }
}
