/*
 * Composable content for the button that removes the chosen image: a click passes the image
 * delegate and ImageState.None to AddLogPage_setImage.
 */
package com.jalrirel.android.logbook.pages

import androidx.compose.material3.IconButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Holds only the image delegate; each invoke draws a fresh IconButton bound to it.
 */
internal class ImageRemoveButtonContent(
    private val imageDelegate: MutableState<ImageState>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The remove lambda is rebuilt only when the delegate changes.
        val onRemoveAction: () -> Unit = remember(imageDelegate) {
            {
                AddLogPage_setImage(imageDelegate, ImageState.None)
            }
        }
        IconButton(
            onRemoveAction,
            content = `ComposableSingletons$AddLogPageKt`.INSTANCE.`getLambda$_583938562$ui_release`(),
        )
    }
}
