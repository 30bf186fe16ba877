package com.jalrirel.android.mainactivity.scanpage.elements

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Needs a Column parent through its ColumnScope receiver, and only forwards to
 * RenlaNexContent.
 */
@Composable
fun ColumnScope.RenlaNexSlot(
) {
    RenlaNexContent()
}
