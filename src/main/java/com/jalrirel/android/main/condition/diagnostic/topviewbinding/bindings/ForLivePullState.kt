/*
 * Binds the top view to a scan that is running or has just ended. The status text is black and
 * comes from the pull state. The last-updated text turns red, and the pull state picks the scan
 * button's mode.
 */
package com.jalrirel.android.main.condition.diagnostic.topviewbinding.bindings

import android.graphics.Color
import androidx.annotation.StringRes
import com.jalrirel.android.extensions.toColorInt
import com.jalrirel.android.main.condition.diagnostic.ConditionTopView
import com.jalrirel.android.main.condition.diagnostic.PullError
import com.jalrirel.android.main.condition.diagnostic.bindToScanButton
import com.jalrirel.android.main.condition.diagnostic.topviewbinding.TopViewBinding
import com.jalrirel.android.main.condition.diagnostic.toPullEventStatusRes
import com.jalrirel.android.scanning.scanprocess.PullState
import com.jalrirel.two.R

class ForLivePullState(private val pullState: PullState) : TopViewBinding {
    override fun bind(topView: ConditionTopView) {
        topView.statusText.setTextColor(Color.BLACK)
        topView.statusText.text = topView.context.getString(pullState.statusTextRes)
        topView.lastUpdatedText.setTextColor(topView.context.toColorInt(R.color.red))
        // Loading and every Pulling subtype show the button as scanning. Complete passes its pull
        // event to bindToScanButton. The other states, AwaitingScan and Unsuccessful, show the
        // button awaiting a scan.
        when (pullState) {
            is PullState.Loading,
            is PullState.Pulling -> topView.scanButtonView.setScanning()
            is PullState.Complete -> bindToScanButton(pullState.pullEvent, topView.scanButtonView)
            else -> topView.scanButtonView.setAwaitingScan()
        }
    }

    /**
     * This when has no else branch. A new PullState subtype must therefore be mapped here before
     * the code compiles. AwaitingScan gives an empty string when a vehicle is set and the
     * add-vehicle prompt otherwise.
     */
    @StringRes
    private val PullState.statusTextRes
        get() = when (this) {
            is PullState.AwaitingScan -> if (hasVehicle) R.string.empty else R.string.tap_to_add_vehicle
            is PullState.Pulling.Searching -> R.string.condition_searching
            is PullState.Pulling.Communicating -> R.string.condition_checking
            is PullState.Loading -> R.string.condition_loading
            is PullState.Complete -> pullEvent.toPullEventStatusRes()
            is PullState.Unsuccessful -> error.statusTextRes
        }

    /**
     * Plain values are matched by equality and subtypes by is. BluetoothLayerError and LowVoltage
     * both report connection errors, and ObdNotSupported reuses the no-updates-found text.
     */
    @StringRes
    private val PullError.statusTextRes
        get() = when (this) {
            PullError.BluetoothUnsupported -> R.string.condition_bluetooth_not_supported
            PullError.BluetoothDisabled -> R.string.condition_bluetooth_disabled
            PullError.NoBluetoothPermissions -> R.string.condition_no_permission
            PullError.SensorNotFound -> R.string.condition_sensor_not_found
            PullError.NoSensorsConfigured -> R.string.condition_no_sensors_configured
            is PullError.BluetoothLayerError -> R.string.condition_connection_error
            is PullError.LowVoltage -> R.string.condition_connection_error_low_voltage
            is PullError.UserCancelled -> R.string.condition_canceled
            PullError.VehicleCommunicationError -> R.string.condition_communication_error
            is PullError.NetworkIssue -> R.string.condition_network_issue
            is PullError.ApiIssue -> R.string.condition_api_issue
            is PullError.SensorAuth -> R.string.condition_sensor_auth_error
            PullError.ObdNotSupported -> R.string.condition_no_updates_found
            is PullError.Other -> R.string.condition_other_error
        }
}
