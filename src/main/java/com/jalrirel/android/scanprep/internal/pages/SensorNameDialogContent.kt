/*
 * Shows the body of the sensor-naming dialog: a prompt and a text field bound to the caller-owned
 * `sensorName` and `nameTaken` states. Pressing done on the keyboard runs `submit`, which passes
 * the selected sensor to `onNewSensor` and then sets `showSensorNameDialog` to null. That is the
 * same state `SelectSensorContent` fills with the chosen sensor. A delayed effect moves focus into
 * the field after the content appears.
 */
package com.jalrirel.android.scanprep.internal.pages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericTextField
import com.jalrirel.android.componentlibrary.genericTextFieldColors
import com.jalrirel.android.componentlibrary.surfaceOnDialogColor
import com.jalrirel.android.scanprep.R
import com.jalrirel.android.sensor.SearchSensorResult
import kotlinx.coroutines.delay

@Composable
private fun SensorNameDialogContent(
    onNewSensor: (SearchSensorResult) -> Unit,
    selectedSensor: SearchSensorResult,
    sensorName: MutableState<String>,
    nameTaken: MutableState<Boolean>,
    showSensorNameDialog: MutableState<SearchSensorResult?>,
) {
    // Remembered so the same requester stays attached to the text field across recompositions and
    // is still the one the effect below focuses.
    val focusRequester = remember { FocusRequester() }
    Column {
        Text(stringResource(R.string.please_enter_a_name))
        Spacer(modifier = Modifier.height(Dimensions.spacing))
        GenericTextField(
            value = sensorName.value,
            label = stringResource(R.string.sensor_name),
            onValueChange = { sensorName.value = it },
            supportingText = if (nameTaken.value) stringResource(R.string.name_taken) else "",
            onDone = { submit(onNewSensor, selectedSensor, nameTaken, sensorName, showSensorNameDialog) },
            focusRequester = focusRequester,
            keyboardCapitalization = KeyboardCapitalization.Words,
            colors = genericTextFieldColors(false, surfaceOnDialogColor)
        )
    }
    // Runs once per entry into composition, and waits 100 ms so the focus request comes after the
    // text field has been composed with this requester.
    LaunchedEffect(Unit) {
        delay(100)
        focusRequester.requestFocus()
    }
}

/**
 * Does nothing while the name is taken; otherwise notifies the caller, then clears the dialog
 * state. This is private to this file, like the one in SubmitButtonContent.kt.
 */
private fun submit(
    onNewSensor: (SearchSensorResult) -> Unit,
    selectedSensor: SearchSensorResult,
    nameTaken: MutableState<Boolean>,
    sensorName: MutableState<String>,
    showSensorNameDialog: MutableState<SearchSensorResult?>
) {
    if (nameTaken.value) return
    onNewSensor(selectedSensor)
    // Cleared only after the callback, so `onNewSensor` runs while the dialog state still holds
    // the chosen sensor.
    showSensorNameDialog.value = null
}
