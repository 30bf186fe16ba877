/*
 * Hosts the name-change page, with NameSettingViewModel taken from Kodein and its state and event
 * LiveData observed as Compose state. A submitted name is forwarded to onNameSubmitted, and the
 * page is handed clearEvent to reset the current event. Back navigation pops the "name" entry.
 */
package com.jalrirel.android.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.animation.AnimatedContentScope
import com.jalrirel.android.settings.ui.pages.SettingsChangeNamePage
import com.jalrirel.android.settings.viewmodels.NameSettingViewModel
import org.kodein.di.compose.localDI
import org.kodein.di.instance

class NameSettingsRoute(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        val nameSettingViewModel by localDI().instance<NameSettingViewModel>()
        // The initial State(null) covers composition before the LiveData emits. Because the
        // observed value can still be null, the page argument falls back to State(null) a second
        // time.
        val state by nameSettingViewModel.stateLD.observeAsState(NameSettingViewModel.State(null))
        // There is no initial value here, so the page receives a null event until the LiveData
        // emits.
        val event by nameSettingViewModel.eventLD.observeAsState()
        SettingsChangeNamePage(
            onBackPressed = { navigateToSettings(navController) },
            nameSettingState = state ?: NameSettingViewModel.State(null),
            event = event,
            onNameSubmitted = { submitName(nameSettingViewModel, it) },
            clearEvent = { clearNameEvent(nameSettingViewModel) }
        )
    }

    companion object {
        /**
         * With inclusive = true, the "name" entry itself is removed along with everything above
         * it. If no "name" route is on the stack, popBackStack pops nothing and returns false.
         */
        fun navigateToSettings(navController: NavHostController) {
            // Pops this entry to return to the previous "settings" destination. Only the name page
            // is popped: the page's Success may run again while it leaves.
            navController.popBackStack("name", inclusive = true)
        }

        private fun submitName(viewModel: NameSettingViewModel, name: String) {
            viewModel.onNameSubmitted(name)
        }

        private fun clearNameEvent(viewModel: NameSettingViewModel) {
            viewModel.clearEvent()
        }
    }
}
