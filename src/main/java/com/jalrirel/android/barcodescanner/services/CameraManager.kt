/*
 * Contract for attaching a camera preview surface and toggling the flash.
 */
package com.jalrirel.android.barcodescanner.services

import androidx.camera.view.PreviewView

interface CameraManager {
    fun setPreviewView(previewView: PreviewView)
    fun toggleFlash()
}
