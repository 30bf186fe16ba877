/*
 * Barcode scanner contract, plus a runtime exception type for camera initialization failures.
 */
package com.jalrirel.android.barcodescanner

interface BarcodeScanner {

    class CameraInitException(message: String? = null, cause: Throwable? = null) :
        RuntimeException(message, cause)
}
