/*
 * Lets the user type or scan a sensor code and submit it before moving on to sensor-head
 * selection. On each start it copies the code from the view model's entering-code state into the
 * field. It then either shows an embedded QR reader child fragment or focuses the field, depending
 * on that state's qrOptionOn. The child sends scans back through onQrScanned, which fills the
 * field and closes the reader once the text is valid. Both the keyboard action and the next button
 * go through submitCode, which validates, hides the keyboard, passes the value to the view model
 * and navigates.
 */
package com.jalrirel.android.sensor.ui.addsensor.internal

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.commitNow
import androidx.navigation.fragment.findNavController
import com.jalrirel.android.extensions.hideKeyboard
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.two.R

internal class EnterSensorCodeFragment : BaseFragment(), SensorQrCodeFragment.SensorQrCodeFragmentParent {

    private val engagement: AddSensorEngagement by bindEventTracking()
    private val viewModel: AddSensorViewModel by bindViewModel()

    /**
     * Each of these views is looked up on every access through requireView, so they can only be
     * read while the fragment has a view.
     */
    private val sensorEditText: SensorCodeEditText
        get() = requireView().findViewById(R.id.fragment_enter_sensor_code_sensor_edit_text)
    private val nextButton: Button
        get() = requireView().findViewById(R.id.fragment_enter_sensor_code_next_button)
    private val qrCodeFragmentContainer: FrameLayout
        get() = requireView().findViewById(R.id.fragment_enter_sensor_code_qr_code_fragment_container)

    override val layoutId: Int
        get() = R.layout.fragment_enter_sensor_code

    /**
     * One reader instance is created on first use and reused every time the reader is shown or
     * hidden.
     */
    private val qrCodeFragment by lazy { SensorQrCodeFragment.newInstance() }

    /**
     * Returns null for any other view model state, so both onStart helpers then do nothing.
     */
    private fun getEnteringCodeState(viewModel: AddSensorViewModel): AddSensorViewModel.State.EnteringInformation.EnteringCode?
        = viewModel.currentState as? AddSensorViewModel.State.EnteringInformation.EnteringCode

    private fun activateQrReader() {
        qrCodeFragmentContainer.isVisible = true
        // Adding the same fragment instance a second time would fail, so an already added reader
        // is only made visible again.
        if (qrCodeFragment.isAdded) return
        // commitNow applies the transaction synchronously, so the reader is attached before this
        // method returns.
        childFragmentManager.commitNow {
            add(R.id.fragment_enter_sensor_code_qr_code_fragment_container, qrCodeFragment, "qrReader")
        }
    }

    private fun deactivateQrReader() {
        qrCodeFragmentContainer.isVisible = false
        childFragmentManager.commitNow {
            remove(qrCodeFragment)
        }
    }

    private fun turnOnQrIfNeeded() {
        val state = getEnteringCodeState(viewModel) ?: return
        if (state.qrOptionOn) activateQrReader()
        else sensorEditText.requestFocus()
    }

    private fun setInitialSensorCode() {
        val state = getEnteringCodeState(viewModel) ?: return
        sensorEditText.setText(state.sensorCode)
    }

    override fun onStart() {
        super.onStart()

        // The code is set before the QR decision so that focus, when requested, lands on an
        // already filled field.
        setInitialSensorCode()
        turnOnQrIfNeeded()
    }

    override fun onResume() {
        super.onResume()

        engagement.viewedAddSensorCodePage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Soft keyboard actions usually arrive with a null event, which counts as a submit. A
        // hardware Enter submits on key down and ignores the matching key up. Returning true
        // consumes every action.
        sensorEditText.setOnEditorActionListener { _, _, event -> if (event?.action != KeyEvent.ACTION_UP) submitCode(); true }
        nextButton.setOnClickListener { submitCode() }
    }

    private fun submitCode() {
        // Invalid text shows its error and stops here, leaving the view model and navigation
        // untouched.
        if (!sensorEditText.validateWithError()) return

        hideKeyboard()
        // The view model gets the code before navigating, so the next screen can read it.
        viewModel.onCodeEntered(sensorEditText.requireValidValue())
        findNavController().navigate(R.id.action_enterSensorCode_to_selectSensorHead)
    }

    override fun onQrScanned(code: String) {
        sensorEditText.setText(code)

        // An invalid scan stays in the field and leaves the reader open for another try.
        if (sensorEditText.isTextValid())
            deactivateQrReader()
    }
}
