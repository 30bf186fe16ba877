/*
 * Wraps the date button in a card and passes the dialog flag straight through.
 */
package com.jalrirel.android.findmechanic.internal.pages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.jalrirel.android.componentlibrary.GenericCard

@Composable
internal fun SchedulePageDateCard(showDateTimeDialog: MutableState<Boolean>) {
  GenericCard {
    SchedulePageDateButton(showDateTimeDialog)
  }
}
