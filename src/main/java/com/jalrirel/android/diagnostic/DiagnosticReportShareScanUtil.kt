/*
 * Shares the diagnostic scan as a PDF. It records the share click, then loads the PDF on the
 * activity's lifecycle scope using the config's pull id and the current zip code. If a file comes
 * back it is shared; otherwise an error dialog is shown.
 */
package com.jalrirel.android.diagnostic

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.scanpdf.ScanPdfRepo
import com.jalrirel.android.scanpdf.sharePdf
import com.jalrirel.android.zipcode.ZipCodeUtil
import com.jalrirel.two.R
import kotlinx.coroutines.launch
import java.io.File

interface DiagnosticReportShareScanUtil {
    fun share(activity: DiagnosticReportActivity, flow: ShareScanMixpanelFlow)

    /**
     * Names the entry point that started the share; it is passed to both tracking calls.
     */
    enum class ShareScanMixpanelFlow(val engagementName: String) {
        ISSUE_SELECT_TOOLBAR("report_share_icon"),
        ISSUE_DETAILS_TOOLBAR("details_share_icon"),
        SHARE_CTA("share_text_CTA")
    }

    class Impl(
        private val config: DiagnosticReportConfig,
        private val zipCodeUtil: ZipCodeUtil,
        private val repo: ScanPdfRepo,
        val mixpanel: Mixpanel,
    ) : DiagnosticReportShareScanUtil {
        /**
         * Any response other than Success becomes null, so every kind of failure looks the same to
         * callers.
         */
        private fun ScanPdfRepo.RepoResponse.valueIfSuccess() = (this as? ScanPdfRepo.RepoResponse.Success)?.pdfFile

        internal suspend fun attemptLoadPdf(): File? {
            val pullId = config.liveOrHistoricalPullId()
            val zipCode = zipCodeUtil.getCurrentZipCode()

            return repo.getScanPdf(pullId, zipCode).valueIfSuccess()
        }

        internal fun showNetworkErrorDialog(activity: Context) {
            AlertDialog.Builder(activity)
                .setMessage(R.string.network_error_message)
                .setPositiveButton(R.string.ok, null)
                .setCancelable(true)
                .show()
        }

        override fun share(activity: DiagnosticReportActivity, flow: ShareScanMixpanelFlow) {
            mixpanel.trackClickedShareScan(flow)

            // The load is launched in the activity's lifecycleScope, so it is cancelled if the
            // activity is destroyed before it finishes.
            activity.lifecycleScope.launch {
                val file = attemptLoadPdf()

                // A null result from any failure shows the network error message, not only network
                // failures.
                if (file == null) {
                    showNetworkErrorDialog(activity)
                } else {
                    // This event fires only after a successful load, so it counts fewer shares
                    // than the click event.
                    mixpanel.trackPdfLoaded(flow)
                    file.sharePdf(activity)
                }
            }
        }
    }
}
