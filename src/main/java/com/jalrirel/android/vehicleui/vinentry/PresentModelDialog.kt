/*
 * Resolves the model from the VIN details and picks the next step. A lone model is submitted
 * through submitVinDetail together with all five selection holders. Otherwise, with
 * auto-presentation on, the model picker or a required-field dialog is set after a 200 ms pause.
 * The when branches are ordered, so the single-model branch wins even when a model already
 * matched.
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

private suspend fun presentModelDialog(
  dismissDialog: () -> Unit,
  selectedVinDetailsEvent: (VehicleAttribute) -> Unit,
  updateAttributes: (Vehicle) -> Unit,
  state: VinEntryViewModel.State,
  models: List<AAIAModel>?,
  selectedModelDelegate: MutableState<AAIAModel?>,
  selectedYearDelegate: MutableState<AAIAYear?>,
  selectedMakeDelegate: MutableState<AAIAMake?>,
  selectedSubmodelDelegate: MutableState<Submodel?>,
  selectedEngineDelegate: MutableState<Engine?>,
  autoPresentDialogsDelegate: MutableState<Boolean>,
  vinDetailDialogDelegate: MutableState<VinDetailDialog?>
) {
  var selectedModel by selectedModelDelegate
  val autoPresentDialogs by autoPresentDialogsDelegate
  var vinDetailDialog by vinDetailDialogDelegate

  // This runs before the when, so the null check below sees this list's match; a null list or a
  // missing id clears the selection.
  selectedModel = models?.firstOrNull { it.id == state.aaiaVinDetails?.modelId }
  when {
    // A single option needs no choice, so it is submitted right away.
    models?.size == 1 -> submitVinDetail(
      dismissDialog,
      selectedVinDetailsEvent,
      state,
      updateAttributes,
      selectedYearDelegate,
      selectedMakeDelegate,
      selectedModelDelegate,
      selectedSubmodelDelegate,
      selectedEngineDelegate,
      models.firstOrNull() ?: return
    )

    // The picker opens only when nothing matched; a matched model leaves the dialog state as it
    // was.
    !models.isNullOrEmpty() && autoPresentDialogs && selectedModel == null -> {
      delay(timeMillis = 200)
      vinDetailDialog = VinDetailDialog.MODEL
    }

    // This branch is only reached for a non-null empty list; a null list matches no branch and
    // shows nothing.
    models?.isEmpty() == true && autoPresentDialogs -> {
      delay(timeMillis = 200)
      vinDetailDialog = VinDetailDialog.REQUIRED_FIELD_EMPTY
    }
  }
}
