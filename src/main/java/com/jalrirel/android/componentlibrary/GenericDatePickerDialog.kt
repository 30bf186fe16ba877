package com.jalrirel.android.componentlibrary

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GenericDatePickerDialog(
    title: String? = null,
    onSave: (millis: Long?) -> Unit,
    onDismiss: () -> Unit,
    initialSelectedDateMillis: Long? = null
) {
    val datePickerState =
        rememberDatePickerState(initialSelectedDateMillis = initialSelectedDateMillis, selectableDates = object: SelectableDates {
            // Only today and past dates can be picked
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                val today: LocalDate = LocalDate.now()
                // Each day arrives as its UTC midnight, so its UTC calendar date is the day shown.
                // That day qualifies when it is not after today's local date.
                return !Instant.ofEpochMilli(utcTimeMillis).atZone(ZoneId.of("UTC")).toLocalDate().isAfter(today)
            }
        })

    // Confirm calls onSave only when a date is selected, then closes the dialog either way.
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                datePickerState.selectedDateMillis?.let {
                    // The picker reports a UTC date; rebuild it as the same calendar day in the local zone
                    val date = Instant.ofEpochMilli(it).atZone(ZoneId.of("UTC"))
                    val day = date.dayOfMonth
                    // Calendar months start at zero, so java.time month 3 becomes 2.
                    val month = date.monthValue - 1
                    val year = date.year
                    val calendar= Calendar.getInstance()
                    // Only year, month and day change. The hour, minute, second and millisecond
                    // keep the current local time.
                    calendar.set(year, month, day)
                    onSave(calendar.toInstant().toEpochMilli())
                }
                onDismiss()
            }) {
                Text(Icons.Kula.Ok)
            }
        },
    ) {
        DatePicker(
            state = datePickerState,
            title = title?.let {
                {
                    Text(
                        text = it
                    )
                }
            }
        )
    }
}
