/*
 * Renders the component library's trailing chevron with no arguments or styling of its own.
 */
package com.jalrirel.android.mainactivity.scanpage.elements

import androidx.compose.runtime.Composable
import com.jalrirel.android.componentlibrary.TrailingChevron

@Composable
fun ScanStatusTrailingChevron2() {
    TrailingChevron()
}
