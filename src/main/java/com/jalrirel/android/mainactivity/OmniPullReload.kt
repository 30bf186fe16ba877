package com.jalrirel.android.mainactivity

import androidx.compose.runtime.State
import com.jalrirel.android.mainactivity.mainpull.PullState
import com.jalrirel.android.mainactivity.offlinescan.OmniOfflineScanManager

/**
 * Reloads the logbook once a pull completes, but stops the main scan only for network errors.
 */
internal fun omniPullReload(
    activity: MainActivity,
    omniPullState: State<PullState>,
    omniOfflineScansState: State<OmniOfflineScanManager.State>,
) {
    if (omniPullState.value is PullState.Complete) {
        activity.logbookViewModel.reload()
    }

    val state = omniPullState.value
    // Only a PullError flagged as a network error counts here. Other failures never stop the scan.
    val isError = (state is PullState.PullError) && state.isOmniNetworkError
    // Every state other than NoScans counts as scans still pending.
    val offlineScansToUpload = omniOfflineScansState.value !is OmniOfflineScanManager.State.NoScans

    // Only stop the scan on a network error when there are no offline scans left to handle
    if (isError && !offlineScansToUpload) {
        activity.mainPullViewModel.stopMainScan()
    }
}
