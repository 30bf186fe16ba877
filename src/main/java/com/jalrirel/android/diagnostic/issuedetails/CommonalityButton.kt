/*
 * List button that shows the issue frequency dialog for a given issue id when clicked.
 */
package com.jalrirel.android.diagnostic.issuedetails

import com.jalrirel.android.diagnostic.DiagnosticReportActivity
import com.jalrirel.android.diagnostic.issuedetails.genericlistbutton.ListButton
import com.jalrirel.android.diagnostic.issuedetails.issuefrequency.IssueFrequencyDialogFragment
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.two.R

class CommonalityButton(private val issueId: Int) : ListButton {

    override val titleTextRes = R.string.dtc_details_how_common
    override val icon: AndroidImage? = null

    override suspend fun onClicked(activity: DiagnosticReportActivity) {
        dialogFragment.show(activity.supportFragmentManager, "IssueFrequencyDialog")
    }

    /**
     * A getter rather than a stored value, so each click builds a new dialog fragment for the same
     * issueId.
     */
    private val dialogFragment get() = IssueFrequencyDialogFragment.newInstance(issueId)

}
