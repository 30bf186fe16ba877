/*
 * Builds the VIN entry screen inside a column: a header card that depends on whether VIN editing
 * is enabled, a card holding the VIN input field, and an animated result section. Effects keyed on
 * the looked-up VIN and on each attribute list (years, makes, models, submodels, engines) keep the
 * caller-owned selections in step with the lookup details. They clear those selections when the
 * VIN changes. Then they either submit a lone option or open the matching picker dialog after a
 * short pause. All selection and dialog state lives in MutableState holders passed in, so the
 * caller, these effects and VinResultContent read and write the same values.
 */
package com.jalrirel.android.vehicleui.vinentry

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.extensions.VINLookupMode
import com.jalrirel.android.vindetailsapi.VehicleAttribute
import kotlinx.coroutines.delay

/**
 * Owns no state of its own. It reads the lists and lookup state, and changes things only by
 * writing through the MutableState parameters or calling the callbacks.
 */
@Composable
private fun ColumnScope.VinEntryColumnContent(
    isEditVinEnabled: Boolean,
    initialVehicleId: Int?,
    state: VinEntryViewModel.State,
    enteredVinMutableState: MutableState<String>,
    localFocusManager: FocusManager,
    years: List<VehicleAttribute.AAIAYear>?,
    makes: List<VehicleAttribute.AAIAMake>?,
    models: List<VehicleAttribute.AAIAModel>?,
    submodels: List<VehicleAttribute.Submodel>?,
    engines: List<VehicleAttribute.Engine>?,
    vinLookupMode: VINLookupMode,
    enteredVin: String,
    alphaNumericRegex: Regex,
    vinLocallyInvalidEvent: (newValue: String, invalidEvent: () -> Unit) -> Unit,
    submitVin: (String) -> Unit,
    focusRequester: FocusRequester,
    goToVinScanner: () -> Unit,
    vinError: MutableState<String?>,
    autoPresentDialogs: MutableState<Boolean>,
    selectedYear: MutableState<VehicleAttribute.AAIAYear?>,
    vinDetailDialog: MutableState<VinDetailDialog?>,
    selectedSubmodel: MutableState<VehicleAttribute.Submodel?>,
    selectedMake: MutableState<VehicleAttribute.AAIAMake?>,
    selectedModel: MutableState<VehicleAttribute.AAIAModel?>,
    updateAttributes: (VehicleAttribute) -> Unit,
    submitVinDetail: (attribute: VehicleAttribute) -> Unit,
    reloadFromVehicleId: () -> Unit,
    cantFindVehicleTapped: () -> Unit,
    showCantFindVehicleButton: MutableState<Boolean>,
    selectedEngine: MutableState<VehicleAttribute.Engine?>,
) {
    if (isEditVinEnabled) {
        GenericCard {
            VINLookupModeLabel(vinLookupMode = vinLookupMode)
        }
    } else {
        GenericCard {
            DefaultCardContent()
        }
    }
    Spacer(modifier = Modifier.padding(Dimensions.STANDARD_PADDING))
    GenericCard {
        VinEntryInputField(
            isEditVinEnabled = isEditVinEnabled,
            enteredVin = enteredVin,
            state = enteredVinMutableState,
            alphaNumericRegex = alphaNumericRegex,
            invalidEvent = vinLocallyInvalidEvent,
            localFocusManager = localFocusManager,
            submitVin = submitVin,
            focusRequester = focusRequester,
            goToVinScanner = goToVinScanner,
            vinInputInvalid = vinError
        )
    }
    Spacer(modifier = Modifier.padding(Dimensions.STANDARD_PADDING))
    // The Unit key runs this once on first composition, and only when no starting vehicle id was
    // given. Recomposition does not request focus again.
    if (initialVehicleId == null) {
        LaunchedEffect(key1 = Unit) {
            focusRequester.requestFocus()
        }
    }
    // Runs whenever the looked-up VIN changes, including to null. A non-null VIN is copied into
    // the text field and focus is dropped. In every case all five selections are reset, so choices
    // made for a previous VIN do not linger. The per-attribute effects below share this VIN key
    // and then set each selection from the new details.
    LaunchedEffect(key1 = state.aaiaVinDetails?.vin) {
        val vin = state.aaiaVinDetails?.vin
        if (vin != null) {
            enteredVinMutableState.value = vin
            localFocusManager.clearFocus(force = true)
        }
        selectedYear.value = null
        selectedMake.value = null
        selectedModel.value = null
        selectedSubmodel.value = null
        selectedEngine.value = null
    }
    LaunchedEffect(
        key1 = years,
        key2 = state.aaiaVinDetails?.vin
    ) {
        // Matches on the year value itself. For example, with years 2019 and 2020 and a details
        // year of 2020, 2020 is selected. A details year of 2018 leaves null, and if
        // auto-presenting is on and the list is non-empty, the YEAR dialog is opened.
        val newYear = years?.firstOrNull { year ->
            year.year == state.aaiaVinDetails?.year
        }
        selectedYear.value = newYear
        if (autoPresentDialogs.value && newYear == null &&
            years != null && years.isNotEmpty()
        ) {
            // If either key changes during this wait, the effect is cancelled and the dialog is
            // not opened for stale data.
            delay(200)
            vinDetailDialog.value = VinDetailDialog.YEAR
        }
    }
    LaunchedEffect(
        key1 = makes,
        key2 = state.aaiaVinDetails?.vin
    ) {
        // Makes are matched by id against the details' makeId rather than by name.
        val newMake = makes?.firstOrNull { make ->
            make.id == state.aaiaVinDetails?.makeId
        }
        selectedMake.value = newMake
        if (autoPresentDialogs.value && newMake == null &&
            makes != null && makes.isNotEmpty()
        ) {
            delay(200)
            vinDetailDialog.value = VinDetailDialog.MAKE
        }
    }
    LaunchedEffect(
        key1 = models,
        key2 = state.aaiaVinDetails?.vin
    ) {
        // Models are matched against the details' baseVehicleId, not a model id.
        val newModel = models?.firstOrNull { model ->
            model.id == state.aaiaVinDetails?.baseVehicleId
        }
        selectedModel.value = newModel
        // A single option is submitted right away
        if (models != null && models.size == 1) {
            val model = models.firstOrNull() ?: return@LaunchedEffect
            // A lone model is submitted even when auto-presenting is off and even if it already
            // matched the details. The else branch checks selectedModel.value, which was just set,
            // so it behaves like checking newModel.
            submitVinDetail(model)
        } else if (autoPresentDialogs.value && selectedModel.value == null &&
            models != null && models.isNotEmpty()
        ) {
            delay(200)
            vinDetailDialog.value = VinDetailDialog.MODEL
        }
    }
    LaunchedEffect(
        key1 = submodels,
        key2 = state.aaiaVinDetails?.vin
    ) {
        val newSubmodel = submodels?.firstOrNull { submodel ->
            submodel.id == state.aaiaVinDetails?.subModelId
        }
        selectedSubmodel.value = newSubmodel
        // A single option is submitted right away
        if (submodels != null && submodels.size == 1) {
            val submodel = submodels.firstOrNull() ?: return@LaunchedEffect
            // Same single-option rule as models: with exactly one submodel there is no dialog,
            // only a submit.
            submitVinDetail(submodel)
        } else if (autoPresentDialogs.value && selectedSubmodel.value == null &&
            submodels != null && submodels.isNotEmpty()
        ) {
            delay(200)
            vinDetailDialog.value = VinDetailDialog.SUBMODEL
        }
    }
    LaunchedEffect(
        key1 = engines,
        key2 = state.aaiaVinDetails?.vin
    ) {
        val newEngine = engines?.firstOrNull { engine ->
            engine.id == state.aaiaVinDetails?.engineId
        }
        selectedEngine.value = newEngine
        // A single option is submitted right away
        if (engines != null && engines.size == 1) {
            val engine = engines.firstOrNull() ?: return@LaunchedEffect
            // With two or more engines and none matching engineId, the ENGINE dialog opens
            // instead, provided auto-presenting is on.
            submitVinDetail(engine)
        } else if (autoPresentDialogs.value && selectedEngine.value == null &&
            engines != null && engines.isNotEmpty()
        ) {
            delay(200)
            vinDetailDialog.value = VinDetailDialog.ENGINE
        }
    }
    // Reading the value during composition makes a dialog change recompose this function, which
    // restarts the effect keyed on it.
    val currentDialog = vinDetailDialog.value
    LaunchedEffect(key1 = currentDialog) {
        // Once vinDetailDialog holds any dialog, auto-presenting is switched on. Nothing here
        // switches it back off. Until then, the attribute effects never open a dialog on their
        // own.
        if (vinDetailDialog.value != null) {
            if (!autoPresentDialogs.value) {
                autoPresentDialogs.value = true
            }
        }
    }
    // Visible when lookup details exist or the state is NetworkError. The same selection holders
    // are passed in, so choices made there are the ones the VIN-keyed effects reset.
    AnimatedVisibility(
        visible = state.aaiaVinDetails != null || state is VinEntryViewModel.State.NetworkError,
        label = ""
    ) {
        VinResultContent(
            state = state,
            updateAttributes = updateAttributes,
            reloadFromVehicleId = reloadFromVehicleId,
            years = years,
            makes = makes,
            models = models,
            submodels = submodels,
            engines = engines,
            cantFindVehicleTapped = cantFindVehicleTapped,
            selectedYear = selectedYear,
            vinDetailDialog = vinDetailDialog,
            selectedMake = selectedMake,
            selectedModel = selectedModel,
            selectedSubmodel = selectedSubmodel,
            selectedEngine = selectedEngine,
            showCantFindVehicleButton = showCantFindVehicleButton
        )
    }
}
