/*
 * Runs a resting-voltage test for one vehicle, driven by the view model's state stream. The
 * ignition page's fragment calls back into ignitionTurnedOff, which asks the scan client to
 * resolve a sensor in range and hands that sensor to the view model's beginScan. Each state the
 * view model then emits picks the page shown: missing permissions or Bluetooth trigger a system
 * request, other errors show a dialog, and completion finishes the activity. Callers build the
 * intent with getLaunchIntent, whose vehicle-name extra key must match the one vehicleName reads
 * back.
 */
package com.jalrirel.android.wearitems.ui.battery.restingvoltage.controllers

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.activityresult.CoroutineContractLauncher
import com.jalrirel.android.activityresult.coroutineActivityResultLauncher
import com.jalrirel.android.arguments.getPrimitiveArgs
import com.jalrirel.android.controllers.LoadingFragment
import com.jalrirel.android.extensions.OnCreateLazyInitLifecycleObserver
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.framework.ChildFragmentSwitcher
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.permissions.getScanPermissionsLauncher
import com.jalrirel.android.permissions.requestScanPermissions
import com.jalrirel.android.sensor.VehicleScanClient
import com.jalrirel.android.wearitems.internal.engagement.WearItemsEngagement
import com.jalrirel.android.wearitems.ui.battery.restingvoltage.viewmodels.RestingVoltageViewModel
import com.jalrirel.two.R
import com.jalrirel.two.databinding.ActivityRestingVoltageTestBinding
import kotlinx.coroutines.launch
import org.kodein.di.instance

class RestingVoltageTestActivity : AppCompatActivity(), TurnIgnitionOffFragment.TurnOffIgnitionFragmentParent {
    /**
     * Keys for childSwitcher; each value maps to the fragment built by the factory lambda below.
     */
    enum class Page {
        TURN_OFF_IGNITION,
        SCANNING
    }

    private lateinit var binding: ActivityRestingVoltageTestBinding

    private val diAware = bindDiAware()

    private val viewModel by diAware.instance<RestingVoltageViewModel>()
    private val wearItemsEngagement by diAware.instance<WearItemsEngagement>()

    private val scanClient by diAware.instance<VehicleScanClient>()

    private val mixpanel by diAware.instance<Mixpanel>()

    /**
     * Passed to the scan client when a sensor is resolved in ignitionTurnedOff.
     */
    internal val activityResultLauncher = coroutineActivityResultLauncher()

    /**
     * Lazy, so the fragment manager and container are touched only when the first state arrives,
     * after the layout is set in onCreate; the SCANNING message string is looked up each time that
     * page's fragment is built.
     */
    private val childSwitcher by lazy {
        ChildFragmentSwitcher<Page>(
            supportFragmentManager,
            R.id.resting_voltage_test_fragment_container,
            ChildFragmentSwitcher.Animator.Default,
            { page -> when (page) {
                Page.TURN_OFF_IGNITION -> TurnIgnitionOffFragment()
                Page.SCANNING -> LoadingFragment.withMessage(getString(R.string.resting_voltage_test_connecting))
            }}
        )
    }

    // Both launchers are created during onCreate so they are registered before the activity starts.
    private val permissionsResultLauncher by lazy { getScanPermissionsLauncher(mixpanel) }
        .also { lifecycle.addObserver(OnCreateLazyInitLifecycleObserver(it)) }
    /**
     * The result callback is empty: nothing happens here when the Bluetooth enable request
     * returns.
     */
    private val bluetoothDisabledLauncher by lazy { registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {} }
        .also { lifecycle.addObserver(OnCreateLazyInitLifecycleObserver(it)) }

    /**
     * Only the last three types reach the error dialog, but the when must still cover every enum
     * value, so a new error type will not compile until it is mapped here.
     */
    private fun getMessageResourceId(errorType: RestingVoltageViewModel.State.TestError.ErrorType): Int {
        return when (errorType) {
            RestingVoltageViewModel.State.TestError.ErrorType.MISSING_PERMISSIONS -> R.string.no_permission
            RestingVoltageViewModel.State.TestError.ErrorType.BLUETOOTH_DISABLED -> R.string.sensor_bluetooth_disabled
            RestingVoltageViewModel.State.TestError.ErrorType.SENSOR_NOT_FOUND -> R.string.resting_voltage_error_message_not_found
            RestingVoltageViewModel.State.TestError.ErrorType.NETWORK_ISSUE -> R.string.resting_voltage_error_message_network
            RestingVoltageViewModel.State.TestError.ErrorType.PROBLEM_COMMUNICATING -> R.string.wear_items_battery_error_resting_voltage_test
        }
    }

    /**
     * The unchecked cast throws if the extra is absent or not a String; the key must stay
     * identical to the one in withVehicleName.
     */
    private val vehicleName: String
        get() = getPrimitiveArgs()["RESTING_VOLTAGE_VEHICLE_NAME_KEY"] as String

    private fun launchBluetoothEnable(launcher: ActivityResultLauncher<Intent>) {
        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        launcher.launch(enableBtIntent)
    }

    private fun onState(state: RestingVoltageViewModel.State) {
        when (state) {
            RestingVoltageViewModel.State.AwaitingSensorResolve -> setAwaitingSensorResolve()
            RestingVoltageViewModel.State.ScanningVehicle -> setScanningVehicle()
            RestingVoltageViewModel.State.TestComplete -> finish()
            is RestingVoltageViewModel.State.TestError -> setTestError(state)
        }
    }

    private fun setAwaitingSensorResolve() {
        binding.vehicleNameText.text = vehicleName
        childSwitcher.setChildState(Page.TURN_OFF_IGNITION)
    }

    /**
     * Every error first returns to the ignition page, then either launches a system request or
     * shows a dialog.
     */
    private fun setTestError(state: RestingVoltageViewModel.State.TestError) {
        childSwitcher.setChildState(Page.TURN_OFF_IGNITION)
        when (state.errorType) {
            // Runs in lifecycleScope, so the permission request coroutine is cancelled if the
            // activity is destroyed.
            RestingVoltageViewModel.State.TestError.ErrorType.MISSING_PERMISSIONS ->
                lifecycleScope.launch { requestScanPermissions(permissionsResultLauncher) }
            RestingVoltageViewModel.State.TestError.ErrorType.BLUETOOTH_DISABLED ->
                launchBluetoothEnable(bluetoothDisabledLauncher)

            RestingVoltageViewModel.State.TestError.ErrorType.SENSOR_NOT_FOUND,
            RestingVoltageViewModel.State.TestError.ErrorType.NETWORK_ISSUE,
            RestingVoltageViewModel.State.TestError.ErrorType.PROBLEM_COMMUNICATING ->
                showErrorDialog(state.errorType)
        }
    }

    /**
     * Being cancelable, the dialog can be dismissed with back and leaves the activity open on the
     * ignition page; only the Cancel button finishes it.
     */
    private fun showErrorDialog(type: RestingVoltageViewModel.State.TestError.ErrorType) {
        AlertDialog.Builder(this)
            .setTitle(R.string.error_title)
            .setMessage(getMessageResourceId(type))
            .setCancelable(true)
            .setNegativeButton(R.string.cancel) {_, _ -> finish() }
            .show()
    }

    /**
     * binding must be set here before onStart attaches the observer, since
     * setAwaitingSensorResolve writes to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRestingVoltageTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Fires on every resume, including a return from the permission or Bluetooth screens, so one
     * visit can report several views.
     */
    override fun onResume() {
        super.onResume()
        wearItemsEngagement.viewedRestingVoltagePage()
    }

    override fun onStart() {
        super.onStart()
        // The view model's state alone chooses which page is shown, and TestComplete closes the
        // activity. The observer of the previous start is removed first, so only one is attached.
        viewModel.stateLiveData.removeObservers(this)
        viewModel.stateLiveData.observe(this, ::onState)
    }

    private fun setScanningVehicle() {
        childSwitcher.setChildState(Page.SCANNING)
    }

    /**
     * If resolveSensorInRange returns null, beginScan is not called and the current page stays as
     * it is.
     */
    override fun ignitionTurnedOff() {
        lifecycleScope.launch {
            scanClient.resolveSensorInRange(this@RestingVoltageTestActivity, activityResultLauncher)
                ?.let { viewModel.beginScan(it.sensor) }
        }
    }

    companion object {
        /**
         * Both extras are written, but this activity reads back only the vehicle name.
         */
        fun getLaunchIntent(context: Context, vin: String, vehicleName: String) =
            Intent(context, RestingVoltageTestActivity::class.java).withVin(vin).withVehicleName(vehicleName)

        private fun Intent.withVehicleName(vehicleName: String) =
            putExtra("RESTING_VOLTAGE_VEHICLE_NAME_KEY", vehicleName)

        private fun Intent.withVin(vin: String) =
            putExtra("RESTING_VOLTAGE_VIN_KEY", vin)

    }
}
