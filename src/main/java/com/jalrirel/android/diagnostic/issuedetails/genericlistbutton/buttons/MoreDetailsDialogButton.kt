/*
 * A plain list button with no icon that, on click, shows a new MoreDetailsDialogFragment through
 * the activity's support fragment manager.
 */
package com.jalrirel.android.diagnostic.issuedetails.genericlistbutton.buttons

import com.jalrirel.android.diagnostic.DiagnosticReportActivity
import com.jalrirel.android.diagnostic.issuedetails.genericlistbutton.ListButton
import com.jalrirel.android.diagnostic.issuedetails.moredetailsdialog.MoreDetailsDialogFragment
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.two.R

class MoreDetailsDialogButton : ListButton {
    override val icon: AndroidImage?
        get() = null
    override val titleTextRes: Int
        get() = R.string.dtc_detais_code_explanation
    override suspend fun onClicked(activity: DiagnosticReportActivity) {
        val supportFragmentManager = activity.supportFragmentManager
        val fragment = MoreDetailsDialogFragment.newInstance()
        // The fragment manager registers the dialog under this tag, so it can be found again by
        // that name.
        fragment.show(supportFragmentManager, "MoreDetailsDialogFragment")
    }

    companion object
}
