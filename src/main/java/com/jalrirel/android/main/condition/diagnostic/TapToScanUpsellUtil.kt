/*
 * Declares a single suspending entry point that runs block for a MainActivity, possibly after an
 * upsell step.
 */
package com.jalrirel.android.main.condition.diagnostic

import com.jalrirel.android.main.MainActivity

/**
 * Handles the TapToScan Upsell logic/flow.
 *
 */
internal interface TapToScanUpsellUtil {

    suspend fun runWithPossibleUpsell(activity: MainActivity, block: () -> Unit)
}
