/*
 * Shows the nearby sensors top bar, whose back action forwards to the given back-press dispatcher.
 */
package com.jalrirel.android.scanprep.internal.pages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.scanprep.R
import androidx.activity.OnBackPressedDispatcher

@Composable
internal fun SelectSensorTopBar(onBackPressedDispatcher: OnBackPressedDispatcher?) {
    val title = stringResource(R.string.nearby_sensors)
    // The lambda is remembered per dispatcher, so it stays the same across recompositions. With a
    // null dispatcher, pressing back does nothing.
    val onBackPress = remember(onBackPressedDispatcher) {
        {
            onBackPressedDispatcher?.onBackPressed()
            // The explicit Unit keeps the lambda typed as () -> Unit despite the safe call.
            Unit
        }
    }
    GenericTopBar(
        title = title,
        onBackPressed = onBackPress,
    )
}
