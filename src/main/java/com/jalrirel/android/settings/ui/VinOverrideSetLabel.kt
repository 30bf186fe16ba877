/*
 * Shows the fixed, untranslated text "Set VIN Override" as a Material 3 Text.
 */
package com.jalrirel.android.settings.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object VinOverrideSetLabel {
    @Composable
    operator fun invoke() = Text("Set VIN Override")
}
