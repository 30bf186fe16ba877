/*
 * Picks the year whose id equals the VIN details' year. With auto-presentation on, it sets the
 * dialog state to the year picker when none matched, or to a required-field dialog when the list
 * is empty, after a 200 ms pause.
 */
package com.jalrirel.android.vehicleui.vinentry

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import com.jalrirel.android.vindetailsapi.VehicleAttribute.AAIAYear
import kotlinx.coroutines.delay

private suspend fun presentYearDialog(
  state: VinEntryViewModel.State,
  years: List<AAIAYear>?,
  selectedYearDelegate: MutableState<AAIAYear?>,
  autoPresentDialogsDelegate: MutableState<Boolean>,
  vinDetailDialogDelegate: MutableState<VinDetailDialog?>
) {
  var selectedYear by selectedYearDelegate
  val autoPresentDialogs by autoPresentDialogsDelegate
  var vinDetailDialog by vinDetailDialogDelegate

  selectedYear = years?.firstOrNull { it.id == state.aaiaVinDetails?.year }
  when {
    !years.isNullOrEmpty() && autoPresentDialogs && selectedYear == null -> {
      delay(timeMillis = 200)
      vinDetailDialog = VinDetailDialog.YEAR
    }

    // This branch is only reached for a non-null empty list; a null list matches neither branch,
    // so the dialog state stays unchanged.
    years?.isEmpty() == true && autoPresentDialogs ->  {
      delay(timeMillis = 200)
      vinDetailDialog = VinDetailDialog.REQUIRED_FIELD_EMPTY
    }
  }
}
