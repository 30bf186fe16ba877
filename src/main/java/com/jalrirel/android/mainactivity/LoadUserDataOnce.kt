/*
 * Runs on each main-screen view: vehicles reload every call, but the shared alreadyViewedMain flag
 * limits the rest to the first call, which launches a coroutine that shows scan prep when
 * persistence asks for it and logs the stored user's uso state.
 */
package com.jalrirel.android.mainactivity

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.jalrirel.android.api.graphql.GraphQlClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun loadUserDataOnce(
    activity: MainActivity,
    coroutineScope: CoroutineScope,
    alreadyViewedMain: MutableState<Boolean>,
    userId: Int,
    navBarNavController: NavHostController,
) {
    activity.vehiclePickerViewModel.reloadVehicles()

    // The rest runs only on the first view of the main screen
    if (alreadyViewedMain.value) return
    alreadyViewedMain.value = true

    coroutineScope.launch {
        if (with(activity) { persistenceService.shouldShowScanPrep() }) {
            showScanPrep(activity, userId, navBarNavController)
        }
    }

    val uso = activity.userStore.storedUser?.uso
    // A marker string is logged when no user or uso is stored.
    val usoString = uso?.string ?: "🔥 null 🔥"
    activity.logger.i(GraphQlClient.TAG, "Logged in with uso state: $usoString")
}
