/*
 * Composable placeholder that emits no UI when called.
 */
package com.jalrirel.android.mainactivity.misseddtc

import androidx.compose.runtime.Composable

@Composable
internal fun MissedDtcEmpty() {
    // Renders nothing.
}
