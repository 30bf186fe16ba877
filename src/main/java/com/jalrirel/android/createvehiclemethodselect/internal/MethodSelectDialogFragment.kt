/*
 * Shows a dialog that lets the user pick how to create a vehicle and reports the pick to one
 * ResultListener. Each time the dialog starts, it asks the view model to reload and then renders
 * every State the view model emits: the method list, a follow-up question about scanning, or
 * nothing while loading. Button clicks only call into the view model, which answers with a new
 * State. A MethodSelectComplete state stores the method and dismisses the dialog, and the listener
 * is called on dismissal, so setListener must run before then or the result is dropped.
 */
package com.jalrirel.android.createvehiclemethodselect.internal

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.LinearLayoutCompat
import com.jalrirel.android.createvehiclemethodselect.R
import com.jalrirel.android.createvehiclemethodselect.SelectCreateVehicleMethodUI
import com.jalrirel.android.framework.controller.BaseDialogFragment
import org.kodein.di.instance

internal class MethodSelectDialogFragment : BaseDialogFragment() {
    interface ResultListener {
        fun onDialogComplete(method: SelectCreateVehicleMethodUI.VehicleCreateMethod?)
    }

    /**
     * Kept only in memory; while it is unset, onDismiss reports nothing.
     */
    private var resultListener: ResultListener? = null
    /**
     * Set only when a MethodSelectComplete state arrives, and read in onDismiss.
     */
    private var selectedCreateMethod: SelectCreateVehicleMethodUI.VehicleCreateMethod? = null

    fun setListener(listener: ResultListener) {
        this.resultListener = listener
    }

    private val viewModel: MethodSelectDialogViewModel by dependencyProvider.instance()

    /**
     * Each of these getters looks the view up again on every access. requireView throws if one is
     * used before onCreateView returns or after the view is destroyed.
     */
    private val methodSelectLayout: LinearLayoutCompat get() = requireView().findViewById<LinearLayoutCompat>(R.id.initial_create_method_layout)
    private val registeredSensorButton: Button get() = requireView().findViewById<Button>(R.id.registered_sensor_button)
    private val newSensorButton: Button get() = requireView().findViewById<Button>(R.id.existing_sensor_button)
    private val manuallyWithVinButton: Button get() = requireView().findViewById<Button>(R.id.manually_with_vin_button)

    private val shouldScanLayout: LinearLayoutCompat get() = requireView().findViewById<LinearLayoutCompat>(R.id.should_scan_layout)
    private val shouldScanOkButton: Button get() = requireView().findViewById<Button>(R.id.should_scan_ok_button)
    private val shouldScanScanNowButton: Button get() = requireView().findViewById<Button>(R.id.should_scan_scan_now_button)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_fragment_vehicle_create_method_select, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Reports null when the dialog is dismissed before a method was chosen
        resultListener?.onDialogComplete(selectedCreateMethod)
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Resets the state to Loading and fetches the sensors again, so the option list is rebuilt
        // every time the dialog starts.
        viewModel.onDialogShown()
        // Removing the old observers first keeps a repeated onStart from stacking observers. The
        // new observer receives the latest State right away.
        viewModel.stateLiveData.removeObservers(this)
        viewModel.stateLiveData.observe(this) { state -> onState(state) }
    }

    private fun onState(state: MethodSelectDialogViewModel.State) {
        when (state) {
            MethodSelectDialogViewModel.State.Loading -> {}
            MethodSelectDialogViewModel.State.AskingShouldScan -> showShouldScanLayout()

            is MethodSelectDialogViewModel.State.ShowingCreationOptions -> {
                showMethodSelectLayout(state.showExistingSensorOption)
            }

            is MethodSelectDialogViewModel.State.MethodSelectComplete -> {
                onMethodSelected(state.method)
            }
        }
    }

    private fun showMethodSelectLayout(showExistingSensorOption: Boolean) {
        methodSelectLayout.visibility = View.VISIBLE
        // The registered-sensor button is only ever hidden here; nothing in this class makes it
        // visible again.
        if (!showExistingSensorOption) {
            registeredSensorButton.visibility = View.GONE
        }
        registeredSensorButton.setOnClickListener { viewModel.registeredSensorSelected() }
        newSensorButton.setOnClickListener { viewModel.newSensorSelected() }
        manuallyWithVinButton.setOnClickListener { viewModel.manuallyWithVinSelected() }

        // Only one of the two layouts is visible at a time, and showShouldScanLayout does the
        // reverse.
        shouldScanLayout.visibility = View.GONE
    }

    private fun showShouldScanLayout() {
        shouldScanOkButton.setOnClickListener { viewModel.answeredDontScan() }

        shouldScanLayout.visibility = View.VISIBLE
        shouldScanScanNowButton.setOnClickListener { viewModel.answeredShouldScan() }

        methodSelectLayout.visibility = View.GONE
    }

    /**
     * dismiss triggers onDismiss, which passes the stored method to the listener.
     */
    private fun onMethodSelected(method: SelectCreateVehicleMethodUI.VehicleCreateMethod) {
        selectedCreateMethod = method
        dismiss()
    }
}
