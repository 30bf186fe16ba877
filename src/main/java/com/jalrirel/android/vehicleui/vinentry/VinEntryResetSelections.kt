/*
 * Resets the VIN entry form: restores the VIN text from the loaded vehicle details, clears focus
 * and sets all five vehicle selections back to null.
 */
package com.jalrirel.android.vehicleui.vinentry

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.jalrirel.android.vindetailsapi.VehicleAttribute

fun resetVinSelections(
    state: VinEntryViewModel.State,
    localFocusManager: FocusManager,
    enteredVinState: MutableState<String>,
    selectedYear: MutableState<VehicleAttribute.AAIAYear?>,
    selectedMake: MutableState<VehicleAttribute.AAIAMake?>,
    selectedModel: MutableState<VehicleAttribute.AAIAModel?>,
    selectedSubmodel: MutableState<VehicleAttribute.Submodel?>,
    selectedEngine: MutableState<VehicleAttribute.Engine?>
) {
    // When no details or no VIN is loaded, the entered text is left as the user typed it rather
    // than emptied.
    state.aaiaVinDetails?.vin?.let { enteredVinState.value = it }
    localFocusManager.clearFocus()
    selectedYear.value = null
    selectedMake.value = null
    selectedModel.value = null
    selectedSubmodel.value = null
    selectedEngine.value = null
}
