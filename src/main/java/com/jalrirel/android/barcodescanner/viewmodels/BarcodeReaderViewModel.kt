/*
 * Defines the reader's states: setting up, searching for a barcode, or a read result carrying the
 * list of barcodes found.
 */
package com.jalrirel.android.barcodescanner.viewmodels

import com.jalrirel.android.barcodescanner.services.BarcodeScanner
import com.jalrirel.android.framework.viewmodel.Stateful

interface BarcodeReaderViewModel : Stateful<BarcodeReaderViewModel.State> {
    sealed class State {
        object Setup : State()
        object SearchingForBarcode : State()
        data class BarcodeRead(val barcodes: List<BarcodeScanner.Barcode>) : State()
    }
}
