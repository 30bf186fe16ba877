/*
 * A premium home entry for issue frequency that chooses between a real diagnostic report and a
 * sample one. goToFeature loads the most recent pull for the selected vehicle. A pull with issues
 * opens the diagnostic report activity through an intent built by the PullEvent extension;
 * anything else opens the sample activity. The sample runs through the activity launcher, and its
 * result can send the user to the main activity's scan page.
 */
package com.jalrirel.android.premiumhome.internal.homeitems

import android.content.Context
import android.content.Intent
import com.jalrirel.android.diagnostic.DiagnosticReportActivity
import com.jalrirel.android.latestpull.LatestPull
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.models.AndroidString
import com.jalrirel.android.premiumhome.internal.PremiumHomeItem
import com.jalrirel.android.premiumhome.internal.loadRecentPullForSelectedVehicle
import com.jalrirel.android.premiumhome.internal.ui.sampleactivities.IssueFrequencySampleActivity
import com.jalrirel.android.premiumsell2.PremiumFeature
import com.jalrirel.android.pulleventapi.models.PullEvent
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.two.R

class IssueFrequency(
    private val latestPull: LatestPull,
    private val selectedVehicleStore: SelectedVehicleStore
) : PremiumHomeItem {
    override val premiumFeature: PremiumFeature
        get() = PremiumFeature.ISSUE_FREQUENCY

    /**
     * Suspends until the sample activity returns a result. Only when that result asks for a scan
     * does the main activity scroll to the scan page; otherwise nothing more happens.
     */
    private suspend fun goToSampleReport(activity: MainActivity) {
        val result = activity.activityLauncher.launch(
            IssueFrequencySampleActivity.getLaunchIntent(activity)
        )
        if (IssueFrequencySampleActivity.shouldRouteToScanVehicle(result)) {
            routeToScanPage(mainActivity = activity)
        }
    }

    // Opens the real report when the latest scan found issues, otherwise a sample report.
    override suspend fun goToFeature(activity: MainActivity) {
        val pullEvent =
            loadRecentPullForSelectedVehicle(latestPull, selectedVehicleStore)

        // A null pull and a pull whose hasIssues is false both take the sample path, since the
        // check compares against true.
        if (pullEvent?.hasIssues == true) {
            goToDiagnosticReport(activity, pullEvent)
        } else {
            goToSampleReport(activity)
        }
    }

    /**
     * Started directly on the context without waiting for a result, unlike the sample path, so no
     * follow-up routing happens here.
     */
    private fun goToDiagnosticReport(context: Context, pullEvent: PullEvent) {
        context.startActivity(pullEvent.toLaunchIntent(context))
    }

    private fun routeToScanPage(mainActivity: MainActivity) {
        mainActivity.scrollToPage(MainActivityInterface.MainPage.SCAN)
    }

    /**
     * Builds the report intent through the premium-home entry point of the diagnostic report
     * activity, passing this pull event.
     */
    private fun PullEvent.toLaunchIntent(context: Context): Intent {
        return DiagnosticReportActivity.intentFromPremiumHomeCommonality(
            context = context,
            pullEvent = this
        )
    }

    override val title: AndroidString
        get() = AndroidString.resourceId(R.string.issue_frequency_title)
    override val androidImage: AndroidImage
        get() = AndroidImage.fromImageId(R.drawable.footer_icon_issue_frequency)
}
