/*
 * Renders the confirmation button of the scheduling page. ScheduleConfirmButton holds the context,
 * two callbacks and MutableState holders for the dialog flag, name, phone, their errors and the
 * chosen slot. A click hands all of them to submit, which receives the holders themselves rather
 * than snapshots of their values.
 */
package com.jalrirel.android.findmechanic.internal.pages

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.findmechanic.R
import java.time.ZonedDateTime

internal class ScheduleConfirmButton(
    private val context: Context,
    private val startedScheduleEvent: () -> Unit,
    private val scheduledAppointment: (ZonedDateTime, String, String, String) -> Unit,
    private val showDateTimeDialogDelegate: MutableState<Boolean>,
    private val nameDelegate: MutableState<String>,
    private val nameErrorDelegate: MutableState<String?>,
    private val phoneDelegate: MutableState<String>,
    private val phoneErrorDelegate: MutableState<String?>,
    private val scheduledDateTimeDelegate: MutableState<TimeSlot?>,
) {

    @Composable
    operator fun invoke() {
        GenericButton(
            title = stringResource(R.string.repair_pal_schedule_title),
            onClick = remember(context, startedScheduleEvent, scheduledAppointment) {
                {
                    submit(
                        context,
                        startedScheduleEvent,
                        showDateTimeDialogDelegate,
                        nameDelegate,
                        nameErrorDelegate,
                        phoneDelegate,
                        phoneErrorDelegate,
                        scheduledDateTimeDelegate,
                        scheduledAppointment,
                    )
                }
            },
            style = ButtonStyle.Confirmation,
        )
    }


}
