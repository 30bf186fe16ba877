/*
 * Loads, once at creation, the problems recorded for the currently selected vehicle and publishes
 * them as the select-problems state. If no VIN is selected or the request fails, no state is set
 * and the previous state stays as it was. The job is registered with compositeDisposable through
 * addTo.
 */
package com.jalrirel.android.logbook

import com.jalrirel.android.extensions.addTo
import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.logbook.SelectProblemViewModel.State
import com.jalrirel.android.logbookapi.LogbookRepository
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.getSelectedVin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DefaultSelectProblemsLegacyViewModel constructor(
    val selectedVehicleStore: SelectedVehicleStore,
    val logbookRepository: LogbookRepository
) : LegacyViewModel(), SelectProblemViewModel, StatefulViewModel<State> by StatefulViewModel() {

    init {
        // Runs in its own main-dispatcher scope rather than through the view model's launch.
        CoroutineScope(Dispatchers.Main).launch {
            val selectedVin = selectedVehicleStore.getSelectedVin() ?: return@launch
            logbookRepository.getProblemsForVehicle(selectedVin).valueIfSuccess?.let { problems ->
                setState(State(problems))
            }
        }.addTo(compositeDisposable)
    }
}
