/*
 * Shows a dialog where the user picks a vehicle from a list, asks to create one, or cancels, and
 * reports the outcome through a callback when the dialog goes away. From onStart it observes the
 * view model's state and switches between the loading, error and list views. A list click or the
 * add button records the choice in a field and then dismisses. onDismiss turns those fields into a
 * response and hands it to the callback. setCallback must be called before dismissal, or nothing
 * is reported.
 */
package com.jalrirel.android.selectvehicle.internal

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.jalrirel.android.framework.controller.BaseDialogFragment
import com.jalrirel.android.selectvehicle.R
import com.jalrirel.android.selectvehicle.SelectVehicleUI
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.views.LoadingView
import com.jalrirel.android.views.NetworkErrorView
import org.kodein.di.instance

/**
 * Callers should go through newInstance. The public no-argument constructor lets the system
 * recreate the fragment.
 */
internal class SelectVehicleDialogFragment : BaseDialogFragment() {

    /**
     * Each getter looks the view up on every access through requireView, so reading one before
     * onCreateView or after the view is destroyed throws.
     */
    private val addVehicleButton: Button
        get() = requireView().findViewById(R.id.add_vehicle_button)
    private val cancelButton: Button
        get() = requireView().findViewById(R.id.cancel_button)
    private val loadingView: LoadingView
        get() = requireView().findViewById(R.id.loading_view)
    private val networkErrorView: NetworkErrorView
        get() = requireView().findViewById(R.id.network_error_view)
    private val vehicleListView: VehicleListView
        get() = requireView().findViewById(R.id.vehicle_list_view)

    private val viewModel: VehicleSelectDialogViewModel by dependencyProvider.instance()

    /**
     * Set by a list click just before dismiss, and read in onDismiss through
     * vehicleSelectResponse.
     */
    private var vehicleSelected: Vehicle? = null

    private var selectedCreateVehicle: Boolean = false

    /**
     * Held only in memory, not in the saved state, so a fragment recreated by the system has no
     * callback unless setCallback is called on it again.
     */
    private var callback: ResponseCallback? = null

    fun setCallback(callback: ResponseCallback) {
        this.callback = callback
    }

    /**
     * A chosen vehicle takes priority over the create flag. Cancel, the back button or a touch
     * outside the dialog set neither field, so the response is null.
     */
    private val vehicleSelectResponse: SelectVehicleUI.VehicleSelectResponse?
        get() = when {
            vehicleSelected != null -> SelectVehicleUI.VehicleSelectResponse.VehicleSelected(
                vehicleSelected!!
            )
            selectedCreateVehicle -> SelectVehicleUI.VehicleSelectResponse.CreateVehicle
            else -> null
        }

    internal interface ResponseCallback {
        fun respondedToVehicleSelect(vehicleSelectResponse: SelectVehicleUI.VehicleSelectResponse?)
    }

    /**
     * Each state shows exactly one of the three content views and hides the other two.
     */
    private fun onState(state: VehicleSelectDialogViewModel.State) {
        when (state) {
            VehicleSelectDialogViewModel.State.Loading -> {
                setLoading()
            }
            is VehicleSelectDialogViewModel.State.NetworkError -> {
                setError()
            }
            is VehicleSelectDialogViewModel.State.WithVehicles -> {
                setShowing(state.vehicles, state.selectedVin)
            }
        }
    }

    private fun setError() {
        loadingView.visibility = View.GONE
        vehicleListView.visibility = View.GONE
        networkErrorView.visibility = View.VISIBLE
        // The retry handler is set again every time an error state arrives, replacing the previous
        // one.
        networkErrorView.onRetryClicked {
            viewModel.retryLoadVehicles()
        }
    }

    private fun setLoading() {
        loadingView.visibility = View.VISIBLE
        vehicleListView.visibility = View.GONE
        networkErrorView.visibility = View.GONE
    }

    private fun setShowing(vehicles: List<Vehicle>, selectedVin: String?) {
        loadingView.visibility = View.GONE
        vehicleListView.visibility = View.VISIBLE
        networkErrorView.visibility = View.GONE
        vehicleListView.setVehicles(vehicles, selectedVin)
        // The click listener is set again on every list state. It stores the vehicle before
        // dismissing, so onDismiss can report it.
        vehicleListView.onVehicleClicked {
            vehicleSelected = it
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_select_vehicle_dialog, container, false)
    }

    /**
     * Clears the callback and the choice, so a later attach starts with no stale callback and no
     * stale answer.
     */
    override fun onDetach() {
        callback = null
        vehicleSelected = null
        selectedCreateVehicle = false
        super.onDetach()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The response is read before super.onDismiss, while the choice fields still hold the
        // user's answer.
        val vehicleSelectResponse = this.vehicleSelectResponse
        callback?.respondedToVehicleSelect(vehicleSelectResponse)
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times. Removing the old observers first keeps exactly one observer,
        // so each state change calls onState once.
        viewModel.stateLiveData.removeObservers(this)
        viewModel.stateLiveData.observe(this) { onState(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is set before dismiss because onDismiss reads it to build the CreateVehicle
        // response.
        addVehicleButton.setOnClickListener {
            selectedCreateVehicle = true
            dismiss()
        }
        cancelButton.setOnClickListener { dismiss() }
    }

    internal companion object {
        fun newInstance(): SelectVehicleDialogFragment {
            return SelectVehicleDialogFragment()
        }
    }
}
