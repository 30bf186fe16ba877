/*
 * Hosts a camera barcode reader view. On start, it hands the layout's preview surface to the
 * injected camera manager and subscribes to the view model's state stream until stop. Each state
 * is passed to whichever owner implements the callback, and a state reporting missing camera
 * permission starts a permission request. The launcher for that request is registered during
 * onCreate, and a granted result is reported back to the view model, which can then emit new
 * states through the same stream.
 */
package com.jalrirel.android.barcodescanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher

import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.barcodescanner.BarcodeReaderViewModel.State.BarcodeReaderUnavailable.Reason.NO_PERMISSIONS
import com.jalrirel.android.extensions.OnCreateLazyInitLifecycleObserver
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.permissions.PermissionClient
import com.jalrirel.android.permissions.getCameraPermissionLauncher
import com.jalrirel.android.permissions.requestCameraPermissions

import org.kodein.di.instance

open class BarcodeReaderFragment : BaseFragment() {

    private val viewModel: BarcodeReaderViewModel by dependencyProvider.instance<Map<String, Any>, BarcodeReaderViewModel>(
        arg = emptyPrimitiveArgs()
    )
    private val cameraManager: CameraManager by dependencyProvider.instance()
    private val permissionClient: PermissionClient by dependencyProvider.instance()

    // Created lazily, but forced during onCreate so the launcher is registered in time
    private val cameraPermissionLauncher: ActivityResultLauncher<String> by lazy {
        // Only a grant is forwarded. A denial is dropped here, but any later NO_PERMISSIONS state
        // from the stream asks again.
        getCameraPermissionLauncher(permissionClient, this) { granted ->
            if (granted) viewModel.cameraPermissionGranted()
        }
    }.also { lifecycle.addObserver(OnCreateLazyInitLifecycleObserver(it)) }

    interface BarcodeReaderCallback {
        fun onBarcodeStateChanged(state: BarcodeReaderViewModel.State)
    }

    /**
     * This is resolved on every access, in this order: the fragment itself (a subclass may
     * implement the callback), then the host activity, then the target fragment. requireActivity
     * throws if the fragment is detached, and if none of the three implements the callback it
     * throws IllegalStateException.
     */
    private val target: BarcodeReaderCallback
        get() = (this as? BarcodeReaderCallback)
            ?: (requireActivity() as? BarcodeReaderCallback)
            ?: (targetFragment as? BarcodeReaderCallback)
            ?: throw IllegalStateException("Owner of BarcodeReaderFragment must implement BarcodeReaderCallback")

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_barcode_reader, container, false)
    }

    override fun onStart() {
        super.onStart()

        cameraManager.setPreviewView(requireView().findViewById(R.id.BarcodeScanner_SurfaceView))

        viewModel.stateStream.subscribe { state ->
            onStateChanged(state)
        }.disposeOnStop()
    }

    private fun onStateChanged(state: BarcodeReaderViewModel.State) {
        // The owner sees every state, including the permission error, before the request is
        // launched.
        target.onBarcodeStateChanged(state)
        if (state.isPermissionError()) {
            cameraPermissionLauncher.requestCameraPermissions()
        }
    }

    fun toggleFlash() {
        cameraManager.toggleFlash()
    }

    /**
     * A null state or any other state gives false. Only BarcodeReaderUnavailable with reason
     * NO_PERMISSIONS counts.
     */
    private fun BarcodeReaderViewModel.State?.isPermissionError() : Boolean {
        return this is BarcodeReaderViewModel.State.BarcodeReaderUnavailable
                && this.reason == NO_PERMISSIONS
    }
}
