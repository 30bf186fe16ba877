/*
 * Provides a barcode-reader fragment for sensor QR codes. It shows the flash button once the
 * reader starts searching. When a barcode is read, it passes the first barcode's raw value to a
 * parent implementing SensorQrCodeFragmentParent.
 */
package com.jalrirel.android.sensor.ui.addsensor.internal

import android.os.Bundle
import android.view.View

import com.jalrirel.android.barcodescanner.controllers.BarcodeReaderFragment
import com.jalrirel.android.barcodescanner.viewmodels.BarcodeReaderViewModel
import com.jalrirel.two.R

class SensorQrCodeFragment : BarcodeReaderFragment(), BarcodeReaderFragment.BarcodeReaderCallback {

    override val layoutId: Int = R.layout.fragment_sensor_qr_code

    private val flashButton get() = requireView().findViewById<View>(R.id.flash_button)
    /**
     * Resolved on every access, checking the activity first and then the parent fragment; throws
     * if neither implements the interface.
     */
    private val listener get() = activity as? SensorQrCodeFragmentParent
        ?: parentFragment as? SensorQrCodeFragmentParent
        ?: throw IllegalStateException("Parent must implement SensorQrCodeFragmentParent!")

    override fun onBarcodeStateChanged(state: BarcodeReaderViewModel.State) {
        when (state) {
            BarcodeReaderViewModel.State.Setup -> Unit
            // Setup leaves the flash button untouched; it becomes visible only in the searching
            // state.
            BarcodeReaderViewModel.State.SearchingForBarcode -> flashButton.visibility = View.VISIBLE
            is BarcodeReaderViewModel.State.BarcodeRead -> {
                // Only the first barcode is used, and an empty list or a null rawValue yields "",
                // so the parent always gets a non-null string.
                listener.onQrScanned(state.barcodes.firstOrNull()?.rawValue ?: "")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clicking toggles the flash through toggleFlash.
        flashButton.setOnClickListener { toggleFlash() }
    }

    interface SensorQrCodeFragmentParent {
        fun onQrScanned(code: String)
    }

    ///
    //// Factory
    ///////////

    companion object {
        fun newInstance(): SensorQrCodeFragment = SensorQrCodeFragment()
    }
}
