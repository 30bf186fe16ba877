package com.jalrirel.android.settings.ui.pages

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Language
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Same shape as Lambda1. Only the icon differs.
 */
internal object SettingsPageLambda6 {

    @Composable
    operator fun invoke() {
        // The "Rounded.Language" icon. Size and colour match Lambda1, 3 and 5 so the icons line up.
        Icon(Icons.Rounded.Language, null, Modifier.size(35.dp), tint = Color(0xFF25AE4E))
    }
}
