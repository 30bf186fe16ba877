/*
 * Resolves the submodel from the VIN details' submodelId and submits a lone submodel straight away
 * through submitVinDetail with all five selection holders. Otherwise, with auto-presentation on,
 * it sets the dialog state to the submodel picker after a 200 ms pause when no submodel matched.
 * The caller owns every MutableState passed in.
 */
package com.jalrirel.android.vehicleui.vinentry

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vindetailsapi.VehicleAttribute
import com.jalrirel.android.vindetailsapi.VehicleAttribute.AAIAMake
import com.jalrirel.android.vindetailsapi.VehicleAttribute.AAIAModel
import com.jalrirel.android.vindetailsapi.VehicleAttribute.AAIAYear
import com.jalrirel.android.vindetailsapi.VehicleAttribute.Engine
import com.jalrirel.android.vindetailsapi.VehicleAttribute.Submodel
import kotlinx.coroutines.delay

private suspend fun presentSubmodelDialog(
  dismissDialog: () -> Unit,
  selectedVinDetailsEvent: (VehicleAttribute) -> Unit,
  updateAttributes: (Vehicle) -> Unit,
  state: VinEntryViewModel.State,
  submodels: List<Submodel>?,
  selectedSubmodelDelegate: MutableState<Submodel?>,
  selectedYearDelegate: MutableState<AAIAYear?>,
  selectedMakeDelegate: MutableState<AAIAMake?>,
  selectedModelDelegate: MutableState<AAIAModel?>,
  selectedEngineDelegate: MutableState<Engine?>,
  autoPresentDialogsDelegate: MutableState<Boolean>,
  vinDetailDialogDelegate: MutableState<VinDetailDialog?>
) {
  var selectedSubmodel by selectedSubmodelDelegate
  val autoPresentDialogs by autoPresentDialogsDelegate
  var vinDetailDialog by vinDetailDialogDelegate

  // A null list or an id missing from it sets the selection to null, replacing any earlier choice.
  selectedSubmodel = submodels?.firstOrNull { it.id == state.aaiaVinDetails?.submodelId }
  when {
    // A single option needs no choice, so it is submitted right away.
    submodels?.size == 1 -> submitVinDetail(
      dismissDialog,
      selectedVinDetailsEvent,
      state,
      updateAttributes,
      selectedYearDelegate,
      selectedMakeDelegate,
      selectedModelDelegate,
      selectedSubmodelDelegate,
      selectedEngineDelegate,
      submodels.firstOrNull() ?: return
    )

    // There is no required-field branch here, so an empty or null list falls through the when and
    // no dialog is shown.
    !submodels.isNullOrEmpty() && autoPresentDialogs && selectedSubmodel == null -> {
      delay(timeMillis = 200)
      vinDetailDialog = VinDetailDialog.SUBMODEL
    }
  }
}
