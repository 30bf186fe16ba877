/*
 * Hosts the shop picker screen, with a child list fragment and a child map fragment under a
 * toolbar. On each start it subscribes to the view model's event stream and routes every event
 * through onEvent. Picker events show exit dialogs or a toast, or navigate to the details screen.
 * Map and list events are forwarded to the matching child fragment.
 */
package com.jalrirel.android.findmechanic.ui.picker

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import org.kodein.di.instance
import com.jalrirel.android.findmechanic.FindMechanicEngagement
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.framework.controller.getAllArguments
import com.jalrirel.two.R
import androidx.appcompat.app.AppCompatActivity

class ShopPickerFragment : BaseFragment() {

    // Anonymous type references keep the generic arguments for the dependency lookup
    val viewModel: ShopPickerViewModel by dependencyProvider.instance(fArg = { getAllArguments() })

    val engagement: FindMechanicEngagement by dependencyProvider.instance()

    /**
     * This is looked up on each access, and the cast throws if the child with this id is missing
     * or is another type.
     */
    val listFragment: ShopPickerListFragment
        get() = childFragmentManager.findFragmentById(R.id.listFragment) as ShopPickerListFragment

    val mapFragment: ShopPickerMapFragment
        get() = childFragmentManager.findFragmentById(R.id.mapFragment) as ShopPickerMapFragment

    val toolbar: Toolbar
        get() = requireView().findViewById(R.id.toolbar)

    override val layoutId: Int
        get() = R.layout.fragment_find_mechanic_picker

    /**
     * The toolbar is read from the view, so this needs the view to exist and the activity to be a
     * AppCompatActivity.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        requireActivity().invalidateOptionsMenu()
    }

    /**
     * Picker events are handled here, while map and list events go to child fragments that must
     * already exist in the child fragment manager.
     */
    fun onEvent(event: ShopPickerViewModel.Event) {
        when (event) {
            is ShopPickerViewModel.Event.Picker -> when (event) {
                ShopPickerViewModel.Event.Picker.VehicleNotSupported -> {
                    showVehicleNotSupportedDialog()
                }
                ShopPickerViewModel.Event.Picker.ErrorLoadingShops -> {
                    showErrorMessage()
                }
                ShopPickerViewModel.Event.Picker.NoShopsAvailable -> {
                    showNoShopsAvailableDialog()
                }
                is ShopPickerViewModel.Event.Picker.NavigateToScheduleService -> {
                    val builder = ArgumentsBuilder()
                    // The details destination gets the shop id in its argument bundle under this
                    // key.
                    builder.put("REPAIR_SHOP_ID_KEY", event.shopId)
                    val arguments = builder.build()
                    NavHostFragment.findNavController(this)
                            .navigate(R.id.action_findMechanicPicker_to_findMechanicDetailsFragment, arguments.toBundle())
                }
            }
            is ShopPickerViewModel.Event.PickerMap -> {
                mapFragment.onEvent(event)
            }
            is ShopPickerViewModel.Event.PickerList -> {
                listFragment.onEvent(event)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This is recorded on every start, so returning to the screen records it again.
        engagement.viewedFindMechanic()

        // A new subscription is made on each start, and its disposable is passed to disposeOnStop
        // rather than kept here.
        disposeOnStop(
                viewModel.eventStream
                        .subscribe { event -> onEvent(event) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navController = NavHostFragment.findNavController(this)
        NavigationUI.setupWithNavController(toolbar, navController)
    }

    fun showErrorMessage() {
        // The application context lets the toast outlive this fragment's view.
        val context = requireContext().applicationContext
        Toast.makeText(context, R.string.find_mechanic_list_load_error, Toast.LENGTH_LONG).show()
    }

    fun showExitDialog(msgId: Int) {
        // Without an attached activity, no dialog is shown.
        val activity = activity ?: return

        val builder = AlertDialog.Builder(activity)
        // Message text, cancelable flag and cancel listener go straight into the builder's params
        builder.setMessage(msgId)
        // Confirming and cancelling both finish the activity, so dismissing the dialog in either
        // way leaves the picker.
        builder.setPositiveButton(R.string.ok) { _, _ ->
            activity.finish()
        }
        builder.setCancelable(true)
        builder.setOnCancelListener(DialogInterface.OnCancelListener { activity.finish() })
        builder.create().show()
    }

    /**
     * Both dialogs below go through showExitDialog, so each of these conditions ends the picker
     * instead of letting the user stay.
     */
    fun showNoShopsAvailableDialog() {
        showExitDialog(R.string.find_mechanic_no_results_error)
    }

    fun showVehicleNotSupportedDialog() {
        showExitDialog(R.string.load_shops_vehicle_not_supported)
    }
}
