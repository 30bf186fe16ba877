/*
 * Fills the options drawer state once, at construction, from inside launch: it fetches the drawer
 * items and combines them with the session's user ID and the injected app version.
 */
package com.jalrirel.android.optionsdrawer.viewmodels

import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.optionsdrawer.DrawerItemProvider
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.getUserId

class DefaultOptionsDrawerLegacyViewModel constructor(
    private val appVersion: String,
    private val session: Session,
    private val drawerItemProvider: DrawerItemProvider
) : LegacyViewModel(), OptionsDrawerViewModel, StatefulViewModel<OptionsDrawerViewModel.State> by StatefulViewModel() {
    /**
     * Asked of the session on every read, so there is no cached copy.
     */
    private val userId: Int
        get() = session.getUserId()

    init {
        launch {
            // userId is read only after getDrawerItems returns, so it is the session's value at
            // that moment.
            state = OptionsDrawerViewModel.State(drawerItemProvider.getDrawerItems(), userId, appVersion)
        }
    }
}
