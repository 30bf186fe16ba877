/*
 * List button that opens the advanced diagnostic data screen for one pull event, building the
 * launch intent from the stored pullEventId.
 */
package com.jalrirel.android.diagnostic.issuedetails

import android.content.Context
import android.content.Intent

import com.jalrirel.android.diagnostic.DiagnosticReportActivity
import com.jalrirel.android.diagnostic.issuedetails.advanceddata.AdvancedDataActivity
import com.jalrirel.android.diagnostic.issuedetails.genericlistbutton.ListButton
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.two.R

class AdvancedDataButton(private val pullEventId: Int) : ListButton {
    override val titleTextRes = R.string.dtc_details_advanced_diagnostic_data
    override val icon: AndroidImage? = null

    /**
     * Starts the activity directly and does not wait for a result, so this suspend call returns as
     * soon as the launch is requested.
     */
    override suspend fun onClicked(activity: DiagnosticReportActivity) {
        activity.startActivity(toLaunchIntent(activity))
    }

    private fun toLaunchIntent(context: Context): Intent =
        AdvancedDataActivity.getLaunchIntent(context, pullEventId)
}
