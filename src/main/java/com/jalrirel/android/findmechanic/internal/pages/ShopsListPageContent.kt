/*
 * Draws the schedule-service top bar, whose back action forwards to the activity's back
 * dispatcher.
 */
package com.jalrirel.android.findmechanic.internal.pages

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.findmechanic.R

internal class ShopsListPageContent(
    private val onBackPressedDispatcher: OnBackPressedDispatcher?,
) {
    @Composable
    operator fun invoke() {
        // If the dispatcher is null, the back action does nothing.
        GenericTopBar(
            title = stringResource(R.string.schedule_service),
            onBackPressed = fun() { onBackPressedDispatcher?.onBackPressed() },
        )
    }
}
