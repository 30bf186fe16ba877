package com.jalrirel.android.mainactivity.scanpage.taptoscanupsell

import com.jalrirel.android.mainactivity.MainActivity

/** Runs a tap-to-scan, first showing the premium sell page when it is due. */
interface TapToScanUpsellUtil {
    /** [block] always runs: after the sell page returns, or at once when none is due. */
    suspend fun runWithPossibleUpsell(activity: MainActivity, block: () -> Unit)
}
