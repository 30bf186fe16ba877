package com.jalrirel.android.repairtools.inspect.pages

import androidx.compose.runtime.Composable
import r0.u_2

/**
 * Cached composable lambdas for the static card slots of the inspect
 * report page.
 */
internal object FixdInspectReportLambdas {
    /**
     * These are the same instances as the top-level vals; only noIssues takes the u_2 receiver, so
     * it cannot fill plain slots.
     */
    val noIssues: @Composable u_2.() -> Unit =
        fixdInspectReportNoIssues
    val aiIcon: @Composable () -> Unit =
        fixdInspectReportAiIcon
    val premiumRow: @Composable () -> Unit =
        fixdInspectReportPremiumRow
    val wrenchIcon: @Composable () -> Unit =
        fixdInspectReportWrenchIcon
    val chevron: @Composable () -> Unit =
        fixdInspectReportChevron
}
