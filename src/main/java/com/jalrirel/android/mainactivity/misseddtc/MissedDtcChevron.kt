package com.jalrirel.android.mainactivity.misseddtc

import androidx.compose.runtime.Composable
import com.jalrirel.android.componentlibrary.TrailingChevron

/** Trailing chevron with the default color. */
@Composable
internal fun MissedDtcChevron() {
    // Passes no arguments, so every TrailingChevron default applies.
    TrailingChevron()
}
