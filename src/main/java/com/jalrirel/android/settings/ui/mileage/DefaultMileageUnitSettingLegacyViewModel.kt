package com.jalrirel.android.settings.ui.mileage

import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.utils.MileageUnitStore

/**
 * Responsible for managing the UI of the preferred mileage unit. The actual preference is saved
 * and retrieved via [mileageUnitStore].
 */
class DefaultMileageUnitSettingLegacyViewModel(
        private val mileageUnitStore: MileageUnitStore
) : LegacyViewModel(), MileageUnitSettingViewModel, StatefulViewModel<MileageUnitSettingViewModel.State> by StatefulViewModel() {

    init {
        // Seeds state from the store, so the first state reflects the saved unit.
        setState(mileageUnitStore.getMileageUnit().toState())
    }

    override fun mileageSelected(value: MileageFormatter.Unit) {
        mileageUnitStore.setMileageUnit(value)
        // State is re-read from the store instead of using value, so the view shows whatever the
        // store actually kept.
        setState(mileageUnitStore.getMileageUnit().toState())
    }

    private fun MileageFormatter.Unit.toState() = MileageUnitSettingViewModel.State(selectedUnit = this)
}
