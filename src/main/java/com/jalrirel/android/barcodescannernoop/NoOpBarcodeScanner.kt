/*
 * Barcode scanner implementation that adds no behavior to the interface.
 */
package com.jalrirel.android.barcodescannernoop

import com.jalrirel.android.barcodescanner.BarcodeScanner

class NoOpBarcodeScanner : BarcodeScanner
