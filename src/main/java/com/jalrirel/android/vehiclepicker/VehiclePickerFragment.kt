/*
 * Shows a vehicle picker that displays one of five child views (loading, network error, selection
 * list, management list or vehicle editor), chosen by the state the view model publishes through
 * LiveData. onStart subscribes to that state, and onState routes each value to a goTo method. Each
 * goTo method hides every view, reveals one, and hands it its callbacks and data. User actions
 * come back through three inner callback classes. These forward to the view model, run suspend
 * flows on the host activity, or notify the parent. The binding exists only between onCreateView
 * and onDestroyView, so each state change checks it for null first.
 */
package com.jalrirel.android.vehiclepicker

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.mainactivity.runChangeVinDetailsFlow
import com.jalrirel.android.mainactivity.runCreateVehicleFromOptionsDialogFlow
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehicle.shortDisplayName
import com.jalrirel.android.vehiclepicker.databinding.FragmentVehiclePickerBinding
import com.jalrirel.android.vehiclepicker.internal.EditingVehicleView
import com.jalrirel.android.vehiclepicker.internal.VehicleManagementListView
import com.jalrirel.android.vehiclepicker.internal.VehiclePickerViewModel
import com.jalrirel.android.vehiclepicker.internal.VehicleSelectionListView
import kotlinx.coroutines.launch
import org.kodein.di.instance

class VehiclePickerFragment : Fragment() {
    /**
     * The only event that leaves this fragment. It is implemented by the parent fragment or by the
     * host context.
     */
    interface ParentCallback {
        fun vehicleSelectedAsCurrentVehicle(vehicle: Vehicle)
    }

    private val diAware = bindDiAware()
    /**
     * Both dependencies are resolved lazily through the DI delegate on first access, not at
     * construction.
     */
    private val viewModel: VehiclePickerViewModel by diAware.instance()
    private val vehicleRepo: VehicleRepository by diAware.instance()
    private val vehicleSelectionCallbacks: VehicleSelectionCallbacks = VehicleSelectionCallbacks()
    private val vehicleManagementCallbacks: VehicleManagementCallbacks = VehicleManagementCallbacks()
    private val editVehicleCallbacks: EditingVehicleCallbacks = EditingVehicleCallbacks()

    /**
     * Null before onCreateView and after onDestroyView, so state updates outside that window leave
     * the screen untouched.
     */
    private var binding: FragmentVehiclePickerBinding? = null

    /**
     * Looked up at call time rather than cached. The parent fragment wins over the host context,
     * and if neither implements the interface, selecting a vehicle throws.
     */
    private fun getParentCallback(): ParentCallback {
        return parentFragment as? ParentCallback
                ?: context as? ParentCallback
                ?: throw IllegalStateException("Parent fragment of ${VehiclePickerFragment::class.java.name} must implement its parent callback!")
    }

    /**
     * Used for EditingVehicle states. The view is made visible at alpha 0 and then animated to 1
     * over 200 ms, so it fades in instead of popping.
     */
    private fun goToEditingVehicle(binding: FragmentVehiclePickerBinding, vehicle: Vehicle) {
        binding.setAllViewsGone()
        binding.editingVehicleView.apply {
            alpha = 0f
            visibility = View.VISIBLE
            animate()
                .alpha(1f)
                .setDuration(200L)
        }
        // Callbacks are re-attached on every state change. The instance is the same one each time,
        // created with the fragment.
        binding.editingVehicleView.setCallbacks(editVehicleCallbacks)
        binding.editingVehicleView.bindVehicle(vehicle)
    }

    /**
     * Shown instantly with no fade, unlike the three list and editor views.
     */
    private fun goToLoadingPage(binding: FragmentVehiclePickerBinding) {
        binding.setAllViewsGone()
        binding.loadingView.apply {
            visibility = View.VISIBLE
        }
    }

    private fun goToManageVehiclesList(binding: FragmentVehiclePickerBinding, vehicles: List<Vehicle>) {
        binding.setAllViewsGone()
        binding.vehicleManagementListView.apply {
            alpha = 0f
            visibility = View.VISIBLE
            animate()
                .alpha(1f)
                .setDuration(200L)
        }
        binding.vehicleManagementListView.setCallbacks(vehicleManagementCallbacks)
        binding.vehicleManagementListView.bindVehicles(vehicles)
    }

    private fun goToNetworkErrorPage(binding: FragmentVehiclePickerBinding) {
        binding.setAllViewsGone()
        binding.networkErrorView.apply {
            visibility = View.VISIBLE
        }
        // The retry listener is attached each time this page is shown. A tap asks the view model
        // to reload, and the resulting state arrives through onState.
        binding.networkErrorView.onRetryClicked {
            viewModel.retryVehicleLoad()
        }
    }

    private fun goToVehicleSelectionList(binding: FragmentVehiclePickerBinding, vehicles: List<Vehicle>) {
        binding.setAllViewsGone()
        binding.vehicleSelectionListView.apply {
            alpha = 0f
            visibility = View.VISIBLE
            animate()
                .alpha(1f)
                .setDuration(200L)
        }
        binding.vehicleSelectionListView.setCallbacks(vehicleSelectionCallbacks)
        binding.vehicleSelectionListView.bindVehicles(vehicles)
    }

    /**
     * Object states are matched by equality and data-carrying states by type, and any other state
     * is ignored. The failure dialog depends only on context, not binding, so it can appear even
     * when the view is not updated.
     */
    private fun onState(state: VehiclePickerViewModel.State) {
        if (state == VehiclePickerViewModel.State.LoadingVehicleList) {
            binding?.let { goToLoadingPage(it) }
        } else if (state == VehiclePickerViewModel.State.ErrorLoadingVehicleList) {
            binding?.let { goToNetworkErrorPage(it) }
        } else if(state is VehiclePickerViewModel.State.VehicleSelectionList) {
            binding?.let { goToVehicleSelectionList(it, state.vehicles) }
        } else if(state is VehiclePickerViewModel.State.ManageVehiclesList) {
            binding?.let { goToManageVehiclesList(it, state.vehicles) }
        } else if(state is VehiclePickerViewModel.State.EditingVehicle) {
            binding?.let { goToEditingVehicle(it, state.vehicle) }
            // The dialog appears for every EditingVehicle state that carries the flag, including a
            // repeat delivery after the observer is re-registered in onStart.
            if(state.deleteVehicleFailure) {
                context?.showErrorDeletingVehicleDialog(state.vehicle)
            }
        }
    }

    /**
     * Hides all five child views so that exactly one is visible once the caller reveals its
     * target.
     */
    private fun FragmentVehiclePickerBinding.setAllViewsGone() {
        arrayOf(
                loadingView,
                networkErrorView,
                vehicleSelectionListView,
                vehicleManagementListView,
                editingVehicleView
        ).forEach { it.visibility = View.GONE }
    }

    /**
     * Because the dialog is cancelable, dismissal by OK, back or an outside tap all reach the
     * dismiss listener and acknowledge the failure for that vehicle.
     */
    private fun Context.showErrorDeletingVehicleDialog(vehicle: Vehicle) {
        AlertDialog.Builder(this)
            .setMessage(R.string.network_error_message)
            .setPositiveButton(R.string.ok, null)
            .setCancelable(true)
            .setOnDismissListener {
                viewModel.acknowledgeDeleteVehicleFailure(vehicle)
            }
            .create()
            .show()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return FragmentVehiclePickerBinding.inflate(inflater).also {
            binding = it
        }.root
    }

    /**
     * The binding is dropped when the view is destroyed, so it never outlives its view.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // Observed with the fragment as owner and re-registered on every start. This lambda is new
        // each time, so LiveData would keep the old one too; it is removed first.
        viewModel.stateLiveData.removeObservers(this)
        viewModel.stateLiveData.observe(this) {
            onState(it)
        }
    }

    /**
     * Selecting a vehicle goes straight to the parent. Choosing to manage vehicles goes through
     * the view model, which moves the screen to the management list.
     */
    inner class VehicleSelectionCallbacks: VehicleSelectionListView.Callbacks {
        override fun vehicleSelected(vehicle: Vehicle) {
            getParentCallback().vehicleSelectedAsCurrentVehicle(vehicle)
        }

        override fun manageVehiclesSelected(vehicles: List<Vehicle>) {
            viewModel.manageVehiclesSelected(vehicles)
        }
    }

    inner class VehicleManagementCallbacks: VehicleManagementListView.Callbacks {
        override fun doneButtonClicked() {
            viewModel.doneManagingVehiclesSelected()
        }

        override fun addNewVehicleClicked(context: Context) {
            // Runs in the view's lifecycle scope, so the flow is cancelled if the view is
            // destroyed while a dialog is open.
            viewLifecycleOwner.lifecycleScope.launch {
                runAddNewVehicleFlow(context)
            }
        }

        private suspend fun runAddNewVehicleFlow(context: Context) {
            // If the context is not a MainActivityInterface, the tap silently does nothing.
            val mai = context as? MainActivityInterface ?: return
            val newVehicle = mai.runCreateVehicleFromOptionsDialogFlow(vehicleRepo)
            // A null result from the creation flow leaves the view model and the current list
            // unchanged.
            if (newVehicle != null) {
                viewModel.newVehicleAdded(newVehicle)
            }
        }

        override fun vehicleSelectedForEdit(vehicle: Vehicle) {
            viewModel.editVehicleSelected(vehicle)
        }
    }

    inner class EditingVehicleCallbacks: EditingVehicleView.Callbacks {
        override fun backButtonPressed() {
            viewModel.doneEditingVehicleSelected()
        }

        /**
         * Launched in the view's lifecycle scope like the add flow, so leaving the screen cancels
         * the pending edit.
         */
        override fun onEditMmyClicked(context: Context, vehicle: Vehicle) {
            viewLifecycleOwner.lifecycleScope.launch {
                goToEditMmyInterface(context, vehicle)
            }
        }

        private suspend fun goToEditMmyInterface(
            context: Context,
            vehicle: Vehicle
        ) {
            val mai = context as? MainActivityInterface ?: return
            // Returns early on a null result, so the view model only hears about vehicles the flow
            // actually produced.
            val newVehicle = mai.runChangeVinDetailsFlow(vehicle, vehicleRepo) ?: return
            viewModel.vehicleUpdated(newVehicle)
        }

        override fun onDeleteButtonClicked(context: Context, vehicle: Vehicle) {
            showDeleteVehicleConfirmation(context, vehicle)
        }

        /**
         * Only the positive button requests deletion. Cancel, back or an outside tap close the
         * dialog without effect. A failed delete later returns as an EditingVehicle state with the
         * failure flag set.
         */
        private fun showDeleteVehicleConfirmation(context: Context, vehicle: Vehicle) {
            val message = vehicle.toDeleteVehicleConfirmMessage(context)
            AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.yes) { _, _ ->
                    viewModel.vehicleDeleteRequested(vehicle)
                }
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(true)
                .create()
                .show()
        }

        /**
         * Builds the prompt by inserting the vehicle's short display name into the confirmation
         * string resource.
         */
        private fun Vehicle.toDeleteVehicleConfirmMessage(context: Context): String {
            return context.getString(
                R.string.delete_vehicle_confirm,
                shortDisplayName(context)
            )
        }
    }
}
