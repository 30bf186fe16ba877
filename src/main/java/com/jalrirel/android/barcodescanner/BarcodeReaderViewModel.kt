/*
 * Barcode reader view model contract, exposing stateful access to a sealed State type.
 */
package com.jalrirel.android.barcodescanner

import com.jalrirel.android.ralretor.Stateful

interface BarcodeReaderViewModel : Stateful<BarcodeReaderViewModel.State> {

    sealed class State
}
