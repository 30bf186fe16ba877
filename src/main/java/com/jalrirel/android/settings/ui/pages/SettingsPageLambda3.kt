package com.jalrirel.android.settings.ui.pages

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.DirectionsCar
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object SettingsPageLambda3 {

    @Composable
    operator fun invoke() {
        // Unlike Lambda1 and Lambda6, the vector is not cached here. Size and colour match those.
        Icon(Icons.Rounded.DirectionsCar, null, Modifier.size(35.dp), tint = Color(0xFF25AE4E))
    }
}
