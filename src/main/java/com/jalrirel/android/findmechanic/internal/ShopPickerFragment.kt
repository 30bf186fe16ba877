/*
 * Shows the shop-picking screen by watching a view model's state stream and reacting to each
 * state. Depending on the state, it asks for location permission, hands a resolvable location
 * error to the host activity, or shows dialogs that can close the activity. The view model is
 * built through DI from the fragment's primitive arguments, and the analytics instance is passed
 * to the permission launcher. The toolbar becomes the action bar once the activity is created and
 * is wired to navigation once the view exists.
 */
package com.jalrirel.android.findmechanic.internal

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.jalrirel.android.arguments.primitiveArgs
import com.jalrirel.android.extensions.OnCreateLazyInitLifecycleObserver
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.bindLegacyViewModelWithArgs
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.findmechanic.FindMechanicActivity
import com.jalrirel.android.findmechanic.R
import com.jalrirel.android.findmechanic.internal.ShopPickerViewModel.State
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.permissions.getLocationPermissionsLauncher
import com.jalrirel.android.permissions.requestLocationPermission
import kotlinx.coroutines.launch
import org.kodein.di.instance

class ShopPickerFragment : Fragment() {

    private val diAware = bindDiAware()

    /**
     * Arguments are read as primitiveArgs and passed into the view model's construction, so its
     * state depends on what the fragment was opened with.
     */
    private val viewModel: ShopPickerViewModel by diAware.bindLegacyViewModelWithArgs { primitiveArgs }

    private val mixpanel: Mixpanel by diAware.instance()

    // The launcher is created lazily but forced during onCreate so it is registered in time
    private val permissionLauncher by lazy {
        getLocationPermissionsLauncher(mixpanel)
    }.also { lifecycle.addObserver(OnCreateLazyInitLifecycleObserver(it)) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_find_mechanic_picker, container, false)

    /**
     * The toolbar getter calls requireView, which works here because the view already exists by
     * this point. The menu is invalidated so it is rebuilt against the newly installed action bar.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        requireActivity().invalidateOptionsMenu()
    }

    override fun onStart() {
        super.onStart()
        // A new subscription is made on every start, and disposeOnStop ties it to this fragment's
        // stop.
        viewModel.stateStream
            .subscribe { onState(it) }
            .disposeOnStop(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Links the toolbar to the NavController so its title and up button follow the navigation
        // graph.
        toolbar.setupWithNavController(findNavController())
    }


    // Handlers


    private fun onState(state: State) {
        // Waiting and loading states need no UI here. A location issue runs in the view lifecycle
        // scope because requesting permission suspends. A non-empty shop list needs nothing from
        // this method.
        when (state) {
            State.AwaitingMapLoad,
            State.AwaitingLocationLoad,
            is State.LocationReadyLoadingShops -> Unit
            is State.UserLocationIssue -> viewLifecycleOwner.lifecycleScope.launch { handleLocationIssue(state) }
            is State.ShopsLoaded -> if (state.shopItems.isEmpty()) showNoShopsAvailableDialog()
            is State.ShopsLoadIssue -> handleShopsLoadIssue(state)
        }
    }

    private suspend fun handleLocationIssue(state: State.UserLocationIssue) =
        when (state) {
            is State.UserLocationIssue.LocationOff -> handleLocationOff(state)
            // requestLocationPermission gives a Boolean. takeIf turns false into null, so a denial
            // finishes the activity. A grant tells the view model the location issue is resolved,
            // and that call returns Unit, which is non-null, so the elvis branch is skipped.
            State.UserLocationIssue.NoPermission ->
                permissionLauncher.requestLocationPermission().takeIf { it }
                    ?.let { viewModel.userResolvedLocation() }
                    ?: activity?.finish()
        }

    private fun handleLocationOff(state: State.UserLocationIssue.LocationOff) {
        // Without a resolvable exception there is nothing to offer the user, so the exit dialog is
        // shown. Otherwise, only a FindMechanicActivity host handles the error; any other host
        // does nothing.
        if (state.resolvableApiException == null) {
            showNoShopsAvailableDialog()
        } else {
            (activity as? FindMechanicActivity)
                ?.handleResolvableLocationError(state.resolvableApiException)
        }
    }

    private fun handleShopsLoadIssue(state: State.ShopsLoadIssue) {
        when (state) {
            is State.ShopsLoadIssue.NetworkError ->
                activity?.let {
                    // The dialog is shown only while attached to an activity; otherwise the error
                    // is dropped.
                    showErrorDialog(state, it)
                }
            is State.ShopsLoadIssue.VehicleNotSupported ->
                showVehicleNotSupportedDialog()
        }
    }

    /**
     * The dialog can't be cancelled, so the user must choose. Retry reloads from the search
     * location carried in this state; Cancel finishes the activity.
     */
    private fun showErrorDialog(state: State.ShopsLoadIssue.NetworkError, activity: Activity) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.network_error_message)
            .setPositiveButton(R.string.retry) { _, _ ->
                viewModel.shopLoadNetworkRetry(state.searchLocation)
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                activity.finish()
            }
            .setCancelable(false)
            .create()
            .show()
    }


    // Dialogs


    private fun showNoShopsAvailableDialog() {
        showExitDialog(R.string.find_mechanic_no_results_error)
    }

    private fun showVehicleNotSupportedDialog() {
        showExitDialog(R.string.load_shops_vehicle_not_supported)
    }

    private fun showExitDialog(@StringRes message: Int) {
        // Returns without showing anything when detached. Since the dialog is cancellable and
        // dismissing it also finishes the activity, every way of closing it ends the screen.
        val activity = activity ?: return
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { _, _ -> activity.finish() }
            .setCancelable(true)
            .setOnDismissListener { _ -> activity.finish() }
            .create()
            .show()
    }


    // Helpers


    private val toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)

}
