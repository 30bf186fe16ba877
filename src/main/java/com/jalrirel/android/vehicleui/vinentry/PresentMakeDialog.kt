/*
 * Picks the make whose id matches the VIN details and, with auto-presentation on, sets the dialog
 * state to the make picker or a required-field dialog after a 200 ms pause. All selection and
 * dialog state lives in MutableState holders owned by the caller.
 */
package com.jalrirel.android.vehicleui.vinentry

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import com.jalrirel.android.vindetailsapi.VehicleAttribute.AAIAMake
import kotlinx.coroutines.delay

private suspend fun presentMakeDialog(
  state: VinEntryViewModel.State,
  makes: List<AAIAMake>?,
  selectedMakeDelegate: MutableState<AAIAMake?>,
  autoPresentDialogsDelegate: MutableState<Boolean>,
  vinDetailDialogDelegate: MutableState<VinDetailDialog?>
) {
  var selectedMake by selectedMakeDelegate
  val autoPresentDialogs by autoPresentDialogsDelegate
  var vinDetailDialog by vinDetailDialogDelegate

  // Always overwrites the earlier pick: a null list or a makeId not in the list leaves the
  // selection null.
  selectedMake = makes?.firstOrNull { it.id == state.aaiaVinDetails?.makeId }
  when {
    !makes.isNullOrEmpty() && autoPresentDialogs && selectedMake == null -> {
      // delay is cancellable, so if the calling coroutine is cancelled during the wait, no dialog
      // is set.
      delay(timeMillis = 200)
      vinDetailDialog = VinDetailDialog.MAKE
    }

    makes?.isEmpty() == true && autoPresentDialogs -> {
      delay(timeMillis = 200)
      vinDetailDialog = VinDetailDialog.REQUIRED_FIELD_EMPTY
    }
  }
}
