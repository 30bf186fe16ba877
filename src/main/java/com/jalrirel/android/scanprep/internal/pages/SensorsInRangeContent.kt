/*
 * Chooses the recovery button for a Bluetooth error state: enable Bluetooth, open the permissions
 * page, or restart the search. No button is shown when Bluetooth is unavailable.
 */
package com.jalrirel.android.scanprep.internal.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.exceptions.BluetoothException
import com.jalrirel.android.scanprep.R
import com.jalrirel.android.scanprep.internal.ResolveSensorViewModel

@Composable
internal fun BluetoothErrorBarContent(
    state: ResolveSensorViewModel.SensorsInRangeState,
    onEnableBluetoothPermissions: () -> Unit,
    onShowPermissionsPage: () -> Unit,
    startSensorSearch: () -> Unit
) {
    // Callers must pass a BluetoothError state, because any other state makes this cast throw
    // ClassCastException.
    when ((state as ResolveSensorViewModel.SensorsInRangeState.BluetoothError).exception) {
        // Disabled and NoPermission are matched by equality with single values. ScanFailed and
        // TroubleConnecting are matched by type, so any instance of either one retries the search.
        BluetoothException.Disabled ->
            ErrorButton(
                stringResource(R.string.enable_bluetooth_cta),
                onEnableBluetoothPermissions
            )

        BluetoothException.NoPermission ->
            ErrorButton(
                stringResource(R.string.sensor_no_permissions_grant_permissions_button),
                onShowPermissionsPage
            )

        is BluetoothException.ScanFailed, is BluetoothException.TroubleConnecting ->
            ErrorButton(stringResource(R.string.try_again), startSensorSearch)

        // No action is offered when Bluetooth is unavailable.
        BluetoothException.Unavailable -> {
        }
    }
}
