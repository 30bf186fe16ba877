/*
 * Draws a 30 dp upload icon in the theme's onSurface colour, next to a dropdown menu whose
 * visibility follows the shared expanded flag. The menu has two entries: one calls
 * imageCapture.takePhoto and the other calls imageCapture.uploadPhoto. Nothing in this class sets
 * expanded to true, so whoever owns that state opens the menu.
 */
package com.jalrirel.android.logbook.pages

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.FileUpload
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.GenericDropdownMenu
import com.jalrirel.android.componentlibrary.PopupMenuItem
import com.jalrirel.android.componentlibrary.extensions.ImageCapture
import com.jalrirel.android.logbook.R
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.rounded.PhotoLibrary

// Upload icon with a dropdown offering to take or upload a photo.
internal class AddLogPageMenuContent(
    private val expanded: MutableState<Boolean>,
    private val imageCapture: ImageCapture,
) {
    @Composable
    operator fun invoke() {
        // The content description is null, so accessibility services treat the icon as decorative.
        Icon(
            Icons.Rounded.FileUpload,
            null,
            Modifier.size(30.dp),
            MaterialTheme.colorScheme.onSurface
        )
        // Each item's action is remembered with imageCapture as its key, so its lambda is rebuilt
        // only when a different ImageCapture arrives. The list itself is built again on every
        // recomposition.
        GenericDropdownMenu(
            expanded,
            listOf(
                PopupMenuItem(
                    stringResource(R.string.take_photo),
                    remember(imageCapture) {
                        { imageCapture.takePhoto() }
                    },
                    Icons.Filled.PhotoCamera
                ),
                PopupMenuItem(
                    stringResource(R.string.upload_photo),
                    remember(imageCapture) {
                        { imageCapture.uploadPhoto() }
                    },
                    Icons.Rounded.PhotoLibrary
                )
            )
        )
    }
}
