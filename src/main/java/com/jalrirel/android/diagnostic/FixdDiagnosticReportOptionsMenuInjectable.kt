/*
 * Adds a share-scan menu to a diagnostic report only when its config is a live pull. A tap on that
 * menu item is passed to the share utility along with the activity.
 */
package com.jalrirel.android.diagnostic

import android.view.Menu
import android.view.MenuItem

import androidx.annotation.MainThread

import com.jalrirel.two.R

/**
 * A [DiagnosticReportOptionsMenuInjectable] that will add a "Share Scan" option to the live pull scanner
 */
internal class FixdDiagnosticReportOptionsMenuInjectable(
    private val shareScanUtil: DiagnosticReportShareScanUtil,
    private val config: DiagnosticReportConfig
) :
    DiagnosticReportOptionsMenuInjectable {

    @MainThread
    private fun inflateShareScanOptionsMenu(activity: DiagnosticReportActivity, menu: Menu) {
        activity.menuInflater.inflate(R.menu.menu_diagnostic_report_share_scan, menu)
    }

    override fun onOptionsMenuCreated(activity: DiagnosticReportActivity, menu: Menu) {
        // Configs other than LivePull fall through with nothing inflated, so no share item appears
        // for them.
        when (config) {
            is DiagnosticReportConfig.LivePull -> {
                inflateShareScanOptionsMenu(activity, menu)
            }
        }
    }

    override fun optionsMenuSelected(activity: DiagnosticReportActivity, item: MenuItem) {
        // Item ids other than share_scan are ignored here and cause no action.
        when (item.itemId) {
            R.id.share_scan -> {
                shareScanUtil.share(activity)
            }
        }
    }

}
