/*
 * Wraps TrailingChevron as a slot lambda, exposed as FixdInspectReportLambdas.chevron.
 */
package com.jalrirel.android.repairtools.inspect.pages

import androidx.compose.runtime.Composable
import com.jalrirel.android.componentlibrary.TrailingChevron

internal val fixdInspectReportChevron: @Composable () -> Unit = {
    TrailingChevron()
}
