/*
 * Tracks the session user's DIY level for a settings row. Initial state comes from getDiyLevel on
 * the session user. A click runs the DIY update flow inside launch. If that flow returns a level,
 * the session user is reported with that level's apiName and the state is set to the new level.
 */
package com.jalrirel.android.settings.ui.diy

import com.jalrirel.android.diylevel.launcher.DiyLauncher
import com.jalrirel.android.diylevel.models.DiyLevel
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.user.User
import com.jalrirel.android.user.getDiyLevel

class DefaultDiyLevelSettingViewModel(
    private val sessionClient: SessionClient,
    private val diyLauncher: DiyLauncher
) : ViewModel(),
    DiyLevelSettingViewModel,
    StatefulViewModel<DiyLevelSettingViewModel.State> by StatefulViewModel() {
    /**
     * Re-read from the session on each access rather than cached, so the copy reported after an
     * update starts from the current session user.
     */
    private val user: User get() = sessionClient.requireSession().user
    private val userId get() = user.id

    init {
        createAndSetState(user)
    }

    private fun createAndSetState(user: User) {
        setState(DiyLevelSettingViewModel.State(getDiyLevel(user)))
    }

    override fun diyUpdateClicked(currentValue: DiyLevel?) {
        launch {
            // A null result returns from launch early, leaving the session user and the state
            // unchanged.
            val newDiyLevel = diyLauncher.launchDiyUpdate(userId, currentValue) ?: return@launch
            sessionClient.reportUser(user.copy(diyLevel = newDiyLevel.apiName))
            // State is set from the returned level directly, not re-derived from the reported
            // user.
            createAndSetState(newDiyLevel)
        }
    }

    private fun createAndSetState(diyLevel: DiyLevel) {
        setState(DiyLevelSettingViewModel.State(diyLevel))
    }
}
