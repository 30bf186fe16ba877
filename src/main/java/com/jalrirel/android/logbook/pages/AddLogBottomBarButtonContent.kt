package com.jalrirel.android.logbook.pages

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.logbook.R
import com.jalrirel.android.logbookapi.models.LogbookItem
import kotlin.jvm.functions.Function6
import java.time.Instant
import java.util.Currency
import kotlin.jvm.functions.Function3

/**
 * Save button for the log page. Its enabled state comes from AddLogPage_canSubmit, which sees only
 * the log type, other type, services and date.
 */
internal class AddLogBottomBarButtonContent(
    private val costDelegate: MutableState<Double?>,
    private val log: LogbookItem.Log?,
    private val addLog: Function6<*, *, *, *, *, *, *>,
    private val dateDelegate: MutableState<Instant?>,
    private val logTypeDelegate: MutableState<LogbookItem.Log.Type?>,
    private val servicesDelegate: MutableState<String?>,
    private val currency: Currency?,
    private val notesDelegate: MutableState<String?>,
    private val imageDelegate: MutableState<ImageState>,
    private val otherTypeDelegate: MutableState<String>,
    private val initialOtherType: String?,
    private val initialDate: Instant?,
    private val initialNotes: String?,
    private val initialServices: String?,
    private val saveLog: Function3<*, *, *, *>,
    private val costErrorDelegate: MutableState<String?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val title = stringResource(R.string.log_entry_save_log)
        // The save lambda is rebuilt when any of these keys changes. Otherwise the earlier lambda
        // and the values it captured stay in use.
        val onSaveAction: () -> Unit = remember(
            costDelegate, log, addLog, dateDelegate, logTypeDelegate, servicesDelegate, currency,
            notesDelegate, imageDelegate, otherTypeDelegate, initialOtherType, initialDate,
            initialNotes, initialServices, saveLog
        ) {
            {
                AddLogPage_onSave(
                    log,
                    addLog,
                    initialOtherType,
                    initialDate,
                    initialNotes,
                    initialServices,
                    saveLog,
                    costDelegate,
                    costErrorDelegate,
                    dateDelegate,
                    logTypeDelegate,
                    servicesDelegate,
                    currency,
                    notesDelegate,
                    imageDelegate,
                    otherTypeDelegate
                )
            }
        }
        GenericButton(
            text = title,
            onClick = onSaveAction,
            style = ButtonStyle.Confirmation,
            fontWeight = FontWeight.Bold,
            enabled = AddLogPage_canSubmit(
                logTypeDelegate,
                otherTypeDelegate,
                servicesDelegate,
                dateDelegate
            ),
        )
    }
}
