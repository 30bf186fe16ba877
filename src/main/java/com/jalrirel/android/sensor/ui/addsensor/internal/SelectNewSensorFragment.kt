/*
 * Shows a sensor-selection screen whose content is a child page picked from the view model's state
 * stream. onStart subscribes to stateStream, with the subscription disposed on stop, and then
 * tells the view model that scanning has started; onStop tells it that scanning has stopped. Each
 * state maps to a Page, and the switcher turns that Page into a child fragment. A scan failure
 * shows a retry-or-exit dialog instead of changing the page. Child pages report back through their
 * Listener callbacks, which this fragment forwards to the view model.
 */
package com.jalrirel.android.sensor.ui.addsensor.internal

import android.app.Activity
import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.framework.controller.ChildFragmentSwitcher
import com.jalrirel.android.permission.PermissionResponse
import com.jalrirel.android.sensor.ui.BluetoothDisabledFragment
import com.jalrirel.android.sensor.ui.NoPermissionFragment
import com.jalrirel.android.sensor.ui.addsensor.internal.SelectNewSensorViewModel.State
import com.jalrirel.two.R

class SelectNewSensorFragment : BaseFragment(),
    NoPermissionFragment.Listener,
    BluetoothDisabledFragment.Listener {

    override val layoutId: Int = R.layout.fragment_select_new_sensor

    private val viewModel: SelectNewSensorViewModel by bindViewModel()
    private val engagementEventService: AddSensorEngagement by bindEventTracking()

    // 2131361841 is the container view that hosts the child pages
    private val switcher: ChildFragmentSwitcher<Page> by childSwitcher(2131361841) { page: Page ->
        when (page) {
            // The boolean separates a soft denial (false) from a hard denial (true) for
            // NoPermissionFragment.
            Page.NO_PERMISSION_SOFT -> NoPermissionFragment.newInstance(false)
            Page.NO_PERMISSION_HARD -> NoPermissionFragment.newInstance(true)
            Page.BLUETOOTH_DISABLED -> BluetoothDisabledFragment()
            Page.NONE_IN_RANGE -> NoSensorsInRangeFragment()
            Page.LIST -> NewSensorsInRangeFragment()
        }
    }

    /**
     * Finishes the hosting activity, closing the whole screen and not only this fragment.
     */
    private fun exitPage(context: Context) = (context as Activity).finish()

    private fun onStateChanged(state: State) {
        when (state) {
            is State.NoPermission -> when (state.permissionResponse) {
                // Only soft and hard denials switch the page; any other permission response leaves
                // the current page showing.
                PermissionResponse.SOFT_DENIED -> switcher.setChildState(Page.NO_PERMISSION_SOFT)
                PermissionResponse.HARD_DENIED -> switcher.setChildState(Page.NO_PERMISSION_HARD)
                else -> {}
            }
            State.BluetoothDisabled -> switcher.setChildState(Page.BLUETOOTH_DISABLED)
            is State.NoneInRange -> switcher.setChildState(Page.NONE_IN_RANGE)
            is State.OneInRange,
            is State.MultipleInRange -> switcher.setChildState(Page.LIST)
            // The page stays as it is; the dialog appears only while the fragment has a context,
            // so a failure while detached shows nothing.
            State.ScanFailure -> {
                context?.let(::showRetryDialog)
            }
        }
    }

    /**
     * Called back by the NoPermissionFragment child through its Listener.
     */
    override fun onRetryRequestPermission() = viewModel.onRetryRequestPermission()

    override fun onBluetoothEnabled() = viewModel.onBluetoothEnabled()

    /**
     * Retry asks the view model to scan again and Exit finishes the activity; because the dialog
     * is cancelable, dismissing it with back does neither.
     */
    private fun showRetryDialog(context: Context) {
        AlertDialog.Builder(context).apply {
            setMessage(R.string.network_error_message)
            setPositiveButton(R.string.retry) { _, _ -> viewModel.retryScanFromFailure() }
            setNegativeButton(R.string.exit) { _, _ ->  exitPage(context) }
            setCancelable(true)
            show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so each return to the screen is tracked.
        engagementEventService.viewedSelectNewSensorPage()
    }

    override fun onStart() {
        super.onStart()
        // Subscribing before onScanningStarted means states emitted once scanning begins reach
        // onStateChanged.
        disposeOnStop(viewModel.stateStream.subscribe(::onStateChanged))
        viewModel.onScanningStarted()
    }

    override fun onStop() {
        // Pairs with onScanningStarted in onStart, so scanning runs only between start and stop.
        viewModel.onScanningStopped()
        super.onStop()
    }

    //// Internal Classes
    /////////////////////////

    enum class Page {
        /**
         * Each value maps to exactly one child fragment in the switcher's factory.
         */
        NO_PERMISSION_SOFT, NO_PERMISSION_HARD, BLUETOOTH_DISABLED, NONE_IN_RANGE, LIST
    }
}
