/*
 * Renders a vehicle drawer, switching between a loading indicator, the vehicle list and a network
 * error view according to states the view model emits while the fragment is started. Retry,
 * vehicle clicks and the add button are forwarded to the view model, and selecting or adding a
 * vehicle also closes the hosting activity's drawers. Long-click editing and the add button are
 * wired up only when the state permits editing and creating.
 */
package com.jalrirel.android.main.vehiclelistdrawer

import android.view.View
import android.widget.Button
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.vehicle.VehicleListView
import com.jalrirel.android.views.LoadingView
import com.jalrirel.android.views.NetworkErrorView
import com.jalrirel.two.R

class VehicleListDrawerFragment : BaseFragment() {
    override val layoutId = R.layout.fragment_vehicle_list_drawer

    private val viewModel by bindViewModel<VehicleListDrawerViewModel>()

    /**
     * Each getter looks the view up again through requireView, so these are usable only while the
     * fragment has a view and throw otherwise.
     */
    private val loadingView: LoadingView get() = requireView().findViewById(R.id.fragment_vehicle_list_drawer_loading_view)
    private val vehicleListView: VehicleListView get() = requireView().findViewById(R.id.fragment_vehicle_list_drawer_list)
    private val networkErrorView: NetworkErrorView get() = requireView().findViewById(R.id.fragment_vehicle_list_drawer_network_error)
    private val createVehicleButton: Button get() = requireView().findViewById(R.id.fragment_vehicle_list_drawer_add)

    override fun onStart() {
        super.onStart()

        // Subscribing in onStart and disposing on stop means states render only while started, and
        // every restart subscribes afresh.
        disposeOnStop(viewModel.stateStream
            .subscribe(::onState))
    }

    private fun onState(newState: VehicleListDrawerViewModel.State) {
        when (newState) {
            VehicleListDrawerViewModel.State.Loading -> setLoading()
            is VehicleListDrawerViewModel.State.WithVehicles -> setShowing(newState)
            is VehicleListDrawerViewModel.State.NetworkError -> setError()
        }
    }

    private fun setError() {
        loadingView.visibility = View.GONE
        vehicleListView.visibility = View.GONE
        networkErrorView.visibility = View.VISIBLE
        networkErrorView.onRetryClicked {
            viewModel.retryLoadVehicles()
        }
    }

    /**
     * The add button's visibility is left untouched here and in setError, so it keeps whatever
     * setShowing last set.
     */
    private fun setLoading() {
        loadingView.visibility = View.VISIBLE
        vehicleListView.visibility = View.GONE
        networkErrorView.visibility = View.GONE
    }

    private fun setShowing(state: VehicleListDrawerViewModel.State.WithVehicles) {
        loadingView.visibility = View.GONE
        vehicleListView.visibility = View.VISIBLE
        networkErrorView.visibility = View.GONE

        vehicleListView.setVehicles(state.vehicles, state.selectedVin)
        vehicleListView.onVehicleClicked {
            viewModel.onVehicleSelected(it)
            closeDrawers()
        }
        if (state.canEditAndCreate) {
            vehicleListView.onVehicleLongClicked {
                viewModel.editVehicle(it)
            }
            createVehicleButton.visibility = View.VISIBLE
            createVehicleButton.setOnClickListener {
                viewModel.addVehicle()
                closeDrawers()
            }
        } else {
            // An empty handler replaces a long-click listener installed by an earlier state that
            // allowed editing, since listeners persist between states.
            vehicleListView.onVehicleLongClicked { }
            createVehicleButton.visibility = View.GONE
        }
    }

    private fun closeDrawers() {
        (activity as? MainActivity)?.closeDrawers()
    }
}
