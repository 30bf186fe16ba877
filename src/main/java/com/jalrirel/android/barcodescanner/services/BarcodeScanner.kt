/*
 * Defines a scanned barcode value with its box, and an exception for camera setup failures.
 */
package com.jalrirel.android.barcodescanner.services

import android.graphics.Rect

interface BarcodeScanner {
    data class Barcode(val rawValue: String, private val boundingBox: Rect)

    class CameraInitException(
        msg: String? = null,
        cause: Throwable? = null,
    ) : RuntimeException(msg, cause)
}
