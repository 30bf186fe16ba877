package com.jalrirel.android.settings.ui.pages

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CardGiftcard
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object SettingsPageLambda1 {

    @Composable
    operator fun invoke() {
        // The "Rounded.CardGiftcard" icon. The 35.0f size and colour constant repeat in Lambda3, 5
        // and 6. Change them together to keep the row icons alike.
        Icon(Icons.Rounded.CardGiftcard, null, Modifier.size(35.dp), tint = Color(0xFF25AE4E))
    }
}
