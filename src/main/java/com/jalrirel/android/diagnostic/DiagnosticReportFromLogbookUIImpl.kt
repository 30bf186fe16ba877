/*
 * Opens the diagnostic report screen for a logbook problem. It builds an explicit intent to
 * DiagnosticReportActivity, wraps the problem as a DiagnosticReportConfig.Problem, and attaches
 * that config to the intent as primitive arguments.
 */
package com.jalrirel.android.diagnostic

import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.diagnosticreport.DiagnosticReportFromLogbookUI
import com.jalrirel.android.logbookapi.models.Problem

class DiagnosticReportFromLogbookUIImpl : DiagnosticReportFromLogbookUI {
    override suspend fun launch(activity: AppCompatActivity, problem: Problem) {
        activity.startActivity(problem.toIntent(activity))
    }

    private fun Problem.toIntent(context: Context): Intent {
        return Intent(context, DiagnosticReportActivity::class.java).withProblem(this)
    }

    private fun Problem.toProblemConfig(): DiagnosticReportConfig {
        // Only the problem's id and first pull id reach the report; no other Problem field is
        // passed to the activity.
        return DiagnosticReportConfig.Problem(this.id, this.firstPullId)
    }

    private fun Intent.withProblem(problem: Problem): Intent {
        return addPrimitiveArgs(problem.toProblemConfig().toPrimitiveArgs())
    }
}
