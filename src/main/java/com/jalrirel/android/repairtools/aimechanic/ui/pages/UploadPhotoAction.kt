/*
 * Adapts uploadPhoto to a no-argument callback bound to one ImageCapture instance.
 */
package com.jalrirel.android.repairtools.aimechanic.ui.pages

import com.jalrirel.android.componentlibrary.extensions.ImageCapture

private class UploadPhotoAction(
    private val imageCapture: ImageCapture
) : () -> Unit {
    override fun invoke() {
        uploadPhoto(imageCapture)
    }
}
