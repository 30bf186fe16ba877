package com.jalrirel.android.barcodescanner.controllers

import androidx.camera.view.PreviewView
import com.jalrirel.android.barcodescanner.R
import com.jalrirel.android.barcodescanner.services.CameraManager
import com.jalrirel.android.barcodescanner.viewmodels.BarcodeReaderViewModel
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.framework.controller.emptyArguments
import org.kodein.di.Instance
import org.kodein.type.generic

/**
 * An open [BaseFragment] that shows a camera preview for reading barcodes. The owner of this fragment must implement
 * the [BarcodeReaderCallback] interface to receive its state changes.
 */
open class BarcodeReaderFragment : BaseFragment() {
	override val layoutId = R.layout.fragment_barcode_reader

	/**
	 * The view model is resolved with empty arguments.
	 */
	private val viewModel: BarcodeReaderViewModel by emptyArguments().let { arguments ->
		dependencyProvider.Instance(generic<Arguments>(), generic<BarcodeReaderViewModel>(), null) { arguments }
	}

	private val cameraManager: CameraManager by dependencyProvider.Instance(generic<CameraManager>(), null)

	/**
	 * The target is looked up on each state. An owner lacking BarcodeReaderCallback makes this
	 * throw IllegalStateException at the first delivery, not at attach.
	 */
	private fun onStateChanged(state: BarcodeReaderViewModel.State) {
		target.onBarcodeStateChanged(state)
	}

	/**
	 * Toggles the flashlight value of the camera
	 */
	fun toggleFlash() {
		cameraManager.toggleFlash()
	}

	/**
	 * This fragment, its activity or its target fragment, whichever implements [BarcodeReaderCallback], receives the
	 * barcode reader's state changes.
	 */
	private val target: BarcodeReaderCallback
		get() = (this as? BarcodeReaderCallback)
			?: (requireActivity() as? BarcodeReaderCallback)
			?: (targetFragment as? BarcodeReaderCallback)
			?: throw IllegalStateException("Owner of BarcodeReaderFragment must implement BarcodeReaderCallback")

	override fun onStart() {
		super.onStart()
		// Rebinds the preview on every start; requireView throws if the fragment has no view.
		val surfaceViewPreview = requireView().findViewById<PreviewView>(R.id.BarcodeScanner_SurfaceView)
		cameraManager.setPreviewView(surfaceViewPreview)
		// The subscription lives from start to stop, so no states reach the target while stopped,
		// and each start subscribes again.
		disposeOnStop(viewModel.stateStream.subscribe(this::onStateChanged))
	}

	/**
	 * An interface which must be implemented by the owner of the fragment in order to receive
	 * the state of the barcode reader
	 */
	interface BarcodeReaderCallback {
		/**
		 * Called when the barcode reader changes state.
		 * @param state The new state of the barcode reader
		 */
		fun onBarcodeStateChanged(state: BarcodeReaderViewModel.State)
	}

}
