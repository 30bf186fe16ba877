/*
 * Renders the component library's TrailingChevron with its default arguments and adds nothing of
 * its own.
 */
package com.jalrirel.android.buyersguide.components

import androidx.compose.runtime.Composable
import com.jalrirel.android.componentlibrary.TrailingChevron

@Composable
private fun InspectionChecklistChevron() {
    TrailingChevron()
}
