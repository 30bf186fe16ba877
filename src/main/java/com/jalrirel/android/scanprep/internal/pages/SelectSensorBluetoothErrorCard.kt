/*
 * Renders the Bluetooth error card for the sensor selection page. It is a full-width, centered
 * column with a large warning icon above a title, and the title is chosen from the
 * BluetoothException held by the state given at construction.
 */
package com.jalrirel.android.scanprep.internal.pages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.exceptions.BluetoothException
import com.jalrirel.android.scanprep.R
import com.jalrirel.android.scanprep.internal.ResolveSensorViewModel

/**
 * A card that can only display during the [ResolveSensorViewModel.SensorsInRangeState.BluetoothError] state.
 */
class SelectSensorBluetoothErrorCard(
    private val state: ResolveSensorViewModel.SensorsInRangeState,
) {
    /**
     * Builds the card from the constructor state on every composition, so showing a different
     * error needs a new instance.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimensions.LARGE_PADDING),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                imageVector = Icons.Filled.Warning,
                contentDescription = null,
                modifier = Modifier.size(100.dp),
                tint = Color(0xFFFF0033),
            )
            // The state must be BluetoothError; any other SensorsInRangeState makes this cast
            // throw ClassCastException while composing.
            when ((state as ResolveSensorViewModel.SensorsInRangeState.BluetoothError).exception) {
                // Disabled, NoPermission and Unavailable are compared by equality as single
                // values, while ScanFailed and TroubleConnecting are matched by type and share one
                // explanation string.
                BluetoothException.Disabled -> ErrorTitle(stringResource(id = R.string.sensor_bluetooth_disabled))
                // This is the only case whose title comes from getBluetoothPermissionRetryMessage
                // rather than a fixed string resource.
                BluetoothException.NoPermission -> ErrorTitle(getBluetoothPermissionRetryMessage())
                BluetoothException.Unavailable -> ErrorTitle(stringResource(id = R.string.bluetooth_unavailable_explanation))
                is BluetoothException.ScanFailed,
                is BluetoothException.TroubleConnecting -> ErrorTitle(stringResource(id = R.string.bluetooth_issue_explanation))
            }
        }
    }
}
