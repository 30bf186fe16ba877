/*
 * Wraps SensorRequiredContent in the component library's ScrollableColumn, inset by the caller's
 * padding. That column's content lambda supplies the ColumnScope receiver that
 * SensorRequiredContent requires.
 */
package com.jalrirel.android.scanprep.internal.pages

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalrirel.android.componentlibrary.ScrollableColumn

@Composable
internal fun SensorRequiredScrollable(paddingValues: PaddingValues) {
    ScrollableColumn(
        modifier = Modifier.padding(paddingValues),
        content = { SensorRequiredContent() },
    )
}
