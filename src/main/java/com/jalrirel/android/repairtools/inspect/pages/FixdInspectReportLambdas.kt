package com.jalrirel.android.repairtools.inspect.pages

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope

/**
 * Cached composable lambdas for the static card slots of the inspect
 * report page.
 */
internal object FixdInspectReportLambdas {
    /**
     * These are the same instances as the top-level vals; only noIssues takes the ColumnScope receiver, so
     * it cannot fill plain slots.
     */
    val noIssues: @Composable ColumnScope.() -> Unit =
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
