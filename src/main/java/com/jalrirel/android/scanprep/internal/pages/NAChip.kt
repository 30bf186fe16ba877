/*
 * Draws a small rounded label with the not-applicable string from resources.
 */
package com.jalrirel.android.scanprep.internal.pages

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.scanprep.R

/**
 * The small "N/A" chip at the end of a help checklist row.
 */
@Composable
internal fun NAChip() {
    // Corners of 8dp and the theme's surfaceVariant colour set the chip apart from the row it sits
    // in.
    Surface(shape = RoundedCornerShape(8.dp), color = MaterialTheme.colorScheme.surfaceVariant) {
        // Padding of 8dp at the sides and 2dp above and below keeps the chip small.
        Text(stringResource(R.string.not_applicable_chip), modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp))
    }
}
