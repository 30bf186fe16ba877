/*
 * Binds the condition top view for a pull without issues: it shows the arrow, hides the issues
 * text, and sets a report label and click action that both follow the noDtcHub A/B flag. When the
 * flag is true, a tap launches the no-DTC hub and acts on its result; otherwise it opens the
 * diagnostic flowchart for the stored vehicle id. The flag is read separately at bind time and at
 * each tap.
 */
package com.jalrirel.android.main.condition.diagnostic.topviewbinding

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.abtest.AppAbTester
import com.jalrirel.android.abtest.CurrentAbTests
import com.jalrirel.android.abtest.isTrue
import com.jalrirel.android.main.condition.diagnostic.ConditionTopView
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.mainactivity.interfaces.ManagesPager
import com.jalrirel.android.manualdiagnostics.DiagnosticFlowchartActivity
import com.jalrirel.android.nodtchub.NoDtcHubLauncher
import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI
import com.jalrirel.two.R
import kotlinx.coroutines.launch

class ForNoIssuesFixd(
        private val noDtcLauncher: NoDtcHubLauncher,
        private val vehicleManagementUI: VehicleManagementUI,
        private val vehicleId: Int,
        private val vin: String,
        private val appAbTester: AppAbTester
): TopViewBinding
{
    override fun bind(topView: ConditionTopView)
    {
        with(topView) {
            arrowImage.visibility = View.VISIBLE
            reportText.setText(getReportText(appAbTester))
            issuesText.visibility = View.GONE
            // The method reference fits View.OnClickListener, and the clicked view supplies the
            // context for navigation.
            reportLayout.setOnClickListener(::onReportClick)
        }
    }

    private fun onReportClick(view: View)
    {
        if (shouldShowNoDtcHub(appAbTester)) {
            goToNoDtcHub(view.context)
        }
        else {
            goToFlowchart(view.context)
        }
    }

    private fun getReportText(appAbTester: AppAbTester) =
            if (shouldShowNoDtcHub(appAbTester))
                R.string.tap_for_more_info
            else
                R.string.still_having_an_issue

    private fun goToFlowchart(context: Context)
    {
        DiagnosticFlowchartActivity.launch(context, vehicleId)
    }

    private fun goToNoDtcHub(context: Context)
    {
        // The hub needs a MainActivityInterface; with any other context the tap does nothing.
        val mai = context as? MainActivityInterface ?: return

        // The activity's lifecycle scope cancels the suspending hub launch if the activity is
        // destroyed.
        mai.activity.lifecycleScope.launch {
            val result = noDtcLauncher.launch(mai, vehicleId, vin)
            when (result) {
                NoDtcHubLauncher.NoDtcHubResult.GO_TO_TIMELINE -> {
                    mai.scrollToPage(ManagesPager.MainPage.MAINTENANCE)
                }
                NoDtcHubLauncher.NoDtcHubResult.ADD_VEHICLE -> {
                    vehicleManagementUI.createVehicleFromOptionsDialog(mai)
                }
                else -> {
                    // Stay put
                }
            }
        }
    }

    private fun shouldShowNoDtcHub(appAbTester: AppAbTester): Boolean =
        appAbTester.isTrue(CurrentAbTests.noDtcHub.key)
}
