/*
 * Shows a padded confirmation button that opens the date and time dialog by setting the caller's
 * shared flag to true; the caller owns that flag and closes the dialog.
 */
package com.jalrirel.android.findmechanic.internal.pages

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.findmechanic.R

@Composable
internal fun SchedulePageDateButton(showDateTimeDialog: MutableState<Boolean>) {
  // Clicking only ever sets the flag to true, never back to false, and the click lambda is rebuilt
  // only when a different state object is passed.
  GenericButton(
    modifier = Modifier.padding(vertical = Dimensions.STANDARD_PADDING),
    label = stringResource(R.string.repair_pal_schedule_select_date),
    onClick = remember(showDateTimeDialog) { { showDateTimeDialog.value = true } },
    style = ButtonStyle.Confirmation,
  )
}
