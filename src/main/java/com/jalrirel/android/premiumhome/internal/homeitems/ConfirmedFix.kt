/*
 * Routes the confirmed-fix home entry to either a real diagnostic report or a sample one.
 * goToFeature looks up the selected vehicle's recent pull, and only a pull with issues opens
 * DiagnosticReportActivity. No pull, or a pull without issues, opens the sample screen. That
 * screen is awaited through the activity launcher, and its result can send the user to the main
 * scan page.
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
import com.jalrirel.android.premiumhome.internal.ui.sampleactivities.ConfirmedFixSampleActivity
import com.jalrirel.android.premiumsell2.PremiumFeature
import com.jalrirel.android.pulleventapi.models.PullEvent
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.two.R
import javax.inject.Inject

internal class ConfirmedFix @Inject constructor(
    private val latestPull: LatestPull,
    private val selectedVehicleStore: SelectedVehicleStore,
) : PremiumHomeItem {

    override val title: AndroidString
        get() = AndroidString.resourceId(R.string.confirmed_fix_title)

    override val androidImage: AndroidImage
        get() = AndroidImage.fromImageId(R.drawable.footer_icon_identifix)

    /**
     * Example: when no vehicle is selected, the pull is null and the user gets the sample report;
     * a recent pull whose hasIssues is false also leads to the sample report.
     */
    override suspend fun goToFeature(activity: MainActivity) {
        val recentPull = latestPull.loadRecentPullForSelectedVehicle(selectedVehicleStore)
            ?: return goToSampleReport(activity)

        if (recentPull.hasIssues) {
            goToDiagnosticReport(activity, recentPull)
        } else {
            goToSampleReport(activity)
        }
    }

    private suspend fun goToSampleReport(activity: MainActivity) {
        val intent = ConfirmedFixSampleActivity.getLaunchIntent(activity)
        // Suspends until the sample activity returns, so the scan redirect below runs only after
        // the user leaves it.
        val result = activity.activityLauncher.launch(intent)
        val shouldRouteToScanVehicle = ConfirmedFixSampleActivity.shouldRouteToScanVehicle(result)
        if (shouldRouteToScanVehicle) {
            navigateUserToScanPage(activity)
        }
    }

    private fun navigateUserToScanPage(mainActivity: MainActivity) {
        mainActivity.scrollToPage(MainActivityInterface.MainPage.SCAN)
    }

    override val premiumFeature: PremiumFeature
        get() = PremiumFeature.CONFIRMED_FIX

    /**
     * Started without awaiting a result, so nothing follows the diagnostic report here.
     */
    private fun goToDiagnosticReport(context: Context, pullEvent: PullEvent) {
        context.startActivity(toLaunchIntent(pullEvent = pullEvent, context = context))
    }

    private fun toLaunchIntent(pullEvent: PullEvent, context: Context): Intent =
        DiagnosticReportActivity.intentFromPremiumHomeConfirmedFix(
            context = context,
            pullEvent = pullEvent
        )
}
