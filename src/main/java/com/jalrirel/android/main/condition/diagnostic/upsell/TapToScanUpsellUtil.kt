/*
 * A suspending contract that takes an Android Context and a block for the caller to run.
 */
package com.jalrirel.android.main.condition.diagnostic.upsell

import android.content.Context

interface TapToScanUpsellUtil {
    suspend fun runWithPossibleUpsell(context: Context, block: () -> Unit)
}
