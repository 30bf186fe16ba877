/*
 * Declares the contract of the mileage-entry screen's view model. Callers report an entered
 * mileage or a dismissal through it. It exposes states such as FirstInput, Loading, Confirm and
 * Error, plus a SuccessfullySavedMileage event that carries the new mileage.
 */
package com.jalrirel.android.mileage.mileageupdate

import com.jalrirel.android.ralretor.Eventful
import com.jalrirel.android.ralretor.Stateful
import com.jalrirel.android.mileage.models.Mileage

interface MileageUpdateViewModel : Stateful<MileageUpdateViewModel.State>, Eventful<MileageUpdateViewModel.Event> {
  sealed class State {
    object FirstInput : State()
    object Loading : State()
    data class Confirm(val reasonForConfirm: ReasonForConfirm) : State()
    /**
     * Since Error is sealed, a when over State can cover the network failure and the too-high
     * mileage without an else branch.
     */
    sealed class Error : State() {
      object NetworkError : Error()
      object MileageTooHigh : Error()
    }
  }

  enum class ReasonForConfirm {
    @Suppress("unused")
    HIGH_MILEAGE,
    @Suppress("unused")
    LOWER_MILEAGE_THAN_PREVIOUS
  }

  sealed class Event {
    data class SuccessfullySavedMileage(val newMileage: Mileage) : Event()
  }

  fun dismissed()
  fun onMileageEntered(mileageEntered: Int)
}
