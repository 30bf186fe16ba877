/*
 * Draws a 30dp rounded selection icon from a shared Boolean state. Reading checked.value makes
 * this composable recompose when the owner flips the value.
 */
package com.jalrirel.android.scanprep.internal.pages

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.RadioButtonUnchecked

@Composable
internal fun SelectSensorCheckedContent(
    checked: MutableState<Boolean>,
) {
    // When the value is true, it shows CheckCircle; when false, it shows RadioButtonUnchecked.
    val checkIcon = if (checked.value) {
        Icons.Rounded.CheckCircle
    } else {
        Icons.Rounded.RadioButtonUnchecked
    }
    // The tint follows the same flag: fixed green when checked, and the theme's background colour
    // when unchecked.
    Icon(
        imageVector = checkIcon,
        contentDescription = null,
        modifier = Modifier.size(30.dp),
        tint = if (checked.value) Color(0xFF25AE4E) else MaterialTheme.colorScheme.background,
    )
}
