/*
 * Opens the diagnostic report screen for the event and waits for its result. Codes are cleared on
 * the returned sensor when the report asks for it.
 */
package com.jalrirel.android.main

import com.jalrirel.android.diagnostic.DiagnosticReportActivity
import com.jalrirel.android.mainpull.MainPullViewModel

internal suspend fun MainActivity.showDiagnosticReport(event: MainPullViewModel.Event.ShowDiagnosticReport) {
    val intent = event.toDiagnosticReportIntent(this)
    // Suspends until the launched activity returns a result.
    val result = activityLauncher.launch(intent)
    val clearCodesResult = DiagnosticReportActivity.parseClearCodesResult(result.data, moshi)
    // Only the Clear result triggers clearCodes; any other outcome is ignored.
    when (clearCodesResult) {
        is DiagnosticReportActivity.ClearCodesResult.Clear -> clearCodes(clearCodesResult.apiSensor)
    }
}
