/*
 * Shows the schedule title bar, whose back action forwards to the given back-press dispatcher.
 */
package com.jalrirel.android.findmechanic.internal.pages

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.findmechanic.R

@Composable
internal fun SchedulePageTopBar(onBackPressedDispatcher: OnBackPressedDispatcher?) {
  // With a null dispatcher the back action does nothing, and the lambda is rebuilt only when a
  // different dispatcher arrives.
  GenericTopBar(
    title = stringResource(R.string.repair_pal_schedule_title),
    onNavigateBack = remember(onBackPressedDispatcher) { { onBackPressedDispatcher?.onBackPressed() } },
  )
}
