/*
 * Close icon button that clears the attached image by setting the shared imageDelegate to
 * ImageState.None; because invoke is @Composable, the caller must construct and invoke it during
 * composition.
 */
package com.jalrirel.android.logbook.pages

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class AddLogPageClearImageButton(
    private val imageDelegate: MutableState<ImageState>
) {
    @Composable
    operator fun invoke() {

        IconButton(onClick = {
            imageDelegate.value = ImageState.None
        }) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
    }
}
