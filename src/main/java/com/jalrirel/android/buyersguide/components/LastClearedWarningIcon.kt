/*
 * Delegates entirely to the component library's WarningIcon with its default arguments.
 */
package com.jalrirel.android.buyersguide.components

import androidx.compose.runtime.Composable
import com.jalrirel.android.componentlibrary.WarningIcon

@Composable
private fun LastClearedWarningIcon() {
    WarningIcon()
}
