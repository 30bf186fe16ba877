/*
 * Contract for the DIY level setting: state holds a nullable current level, and the click callback
 * receives the level shown.
 */
package com.jalrirel.android.settings.ui.diy

import com.jalrirel.android.diylevel.models.DiyLevel
import com.jalrirel.android.framework.viewmodel.Stateful

interface DiyLevelSettingViewModel : Stateful<DiyLevelSettingViewModel.State> {
    fun diyUpdateClicked(currentValue: DiyLevel?)

    data class State(
        val currentDiyLevel: DiyLevel?
    )
}
