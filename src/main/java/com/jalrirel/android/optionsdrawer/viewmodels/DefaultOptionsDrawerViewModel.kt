/*
 * Loads the drawer items once, when the view model is created, and publishes them as one state
 * together with the session's user id and the app version.
 */
package com.jalrirel.android.optionsdrawer.viewmodels

import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.optionsdrawer.DrawerItemProvider
import com.jalrirel.android.session.Session

internal class DefaultOptionsDrawerViewModel(
    private val appVersion: String,
    private val session: Session,
    private val drawerItemProvider: DrawerItemProvider
) : ViewModel(), StatefulViewModel<OptionsDrawerViewModel.State> by StatefulViewModel(), OptionsDrawerViewModel {
    /**
     * Read from the session on each access, so the state gets whatever user id the session holds
     * when loading finishes.
     */
    private val userId: Int
        get() = session.userId

    init {
        // Until the items arrive, this class sets no state.
        launch {
            val items = drawerItemProvider.getDrawerItems()
            setState(OptionsDrawerViewModel.State(items, userId, appVersion))
        }
    }
}
