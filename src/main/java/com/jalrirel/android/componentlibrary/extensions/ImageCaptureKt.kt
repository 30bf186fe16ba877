package com.jalrirel.android.componentlibrary.extensions

/**
 * Holds the camera and gallery actions for taking or uploading photos.
 *
 * Obtained via [rememberImageCapture].
 *
 * @property takePhoto Triggers camera capture. Handles permission checks internally.
 * @property uploadPhoto Opens the gallery for image selection.
 */
data class ImageCapture(
    val takePhoto: () -> Unit,
    val uploadPhoto: () -> Unit,
)
