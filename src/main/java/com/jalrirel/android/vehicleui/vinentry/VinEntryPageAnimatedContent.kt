/*
 * Shows the vehicle information card on the VIN entry page, with a title and subtitle from string
 * resources and VinEntryCardBody as its content. The class only carries the page state, attribute
 * lists, selection states and callbacks. Its invoke extension on AnimatedContentScope forwards
 * every one of them unchanged to the body. Because the selections and flags are MutableState
 * objects, the body reads and writes the caller's own state, so changes made there are seen by the
 * caller. Nothing is drawn when visible is false.
 */
package com.jalrirel.android.vehicleui.vinentry

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.vehicleui.R
import com.jalrirel.android.vindetailsapi.VehicleAttribute

/**
 * The attribute lists are plain values read at construction. The body sees new years, makes,
 * models, submodels or engines only when the caller builds a new instance.
 */
class VinEntryPageAnimatedContent(
    private val state: VinEntryViewModel.State,
    private val updateAttributes: (VinDetailAttributeCategory.Set) -> Unit,
    private val reloadFromVehicleId: () -> Unit,
    private val years: List<VehicleAttribute.AAIAYear>,
    private val makes: List<VehicleAttribute.AAIAMake>,
    private val models: List<VehicleAttribute.AAIAModel>,
    private val submodels: List<VehicleAttribute.Submodel>,
    private val engines: List<VehicleAttribute.Engine>,
    private val cantFindVehicleTapped: () -> Unit,
    private val selectedYear: MutableState<VehicleAttribute.AAIAYear?>,
    private val vinDetailDialog: MutableState<Boolean>,
    private val selectedMake: MutableState<VehicleAttribute.AAIAMake?>,
    private val selectedModel: MutableState<VehicleAttribute.AAIAModel?>,
    private val selectedSubmodel: MutableState<VehicleAttribute.Submodel?>,
    private val selectedEngine: MutableState<VehicleAttribute.Engine?>,
    private val showCantFindVehicleButton: MutableState<Boolean>
) {
    @Composable
    operator fun AnimatedContentScope.invoke(visible: Boolean) {
        // The early return emits no Column at all, so a hidden page lays out nothing even while it
        // stays inside the animated content scope.
        if (!visible) return
        Column(modifier = Modifier.fillMaxWidth()) {
            // Both strings are resolved here in the composable scope and handed to GenericListCard
            // as plain text.
            val vehicleInformationTitle = stringResource(R.string.vehicle_information)
            val vehicleInformationSubtitle = stringResource(R.string.vehicle_information_subtitle)
            GenericListCard(
                title = vehicleInformationTitle,
                subtitle = vehicleInformationSubtitle,
                content = {
                    VinEntryCardBody(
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
            )
        }
    }
}
