/*
 * Draws the confirm button of the sensor-naming dialog. A click passes the selected sensor to
 * `onNewSensor` and then sets `showSensorNameDialog` to null. Here the guard against a taken name
 * sits in the button's `enabled` flag rather than in `submit`.
 */
package com.jalrirel.android.scanprep.internal.pages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.scanprep.R
import com.jalrirel.android.sensor.SearchSensorResult

@Composable
private fun SubmitButtonContent(
    onNewSensor: (SearchSensorResult) -> Unit,
    selectedSensor: SearchSensorResult,
    nameTaken: MutableState<Boolean>,
    sensorName: MutableState<String>,
    showSensorNameDialog: MutableState<SearchSensorResult?>
) {
    DialogButton(
        text = stringResource(R.string.submit),
        onClick = { submit(onNewSensor, selectedSensor, nameTaken, sensorName, showSensorNameDialog) },
        style = ButtonStyle.Confirmation,
        enabled = !nameTaken.value
    )
}

private fun submit(
    onNewSensor: (SearchSensorResult) -> Unit,
    selectedSensor: SearchSensorResult,
    nameTaken: MutableState<Boolean>,
    sensorName: MutableState<String>,
    showSensorNameDialog: MutableState<SearchSensorResult?>
) {
    // The callback runs before the state is cleared, the same order as the keyboard submit in the
    // dialog content.
    onNewSensor(selectedSensor)
    showSensorNameDialog.value = null
}
