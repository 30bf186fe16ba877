/*
 * Lets the user pick an existing sensor found by a scan and returns that sensor's id as the
 * activity result. While started, the activity follows the view model's state stream and keeps a
 * scan running, stopping it in onStop. Each state selects a child page through a
 * ChildFragmentSwitcher: a soft or hard permission page, a Bluetooth-disabled page, or the sensor
 * list. A scan failure shows a retry dialog instead of changing the page. Callbacks from the child
 * fragments arrive through their listener interfaces and are either passed to the view model or
 * end the activity.
 */
package com.jalrirel.android.sensor.ui.selectsensor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.jalrirel.android.apisensor.ApiSensor
import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.framework.controller.ChildFragmentSwitcher
import com.jalrirel.android.framework.controller.toArguments
import com.jalrirel.android.permission.PermissionResponse
import com.jalrirel.android.sensor.ui.BluetoothDisabledFragment
import com.jalrirel.android.sensor.ui.NoPermissionFragment
import com.jalrirel.two.R

class SelectExistingSensorActivity : BaseActivity(), NoPermissionFragment.Listener, BluetoothDisabledFragment.Listener, ExistingSensorsListFragment.Listener {

    /**
     * One entry per child page; the switcher's factory maps each entry to a fragment.
     */
    enum class Page {
        NO_PERMISSION_SOFT,
        NO_PERMISSION_HARD,
        BLUETOOTH_DISABLED,
        SEARCHING
    }

    companion object {

        fun getLaunchIntent(context: Context): Intent {
            return Intent(context, SelectExistingSensorActivity::class.java)
        }

        /**
         * Returns null when data, its extras, or the EXTRA_SENSOR_ID entry is missing, or when
         * that entry is not an Int. The key must match the one written in onSensorSelected.
         */
        fun parseSensorIdFromResult(data: Intent?): Int? {
            return data?.extras?.toArguments()?.raw?.get("EXTRA_SENSOR_ID") as? Int
        }
    }

    private val viewModel: SelectSensorInRangeViewModel by bindViewModel()

    // 2131361835 is the container view that hosts the child pages
    private val switcher by lazy {
        // Lazy, so the switcher is built on the first state change, after onCreate has set the
        // content view. The soft and hard permission pages differ only in the flag passed to
        // NoPermissionFragment.newInstance.
        ChildFragmentSwitcher<Page>(supportFragmentManager, 2131361835, ChildFragmentSwitcher.Animator.Default) { page ->
            when (page) {
                Page.NO_PERMISSION_SOFT -> NoPermissionFragment.newInstance(false)
                Page.NO_PERMISSION_HARD -> NoPermissionFragment.newInstance(true)
                Page.BLUETOOTH_DISABLED -> BluetoothDisabledFragment()
                Page.SEARCHING -> ExistingSensorsListFragment()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_sensor_in_range)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onStart() {
        super.onStart()
        disposeOnStop(viewModel.stateStream.subscribe { onStateChanged(it) })
        // The subscription is made before scanning starts, so the activity is already listening
        // when the scan begins.
        viewModel.onScanningStarted()
    }

    override fun onStop() {
        // Scanning stops before super.onStop, the reverse of onStart, which starts it after
        // super.onStart.
        viewModel.onScanningStopped()
        super.onStop()
    }

    override fun onBluetoothEnabled() {
        viewModel.onBluetoothEnabled()
    }

    private fun exitPage(context: Context) {
        (context as Activity).finish()
    }

    private fun onStateChanged(state: SelectSensorInRangeViewModel.State) {
        // A NoPermission state whose response is neither SOFT_DENIED nor HARD_DENIED leaves the
        // current page unchanged, and so does any state without a branch.
        when (state) {
            // ScanFailure keeps the current page; a new dialog opens each time this state arrives.
            SelectSensorInRangeViewModel.State.ScanFailure -> showRetryDialog(this)
            SelectSensorInRangeViewModel.State.BluetoothDisabled -> switcher.setChildState(Page.BLUETOOTH_DISABLED)
            is SelectSensorInRangeViewModel.State.NoPermission -> when (state.permissionResponse) {
                PermissionResponse.SOFT_DENIED -> switcher.setChildState(Page.NO_PERMISSION_SOFT)
                PermissionResponse.HARD_DENIED -> switcher.setChildState(Page.NO_PERMISSION_HARD)
                else -> {}
            }
            is SelectSensorInRangeViewModel.State.Showing -> switcher.setChildState(Page.SEARCHING)
            else -> {}
        }
    }

    /**
     * Retry asks the view model to scan again. Exit finishes the activity without setting a
     * result, so the caller receives RESULT_CANCELED.
     */
    private fun showRetryDialog(context: Context) {
        val builder = androidx.appcompat.app.AlertDialog.Builder(context)
        builder.setMessage(R.string.network_error_message)
        builder.setPositiveButton(R.string.retry) { _, _ -> viewModel.retryFromScanFailure() }
        builder.setNegativeButton(R.string.exit) { _, _ -> exitPage(context) }
        // the dialog can be dismissed
        builder.setCancelable(true)
        builder.create().show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_sensor_management, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar add action takes the same path as the link in the list fragment.
            R.id.add -> {
                onAddNewSensor()
                return true
            }
            // Up navigation finishes without a result, like the dialog's Exit button.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onAddNewSensor() {
        viewModel.startSensorAdd()
    }

    /**
     * Stores the chosen sensor id under EXTRA_SENSOR_ID, which parseSensorIdFromResult reads back,
     * and sets RESULT_OK before finishing.
     */
    override fun onSensorSelected(apiSensor: ApiSensor) {
        Intent().let { data ->
            val builder = ArgumentsBuilder()
            builder.put("EXTRA_SENSOR_ID", apiSensor.id)
            builder.build().addToIntent(data)

            setResult(Activity.RESULT_OK, data)
        }
        finish()
    }

    /**
     * Called by NoPermissionFragment; the view model decides how to ask for the permission again.
     */
    override fun onRetryRequestPermission() {
        viewModel.onRetryRequestPermission()
    }
}
