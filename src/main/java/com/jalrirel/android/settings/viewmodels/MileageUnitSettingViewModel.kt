/*
 * Keeps the mileage unit setting in step with `MileageUnitStore`. The state starts from the stored
 * unit, and each selection is written to the store and then shown.
 */
package com.jalrirel.android.settings.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.utils.MileageUnitStore

class MileageUnitSettingViewModel(
    private val mileageUnitStore: MileageUnitStore,
) : ViewModel() {
    data class State(
        val selectedUnit: MileageFormatter.Unit,
    )

    private val mutableStateLD = MutableLiveData<State>()

    init {
        setState(mileageUnitStore.mileageUnit.toState())
    }

    private fun setState(state: State) = mutableStateLD.setValue(state)

    val stateLD: LiveData<State> = mutableStateLD

    private fun MileageFormatter.Unit.toState() = State(selectedUnit = this)

    fun mileageSelected(value: MileageFormatter.Unit) {
        mileageUnitStore.mileageUnit = value
        // The state is read back from the store rather than taken from `value`, so the UI shows
        // whatever the store actually holds after the write.
        setState(mileageUnitStore.mileageUnit.toState())
    }
}
