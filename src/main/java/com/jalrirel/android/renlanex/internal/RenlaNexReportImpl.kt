/*
 * Fetches the report for a vehicle id from the repository, then either records an engagement event
 * and opens the report's URI in a browser, or shows an error dialog for an unsuccessful response.
 * The work runs on processTracker, so launch returns before the fetch completes.
 */
package com.jalrirel.android.renlanex.internal

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.jalrirel.android.framework.controller.emptyArguments
import com.jalrirel.android.framework.service.ActivityScopedService
import com.jalrirel.android.renlanex.RenlaNexReport
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents
import com.jalrirel.android.utils.BrowserLauncher

internal class RenlaNexReportImpl(
  activity: Activity,
  override val endpoint: TrackingEndpoint,
  private val repo: RenlaNexRepository,
  private val errorDialog: ErrorDialog
) : ActivityScopedService(activity), RenlaNexReport, TracksEvents {
  override fun launch(context: Context, vehicleId: Int) {
    processTracker.launch {
      attemptGoToRenlaNex(context, vehicleId)
    }
  }

  private suspend fun attemptGoToRenlaNex(context: Context, vehicleId: Int) {
    when (val response = repo.getRenlaNex(vehicleId)) {
      is RepoResponse.Success -> launchRenlaNex(context, response.history.uri)
      is RepoResponse.Unsuccessful -> errorDialog.showErrorForRepoResponse(context, response)
    }
  }

  private fun launchRenlaNex(context: Context, uri: Uri) {
    // The event is recorded before the browser call, so it is logged even if opening the URI then
    // fails.
    trackLaunch()
    BrowserLauncher.launch(context, uri)
  }

  private fun trackLaunch() {
    trackEngagementEvent("viewed incident report", emptyArguments())
  }
}
