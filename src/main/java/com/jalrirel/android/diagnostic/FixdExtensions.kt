/*
 * Mixpanel events for sharing a diagnostic scan; both send the flow's engagementName under the key
 * flow through the private putFlow builder helper.
 */
package com.jalrirel.android.diagnostic

import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent

fun Mixpanel.trackClickedShareScan(flow: DiagnosticReportShareScanUtil.ShareScanMixpanelFlow) =
    trackEvent("share report requested") { putFlow(flow) }

private fun PrimitiveArgsBuilder.putFlow(flow: DiagnosticReportShareScanUtil.ShareScanMixpanelFlow) =
    put("flow", flow.engagementName)

fun Mixpanel.trackPdfLoaded(flow: DiagnosticReportShareScanUtil.ShareScanMixpanelFlow) =
    trackEvent("PDF Report Loaded successfully") { putFlow(flow) }
