/*
 * Adapts takePhoto to a no-argument callback bound to one ImageCapture instance.
 */
package com.jalrirel.android.repairtools.aimechanic.ui.pages

import com.jalrirel.android.componentlibrary.extensions.ImageCapture

private class TakePhotoAction(
    private val imageCapture: ImageCapture
) : () -> Unit {
    override fun invoke() {
        takePhoto(imageCapture)
    }
}
