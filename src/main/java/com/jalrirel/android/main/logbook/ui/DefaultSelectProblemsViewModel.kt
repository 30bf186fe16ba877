/*
 * Loads the problems recorded for the selected vehicle once, when the view model is created, and
 * publishes them as its state through the delegated StatefulViewModel.
 */
package com.jalrirel.android.main.logbook.ui

import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.pullevent.repository.PullEventRepository
import com.jalrirel.android.vehicle.SelectedVehicle

class DefaultSelectProblemsViewModel(
        private val selectedVehicle: SelectedVehicle,
        private val pullEventRepository: PullEventRepository
) : ViewModel(), SelectProblemViewModel, StatefulViewModel<SelectProblemViewModel.State> by StatefulViewModel() {

    init {
        processTracker.launch {
            // With no selected VIN or an unsuccessful repository result the launched block just
            // returns, so state is left as it was and no error is published.
            val vin = selectedVehicle.selectedVin ?: return@launch
            val problems = pullEventRepository.getProblemsForVehicle(vin).valueIfSuccessful ?: return@launch
            state = SelectProblemViewModel.State(problems)
        }
    }
}
