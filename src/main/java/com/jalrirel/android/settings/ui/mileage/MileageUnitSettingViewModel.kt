/*
 * Contract for the mileage unit setting: a state stream carrying the selected unit, and a method
 * to choose another.
 */
package com.jalrirel.android.settings.ui.mileage

import com.jalrirel.android.ralretor.Stateful
import com.jalrirel.android.utils.MileageFormatter

interface MileageUnitSettingViewModel: Stateful<MileageUnitSettingViewModel.State> {

    data class State(
            val selectedUnit: MileageFormatter.Unit
    )

    fun mileageSelected(value: MileageFormatter.Unit)
}
