package com.jalrirel.android.mainactivity.misseddtc

import androidx.compose.runtime.Composable

/**
 * The missed-DTC page as opened from the scan page, with a no-op back action.
 */
@Composable
fun MissedDtcScanPage() {
    // Differs from MissedDtcNoDtcHub only in the entry point it passes.
    MissedDtcPage({}, null, MissedDtcEntryPoint.SCAN_PAGE)
}
