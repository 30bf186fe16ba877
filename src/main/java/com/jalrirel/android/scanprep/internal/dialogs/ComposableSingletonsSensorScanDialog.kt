/*
 * Holds the fixed pieces of content for the sensor scan dialogs: resource-backed text lines, a
 * centered "searching" label, a spinner with spacing above it, and empty placeholders. Each piece
 * is a top-level `@Composable` lambda value, created once when the file is initialized. Every
 * caller that passes one of these gets the same instance rather than a new lambda on each
 * recomposition. Apart from the retry message, each text reads its string through
 * `stringResource`, so it follows the current locale and configuration.
 */
package com.jalrirel.android.scanprep.internal.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.scanprep.R
import com.jalrirel.android.scanprep.internal.pages.getBluetoothPermissionRetryMessage

internal val bluetoothRequiredLambda: @Composable () -> Unit = @androidx.compose.runtime.Composable {
    Text(text = stringResource(R.string.bluetooth_required))
}

internal val bluetoothMustBeTurnedOnLambda: @Composable () -> Unit = @androidx.compose.runtime.Composable {
    Text(text = stringResource(R.string.bluetooth_must_be_turned_on_to_use_this_feature))
}

internal val permissionRequiredLambda: @Composable () -> Unit = @androidx.compose.runtime.Composable {
    Text(text = stringResource(R.string.permission_required))
}

/**
 * Unlike the others, this text comes from `getBluetoothPermissionRetryMessage()` rather than one
 * resource, and a period is appended to it here.
 */
internal val bluetoothRetryMessageLambda: @Composable () -> Unit = @androidx.compose.runtime.Composable {
    Text(text = getBluetoothPermissionRetryMessage() + ".")
}

internal val bluetoothNotSupportedLambda: @Composable () -> Unit = @androidx.compose.runtime.Composable {
    Text(text = stringResource(R.string.bluetooth_not_supported))
}

internal val bluetoothUnavailableLambda: @Composable () -> Unit = @androidx.compose.runtime.Composable {
    Text(text = stringResource(R.string.bluetooth_unavailable_explanation))
}

/**
 * Renders nothing; this and the two other empty lambdas further down are distinct values with
 * identical empty bodies.
 */
internal val emptyLambda1: @Composable () -> Unit = @androidx.compose.runtime.Composable {}

internal val sensorSearchFailedLambda: @Composable () -> Unit = @androidx.compose.runtime.Composable {
    Text(text = stringResource(R.string.sensor_search_failed))
}

internal val bluetoothIssueLambda: @Composable () -> Unit = @androidx.compose.runtime.Composable {
    Text(text = stringResource(R.string.bluetooth_issue_explanation))
}

/**
 * The text fills the full width with centered alignment, which matches the horizontal centering
 * used in `scanProgressLambda` below.
 */
internal val searchingLambda: @Composable () -> Unit = @androidx.compose.runtime.Composable {
    Text(
        text = stringResource(R.string.searching),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center
    )
}

/**
 * The `Spacer` adds `LARGE_PADDING` above the indicator. No progress value is passed, so the
 * indicator is indeterminate and spins until it leaves composition. Its color is a hard-coded ARGB
 * value rather than a theme color.
 */
internal val scanProgressLambda: @Composable () -> Unit = @androidx.compose.runtime.Composable {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
        CircularProgressIndicator(color = Color(0xFF25AE4E))
    }
}

internal val emptyLambda2: @Composable () -> Unit = @androidx.compose.runtime.Composable {}

internal val multipleSensorsLambda: @Composable () -> Unit = @androidx.compose.runtime.Composable {
    Text(text = stringResource(R.string.multiple_sensors_nearby))
}

internal val emptyLambda3: @Composable () -> Unit = @androidx.compose.runtime.Composable {}

internal val noSensorsFoundLambda: @Composable () -> Unit = @androidx.compose.runtime.Composable {
    Text(text = stringResource(R.string.no_sensors_found))
}

internal val unregisteredSensorsLambda: @Composable () -> Unit = @androidx.compose.runtime.Composable {
    Text(text = stringResource(R.string.unregistered_sensors_nearby))
}

/**
 * This reads a different string resource from `unregisteredSensorsLambda` above.
 */
internal val unregisteredSensorsTextLambda: @Composable () -> Unit = @androidx.compose.runtime.Composable {
    Text(text = stringResource(R.string.unregistered_sensors_nearby_text))
}
