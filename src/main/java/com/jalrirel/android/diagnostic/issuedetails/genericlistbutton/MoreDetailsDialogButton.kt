/*
 * A ListButton with no icon whose click opens a new MoreDetailsDialogFragment through the
 * activity's supportFragmentManager, using a fixed tag.
 */
package com.jalrirel.android.diagnostic.issuedetails.genericlistbutton

import com.jalrirel.android.diagnostic.DiagnosticReportActivity
import com.jalrirel.android.diagnostic.issuedetails.moredetailsdialog.MoreDetailsDialogFragment
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.two.R

class MoreDetailsDialogButton : ListButton {

    override suspend fun onClicked(activity: DiagnosticReportActivity) {
        MoreDetailsDialogFragment.newInstance().show(activity.supportFragmentManager, "MoreDetailsDialogFragment")
    }

    /**
     * Returning null means the row binds no icon.
     */
    override val icon: AndroidImage?
        get() = null

    override val titleTextRes: Int
        get() = R.string.dtc_detais_code_explanation

    companion object
}
