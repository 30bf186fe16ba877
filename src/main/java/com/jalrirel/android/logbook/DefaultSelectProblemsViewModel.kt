/*
 * Loads the problems stored for the selected vehicle once, when the view model is created, and
 * publishes them as its state. If no vehicle is selected or the repository gives no value, the
 * state is not set.
 */
package com.jalrirel.android.logbook

import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.logbookapi.LogbookRepository
import com.jalrirel.android.vehicle.SelectedVehicle

internal class DefaultSelectProblemsViewModel(
    private val selectedVehicle: SelectedVehicle,
    private val logbookRepository: LogbookRepository,
) : ViewModel(), SelectProblemViewModel, StatefulViewModel<SelectProblemViewModel.State> by StatefulViewModel() {

    init {
        processTracker.launch {
            val selectedVehicleVin = selectedVehicle.selectedVin ?: return@launch

            // Reads value once rather than collecting, so later repository changes don't reach
            // this state.
            val problems = logbookRepository.getProblemsForVehicle(selectedVehicleVin).value ?: return@launch

            state = State(problems = problems)
        }
    }

}
