/*
 * Shows the no-permission view as a lazy list item and asks for the current location when the
 * given lifecycle event is ON_RESUME.
 */
package com.jalrirel.android.findmechanic.internal.pages

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle

internal class ShopsListLifecycleItem(
    private val lifecycleEvent: Lifecycle.Event,
    private val loadCurrentLocation: () -> Unit,
    private val showPermissionsSettingsPage: () -> Unit
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope
    ) {

        // reload the location whenever the screen resumes
        LaunchedEffect(lifecycleEvent) {
            // The effect restarts only when lifecycleEvent changes, so each new event is checked
            // once; any other event does nothing.
            if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
                loadCurrentLocation()
            }
        }

        NoPermissionView(
            showPermissionsSettingsPage,
        )
    }
}
