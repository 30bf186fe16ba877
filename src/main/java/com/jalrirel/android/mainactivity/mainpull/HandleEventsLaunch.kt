/*
 * After a scan completes, this handles the mileage prompt first. It then routes to the diagnostic
 * report when the scan event has codes, or to the no-DTC hub when it has none.
 */
package com.jalrirel.android.mainactivity.mainpull

import com.jalrirel.android.graphqlapi.internal.fragment.ScanEventFragment
import com.jalrirel.android.pulleventapi.hasCodes
import com.jalrirel.android.session.getUserId

// MARK: - Scan Complete Events

internal suspend fun OmniScannerViewModel.handleEventsLaunch(
    scanEventFragment: ScanEventFragment,
    completeState: PullState.Complete
) {
    handleMileagePrompt(scanEventFragment, completeState)

    if (scanEventFragment.hasCodes()) {
        emitEvent(
            MainPullViewModel.Event.ShowDiagnosticReport(
                completeState,
                sessionClient.requireSession().getUserId()
            )
        )
    } else {
        emitEvent(MainPullViewModel.Event.ShowNoDtcHub(completeState))
    }
}
