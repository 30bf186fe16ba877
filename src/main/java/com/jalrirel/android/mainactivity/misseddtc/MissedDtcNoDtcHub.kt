package com.jalrirel.android.mainactivity.misseddtc

import androidx.compose.runtime.Composable

/**
 * The missed-DTC page as opened from the no-DTC hub, with a no-op back action.
 */
@Composable
fun MissedDtcNoDtcHub() {
    // Differs from MissedDtcScanPage only in the entry point it passes.
    MissedDtcPage({}, null, MissedDtcEntryPoint.NO_DTC_HUB)
}
