package com.jalrirel.android.componentlibrary

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * A label drawn as an outlined button in the primary color. It takes no click of its own: the
 * caller wraps it in a clickable surface (the buyer's guide header buttons).
 */
@Composable
fun GenericPrimaryOutlineButton(label: String, modifier: Modifier = Modifier) {
    OutlinedCard(
        modifier = modifier.padding(Dimensions.STANDARD_PADDING),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
    ) {
        Text(
            text = label,
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(horizontal = Dimensions.STANDARD_PADDING, vertical = Dimensions.SMALL_PADDING)
        )
    }
}
