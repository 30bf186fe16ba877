/*
 * Describes one list row: its title string resource, an optional icon, and a suspend click action
 * that receives the diagnostic report activity.
 */
package com.jalrirel.android.diagnostic.issuedetails.genericlistbutton

import com.jalrirel.android.diagnostic.DiagnosticReportActivity
import com.jalrirel.android.models.AndroidImage

interface ListButton {
    val titleTextRes: Int

    suspend fun onClicked(activity: DiagnosticReportActivity)

    val icon: AndroidImage?
}
