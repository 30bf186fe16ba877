/*
 * Hosts a single share button that asks DiagnosticReportShareScanUtil to share the scan, tagged
 * with the SHARE_CTA flow. The click handler is attached in onViewCreated. The button is disabled
 * while share runs and enabled again once the call returns.
 */
package com.jalrirel.android.diagnostic.issueselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jalrirel.android.diagnostic.DiagnosticReportActivity
import com.jalrirel.android.diagnostic.DiagnosticReportShareScanUtil
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.two.databinding.FragmentShareScanButtonBinding
import org.kodein.di.instance

class ShareScanButtonFragment: Fragment() {
    private val diAware = bindDiAware()
    private val shareScanUtil: DiagnosticReportShareScanUtil by diAware.instance()
    /**
     * Only valid after onCreateView, so the enable and disable helpers must not run before the
     * view exists.
     */
    private lateinit var binding: FragmentShareScanButtonBinding

    private fun startShareScan() {
        // Does nothing when the fragment is hosted by any other activity, since share needs a
        // DiagnosticReportActivity.
        val diagnosticReportActivity = context as? DiagnosticReportActivity
        diagnosticReportActivity ?: return
        disableButton()
        shareScanUtil.share(diagnosticReportActivity, DiagnosticReportShareScanUtil.ShareScanMixpanelFlow.SHARE_CTA)
        enableButton()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentShareScanButtonBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.baseLayout.setOnClickListener { startShareScan() }
        enableButton()
    }

    private fun disableButton() {
        binding.baseLayout.isEnabled = false
    }

    private fun enableButton() {
        binding.baseLayout.isEnabled = true
    }

}
