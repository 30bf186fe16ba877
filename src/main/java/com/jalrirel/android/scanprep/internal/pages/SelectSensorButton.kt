/*
 * An icon button holds a local checked flag, and each click flips that flag.
 * SelectSensorCheckedContent reads the flag and redraws whenever it changes.
 */
package com.jalrirel.android.scanprep.internal.pages

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
internal fun SelectSensorButton() {
    // The flag starts false, and remember keeps it across recompositions.
    val checked = remember { mutableStateOf(false) }
    IconButton(onClick = { checked.value = !checked.value }) {
        SelectSensorCheckedContent(checked)
    }
}
