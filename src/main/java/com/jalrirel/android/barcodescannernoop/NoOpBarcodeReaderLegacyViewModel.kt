/*
 * Barcode reader view model that adds nothing of its own; state handling is delegated to the
 * object that StatefulViewModel() returns, which is created anew for each instance.
 */
package com.jalrirel.android.barcodescannernoop

import com.jalrirel.android.barcodescanner.BarcodeReaderViewModel
import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.StatefulViewModel

class NoOpBarcodeReaderLegacyViewModel :
    LegacyViewModel(),
    BarcodeReaderViewModel,
    StatefulViewModel<BarcodeReaderViewModel.State> by StatefulViewModel()
