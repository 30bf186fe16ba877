/*
 * Delegates entirely to the component library's CheckIcon with its default arguments.
 */
package com.jalrirel.android.buyersguide.components

import androidx.compose.runtime.Composable
import com.jalrirel.android.componentlibrary.CheckIcon

@Composable
private fun LastClearedCheckIcon() {
    CheckIcon()
}
