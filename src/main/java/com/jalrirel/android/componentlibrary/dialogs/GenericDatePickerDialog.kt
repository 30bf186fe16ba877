package com.jalrirel.android.componentlibrary.dialogs

import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun GenericDatePickerDialog(
    title: String? = null,
    onSave: (date: Long) -> Unit,
    onDismiss: () -> Unit,
    initialSelectedDate: Long? = null
) {

    // Only dates up to now can be picked
    val dateSelectionModel = object : SelectableDates {

        override fun isSelectableDate(utcTimeMillis: Long): Boolean {
            val today = LocalDate.now()
            val toDate = Instant.ofEpochMilli(utcTimeMillis).atZone(ZoneId.of("UTC")).toLocalDate()
            // Each day arrives as its UTC midnight, so its UTC date is the day shown. It is
            // selectable unless it is after today's local date, in any time zone.
            return !toDate.isAfter(today)
        }
    }

    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = initialSelectedDate,
        selectableDates = dateSelectionModel
    )

    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(onClick = {
                // The picker reports UTC midnight; carry the picked day over to the local calendar
                datePickerState.selectedDateMillis?.let {
                    val instant = Instant.ofEpochMilli(it)
                    // Reading in UTC keeps the day the user picked. In a zone behind UTC it would
                    // become the previous day.
                    val zonedDate = instant.atZone(ZoneId.of("UTC"))
                    val day = zonedDate.dayOfMonth
                    // Calendar months are zero-based, so March (monthValue 3) becomes 2.
                    val month = zonedDate.monthValue - 1
                    val year = zonedDate.year
                    val calendar = Calendar.getInstance()
                    // Only year, month and day change, so the hour, minute, second and millisecond
                    // stay those of the current local time. The saved value is the picked local
                    // day at the current time of day, not at midnight.
                    calendar.set(year, month, day)
                    onSave(calendar.toInstant().toEpochMilli())
                }
                onDismiss()
            }) {
                Text(text = "Save")
            }
        }
    ) {
        DatePicker(state = datePickerState, title = title?.let { { Text(title) } })
    }
}
