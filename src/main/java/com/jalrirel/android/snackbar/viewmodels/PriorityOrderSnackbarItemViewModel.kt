/*
 * Picks one snackbar item from an ordered list of providers and publishes it as a SnackbarEvent
 * through the delegated EventfulViewModel. The search starts from init via launch, so it runs once
 * per view model.
 */
package com.jalrirel.android.snackbar.viewmodels

import com.jalrirel.android.framework.viewmodel.EventfulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.snackbar.SnackbarItem
import com.jalrirel.android.snackbar.SnackbarItemProvider
import com.jalrirel.android.snackbar.SnackbarItemViewModel
import com.jalrirel.android.snackbar.SnackbarItemViewModel.SnackbarEvent

class PriorityOrderSnackbarItemViewModel(
    private val providers: List<SnackbarItemProvider>
) : ViewModel(), SnackbarItemViewModel, EventfulViewModel<SnackbarEvent> by EventfulViewModel() {

    init {
        // If the list is empty or every provider returns null, no event is emitted.
        launch {
            // Providers are asked in order; the first one that has an item wins.
            providers
                .firstNotNullOfOrNull { it.getSnackbarItem() }
                ?.let { sendEvent(it) }
        }
    }

    /**
     * Wraps the item in a SnackbarEvent and hands it to the delegate's emitEvent.
     */
    private fun sendEvent(item: SnackbarItem) {
        emitEvent(SnackbarEvent(item))
    }
}
