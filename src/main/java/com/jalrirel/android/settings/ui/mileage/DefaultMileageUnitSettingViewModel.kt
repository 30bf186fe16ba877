/*
 * Shows and changes the chosen mileage unit, with MileageUnitStore as the source of the displayed
 * state: it is read from the store on creation and read again after every selection.
 */
package com.jalrirel.android.settings.ui.mileage

import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.models.Optional
import com.jalrirel.android.settings.data.stores.MileageUnitStore
import com.jalrirel.android.utils.MileageFormatter

class DefaultMileageUnitSettingViewModel(
    private val mileageUnitStore: MileageUnitStore
) :
    ViewModel(),
    MileageUnitSettingViewModel,
    StatefulViewModel<MileageUnitSettingViewModel.State> by StatefulViewModel() {

    init {
        createAndSetState(mileageUnitStore)
    }

    private fun createAndSetState(store: MileageUnitStore) {
        // Falls back to the default unit when the store holds none.
        setState(MileageUnitSettingViewModel.State(store.currentValueOrDefault))
    }

    override fun mileageSelected(value: MileageFormatter.Unit) {
        // The value is written first and then read back, so the state shows what the store now
        // returns, not just the argument.
        mileageUnitStore.setValue(Optional.of(value))
        // to trigger a re-render with the new value.
        createAndSetState(mileageUnitStore)
    }
}
