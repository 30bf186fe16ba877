/*
 * Draws only the shared trailing chevron, taking no parameters and adding nothing else.
 */
package com.jalrirel.android.buyersguide.pages

import androidx.compose.runtime.Composable
import com.jalrirel.android.componentlibrary.TrailingChevron

@Composable
fun VehiclePickerChevronContent() {
    TrailingChevron()
}
