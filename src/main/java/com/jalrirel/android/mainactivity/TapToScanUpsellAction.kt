/*
 * Wraps the tap-to-scan call in a no-argument function object that captures the scope, activity
 * and user id, so a handler can invoke it later.
 */
package com.jalrirel.android.mainactivity

import kotlinx.coroutines.CoroutineScope

internal class TapToScanUpsellAction(
    private val coroutineScope: CoroutineScope,
    private val activity: MainActivity,
    private val userId: Int,
) : () -> Unit {
    override fun invoke() {
        tapToScanRunWithPossibleUpsell(
            coroutineScope,
            activity,
            userId,
        )
    }
}
