/*
 * Declares a suspending entry point that opens a diagnostic report for a logbook Problem from a
 * given activity.
 */
package com.jalrirel.android.diagnosticreport

import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.logbookapi.models.Problem

interface DiagnosticReportFromLogbookUI {
    suspend fun launch(activity: AppCompatActivity, problem: Problem)
}
