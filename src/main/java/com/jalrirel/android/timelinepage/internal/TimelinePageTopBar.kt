/*
 * Shows the maintenance timeline title bar with a back arrow that forwards taps to the back-press
 * dispatcher.
 */
package com.jalrirel.android.timelinepage.internal

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.timelinepage.R

internal class TimelinePageTopBar(private val onBackPressedDispatcher: OnBackPressedDispatcher?) {
    @Composable
    operator fun invoke() {
        // The dispatcher may be null, and then tapping the back arrow does nothing; the arrow icon
        // has no content description.
        GenericTopBar(
            title = stringResource(id = R.string.maintenance_timeline),
            onBackPressed = { onBackPressedDispatcher?.onBackPressed() },
            leadingIcon = {
            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
        })
    }
}
