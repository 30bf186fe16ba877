/*
 * Kodein DI module that binds the barcode reader view model, scanner and camera manager interfaces
 * to their no-op implementations.
 */
package com.jalrirel.android.barcodescannernoop

import com.jalrirel.android.barcodescanner.BarcodeReaderViewModel
import com.jalrirel.android.barcodescanner.BarcodeScanner
import com.jalrirel.android.barcodescanner.CameraManager
import com.jalrirel.android.extensions.viewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.provider

val NoOpBarcodeScannerModule = DI.Module("NoOpBarcodeScannerModule") {
    // Activity-scoped view model; coroutines are started on creation.
    bind<BarcodeReaderViewModel>() with viewModel {
        NoOpBarcodeReaderLegacyViewModel()
    }
    // Provider bindings build a new instance on each retrieval, so nothing is cached or shared
    // between injection sites.
    bind<BarcodeScanner>() with provider { NoOpBarcodeScanner() }
    bind<CameraManager>() with provider { NoOpCameraManager() }
}
