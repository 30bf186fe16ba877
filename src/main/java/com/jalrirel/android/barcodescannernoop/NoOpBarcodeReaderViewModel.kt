/*
 * Supplies a barcode reader view model that does nothing. Its state handling is delegated to a
 * default StatefulViewModel, and permission grants are ignored.
 */
package com.jalrirel.android.barcodescannernoop

import com.jalrirel.android.barcodescanner.BarcodeReaderViewModel
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.ralretor.ViewModel

class NoOpBarcodeReaderViewModel :
    ViewModel(),
    BarcodeReaderViewModel,
    StatefulViewModel<BarcodeReaderViewModel.State> by StatefulViewModel() {

    // do nothing
    override fun cameraPermissionGranted() {}
}
