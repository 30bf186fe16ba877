/*
 * Opens a vehicle's incident report. launch suspends on the repository lookup for the vehicle. On
 * success it logs an analytics event and opens the report URI in a browser; on failure it shows
 * the matching error dialog.
 */
package com.jalrirel.android.renlanex.internal

import android.content.Context
import android.net.Uri
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.renlanex.RenlaNexLauncher
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.utils.BrowserLauncher

/**
 * I am a class that launches the incident report for the vehicles.
 *
 */
internal class RenlaNexLauncherImpl(
    private val mixpanel: Mixpanel,
    private val repo: RenlaNexRepository,
    private val errorDialog: ErrorDialog,
    private val browserLauncher: BrowserLauncher
) : RenlaNexLauncher {

    /**
     * The event is tracked before the browser opens, so it is recorded even if the browser launch
     * throws.
     */
    private fun launchRenlaNex(context: Context, uri: Uri) {
        trackLaunch()
        browserLauncher.launch(context, uri)
    }

    private fun trackLaunch() = mixpanel.trackEvent("viewed incident report", emptyPrimitiveArgs())

    override suspend fun launch(context: Context, vehicleId: Int) {
        when (val response = repo.getRenlaNex(vehicleId)) {
            is RepoResponse.Success -> launchRenlaNex(context, response.history.uri)
            is RepoResponse.Unsuccessful -> errorDialog.showErrorForRepoResponse(context, response)
        }
    }

}
