package com.jalrirel.android.logbook.pages

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.StringResources_androidKt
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
    private val addLog: Function6<*, *, *, *, *, *>,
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
) : kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        // Skip when nothing changed and the composer allows skipping.
        if (changed and 3 == 2) {
            val skipComposer = composer as Composer
            if (skipComposer.y()) {
                skipComposer.O()
                return
            }
        }
        val title = StringResources_androidKt.d(composer, R.string.log_entry_save_log)
        val p = composer as Composer
        p.U(-1224400529)
        // The save lambda is rebuilt when any of these checks reports true or nothing was
        // remembered yet. Otherwise the earlier lambda and the values it captured stay in use.
        val invalid = p.h(costDelegate) or p.j(log) or p.h(addLog) or p.h(dateDelegate) or p.h(logTypeDelegate) or
            p.h(servicesDelegate) or p.j(currency) or p.h(notesDelegate) or p.h(imageDelegate) or
            p.h(otherTypeDelegate) or p.h(initialOtherType) or p.j(initialDate) or p.h(initialNotes) or
            p.h(initialServices) or p.h(saveLog)
        var onSave: Any? = p.I()
        if (invalid || onSave === androidx.compose.runtime.Composer.Companion.a) {
            onSave = {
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
            p.f0(onSave)
        }
        @Suppress("UNCHECKED_CAST")
        val onSaveAction = onSave as () -> Unit
        p.q(false)
        GenericButton(
            null,
            title,
            onSaveAction,
            ButtonStyle.Confirmation,
            0L,
            0.0f,
            androidx.compose.ui.text.font.FontWeight.f0,
            AddLogPage_canSubmit(
                logTypeDelegate,
                otherTypeDelegate,
                servicesDelegate,
                dateDelegate
            ),
            null,
            null,
            null,
            p,
            ButtonStyle.Confirmation.`$stable` shl 9 or 0x180000,
            0,
            1841
        )
    }
}
