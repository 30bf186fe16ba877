/*
 * Shows the user's registered vehicles in a dialog. It switches between loading, list and
 * network-error views as the view model's state LiveData changes. The user's choice is kept in two
 * fields: a clicked Vehicle, or a flag set by the add-vehicle button. The vehicle click and both
 * buttons call dismiss, and onDismiss turns those fields into the single response passed to the
 * callback. setCallback must be called before the dialog closes for the response to reach anyone.
 * onDetach then resets the callback and the choice.
 */
package com.jalrirel.android.vehicleui.selectregisteredvehicle

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicleui.SelectRegisteredVehicleResponse
import com.jalrirel.android.vehicleui.databinding.FragmentSelectVehicleDialogBinding
import org.kodein.di.instance

class SelectRegisteredVehicleDialogFragment: DialogFragment() {
    /**
     * Callback to let you know what the user selected
     */
    interface SelectRegisteredVehicleCallback {
        fun respondedToVehicleSelect(response: SelectRegisteredVehicleResponse?)
    }

    private val diAware = bindDiAware()
    private val viewModel: VehicleSelectDialogViewModel by diAware.instance()
    private lateinit var binding: FragmentSelectVehicleDialogBinding
    /**
     * Held only in memory. When it is null, onDismiss reports nothing.
     */
    private var callback: SelectRegisteredVehicleCallback? = null
    private var selectedCreateVehicle = false
    private var vehicleSelected: Vehicle? = null


    /**
     * A selected vehicle wins over the create flag. If neither is set, as after the cancel button,
     * the response is null.
     */
    private fun getVehicleSelectResponse(): SelectRegisteredVehicleResponse? =
        vehicleSelected?.let { SelectRegisteredVehicleResponse.VehicleSelected(it) }
            ?: if (selectedCreateVehicle) SelectRegisteredVehicleResponse.CreateVehicle else null

    private fun onState(state: VehicleSelectDialogViewModel.State) {
        when (state) {
            VehicleSelectDialogViewModel.State.Loading -> setLoading()
            is VehicleSelectDialogViewModel.State.WithVehicles ->
                setShowing(state.vehicles, state.selectedVin)
            is VehicleSelectDialogViewModel.State.NetworkError -> setError()
        }
    }

    private fun setError() {
        binding.loadingView.isVisible = false
        binding.vehicleListView.isVisible = false
        binding.networkErrorView.isVisible = true
        // The retry listener is set each time the error state arrives. The view model's new states
        // then reach onState through the observer.
        binding.networkErrorView.onRetryClicked { viewModel.retryLoadVehicles() }
    }

    private fun setLoading() {
        binding.loadingView.isVisible = true
        binding.vehicleListView.isVisible = false
        binding.networkErrorView.isVisible = false
    }

    private fun setShowing(vehicles: List<Vehicle>, selectedVin: String?) {
        binding.loadingView.isVisible = false
        binding.vehicleListView.isVisible = true
        binding.networkErrorView.isVisible = false

        binding.vehicleListView.setVehicles(vehicles, selectedVin)
        // The vehicle is stored before dismiss so that onDismiss reports VehicleSelected for it.
        binding.vehicleListView.onVehicleClicked { vehicle ->
          vehicleSelected = vehicle
          dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSelectVehicleDialogBinding.inflate(inflater)

        return binding.root
    }

    override fun onDetach() {
        // Clears the callback and the choice, so a detached instance holds no listener and no
        // stale selection.
        callback = null
        vehicleSelected = null
        selectedCreateVehicle = false
        super.onDetach()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Delivered before super.onDismiss. With no callback set, the user's choice is dropped.
        callback?.respondedToVehicleSelect(getVehicleSelectResponse())
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Removing earlier observers first keeps repeated onStart calls from stacking duplicate
        // observers. Those would deliver each state more than once.
        viewModel.stateLiveData.removeObservers(this)
        viewModel.stateLiveData.observe(this) { onState(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.addVehicleButton.setOnClickListener {
            // Sets the create flag, so onDismiss reports CreateVehicle unless a vehicle was also
            // clicked.
            selectedCreateVehicle = true
            dismiss()
        }

        // Cancel leaves both fields unset, so the callback receives null.
        binding.cancelButton.setOnClickListener { dismiss() }
    }

    fun setCallback(callback: SelectRegisteredVehicleCallback) {
        this.callback = callback
    }

    companion object {
        fun newInstance(): SelectRegisteredVehicleDialogFragment =
            SelectRegisteredVehicleDialogFragment()
    }
}
