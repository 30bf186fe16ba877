/*
 * Shows a vehicle picker driven by a view model: subscriptions made in onStart feed State values
 * to onState, which swaps between loading, list and network-error views, and Event values to
 * onEvent. List taps, add clicks and retry clicks go back to the view model. A VehicleDetermined
 * event stores the vehicle and dismisses the dialog, and onDismiss then hands that vehicle, or
 * null, to whichever parent the listener getter resolves.
 */
package com.jalrirel.android.vehicle.vehicleselect

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.jalrirel.android.VehicleListView
import com.jalrirel.android.VehicleNetworkIssueView
import com.jalrirel.android.framework.controller.BaseDialogFragment
import com.jalrirel.android.vehicleapi.models.Vehicle
import com.jalrirel.android.vehicleselect.viewmodels.VehicleSelectDialogViewModel
import com.jalrirel.android.vehicleselect.viewmodels.VehicleSelectDialogViewModel.Event
import com.jalrirel.android.vehicleselect.viewmodels.VehicleSelectDialogViewModel.State
import com.jalrirel.android.views.LoadingView
import com.jalrirel.two.R

class SelectVehicleDialogFragment : BaseDialogFragment() {

    private var manuallySetListener: SelectVehicleDialogFragmentParent? = null

    /**
     * Resolved on every read, in order: the listener from setParentListener, then the context,
     * then the parent fragment. If none of them implements the interface, the getter throws, and
     * that happens inside onDismiss.
     */
    private val listener: SelectVehicleDialogFragmentParent
        get() = manuallySetListener ?: (context as? SelectVehicleDialogFragmentParent)
        ?: (parentFragment as? SelectVehicleDialogFragmentParent)
        ?: throw IllegalStateException("SelectVehicleDialogFragmentParent not set!")

    /**
     * Stays null until a VehicleDetermined event arrives, so closing the dialog with the cancel
     * button reports null.
     */
    private var selectedVehicle: Vehicle? = null

    /**
     * Each view getter runs a fresh findViewById on requireView(), so these getters work only
     * while the fragment's view exists.
     */
    private val vehicleListView: VehicleListView
        get() = requireView().findViewById(R.id.vehicle_list_view)

    private val loadingView: LoadingView
        get() = requireView().findViewById(R.id.loading_view)

    private val networkErrorView: VehicleNetworkIssueView
        get() = requireView().findViewById(R.id.vehicle_network_issue_view)

    private val cancelButton: Button
        get() = requireView().findViewById(R.id.vehicle_selection_cancel_button)

    private val addVehicleButton: Button
        get() = requireView().findViewById(R.id.vehicle_selection_add_button)

    private val viewModel: VehicleSelectDialogViewModel by bindViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_select_vehicle_dialog, container, false)

    override fun onDetach() {
        // Cleared on detach so no reference to that parent is kept; later reads fall back to the
        // context or the parent fragment.
        manuallySetListener = null
        super.onDetach()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, from setResultVehicle or from the cancel button, and reports
        // whatever selectedVehicle holds at that moment.
        listener.selectedVehicleFromDialog(selectedVehicle)
        super.onDismiss(dialog)
    }

    private fun onEvent(event: Event) {
        when (event) {
            is Event.VehicleDetermined -> {
                setResultVehicle(event.vehicle)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        disposeOnStop(
            viewModel.stateStream.subscribe { state ->
                onState(state)
            }
        )
        disposeOnStop(
            viewModel.eventStream.subscribe { event ->
                onEvent(event)
            }
        )
    }

    private fun onState(state: State) {
        when (state) {
            // Each branch sets all three views, so exactly one of loading, list or error is
            // visible.
            State.Loading -> setLoading()
            is State.WithVehicles -> {
                setShowing(state.vehicles, state.selectedVin)
            }
            is State.NetworkError -> {
                setError()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addVehicleButton.setOnClickListener {
            viewModel.addVehicleClicked()
        }
        cancelButton.setOnClickListener {
            dismiss()
        }
    }

    private fun setError() {
        loadingView.isGone = true
        vehicleListView.isGone = true
        networkErrorView.isVisible = true
        networkErrorView.setMessage(R.string.vehicle_list_network_error_message)
        // Registered again on each NetworkError state; the retry is left to the view model.
        networkErrorView.onRetryClicked {
            viewModel.retryLoadVehicles()
        }
    }

    private fun setLoading() {
        loadingView.isVisible = true
        vehicleListView.isGone = true
        networkErrorView.isGone = true
    }

    fun setParentListener(parent: SelectVehicleDialogFragmentParent) {
        // So like if this one is specifically set, it supercedes the one you get off the context?
        this.manuallySetListener = parent
    }

    private fun setResultVehicle(selectedVehicle: Vehicle?) {
        // Stored before dismiss() because onDismiss reads this field to report the result.
        this.selectedVehicle = selectedVehicle
        dismiss()
    }

    private fun setShowing(vehicles: List<Vehicle>, selectedVin: String?) {
        loadingView.isGone = true
        vehicleListView.isVisible = true
        networkErrorView.isGone = true
        logger.d("Here is the list of vehicles put into the dialog fragment", vehicles)
        vehicleListView.setVehicles(vehicles, selectedVin)
        // Re-registered on every WithVehicles state; taps go to the view model, which answers with
        // a VehicleDetermined event.
        vehicleListView.onVehicleClicked { vehicle ->
            viewModel.onVehicleSelected(vehicle)
        }
    }

    interface SelectVehicleDialogFragmentParent {
        fun selectedVehicleFromDialog(vehicle: Vehicle?)
    }

    companion object {
        /**
         * Takes no arguments; the parent is attached later with setParentListener or found through
         * the context or the parent fragment.
         */
        fun newInstance(): SelectVehicleDialogFragment {
            return SelectVehicleDialogFragment()
        }
    }
}
