/*
 * Composable that shows the rounded Person icon at a fixed 35 dp size and a fixed tint.
 */
package com.jalrirel.android.settings.ui.pages

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object SettingsPageLambda5 {

    /**
     * A null content description means accessibility services treat the icon as decorative.
     */
    @Composable
    operator fun invoke() {
        // The 35.0f size and colour value match Lambda1, 3 and 6.
        Icon(Icons.Rounded.Person, null, Modifier.size(35.dp), tint = Color(0xFF25AE4E))
    }
}
