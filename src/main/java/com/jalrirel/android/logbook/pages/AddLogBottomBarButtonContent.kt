package com.jalrirel.android.logbook.pages

import Q0.b0_2
import Q0.p_2
import S8.N3_2
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.logbook.R
import com.jalrirel.android.logbookapi.models.LogbookItem
import gd.o_2
import java.time.Instant
import java.util.Currency
import kotlin.jvm.functions.Function3

/**
 * Save button for the log page. Its enabled state comes from AddLogPage_canSubmit, which sees only
 * the log type, other type, services and date.
 */
internal class AddLogBottomBarButtonContent(
    private val costDelegate: b0_2<Double?>,
    private val log: LogbookItem.Log?,
    private val addLog: o_2<*, *, *, *, *, *>,
    private val dateDelegate: b0_2<Instant?>,
    private val logTypeDelegate: b0_2<LogbookItem.Log.Type?>,
    private val servicesDelegate: b0_2<String?>,
    private val currency: Currency?,
    private val notesDelegate: b0_2<String?>,
    private val imageDelegate: b0_2<ImageState>,
    private val otherTypeDelegate: b0_2<String>,
    private val initialOtherType: String?,
    private val initialDate: Instant?,
    private val initialNotes: String?,
    private val initialServices: String?,
    private val saveLog: Function3<*, *, *, *>,
    private val costErrorDelegate: b0_2<String?>
) : gd.l<Q0.l, Int, Unit> {
    override fun invoke(
        composer: Q0.l,
        changed: Int
    ) {
        // Skip when nothing changed and the composer allows skipping.
        if (changed and 3 == 2) {
            val skipComposer = composer as p_2
            if (skipComposer.y()) {
                skipComposer.O()
                return
            }
        }
        val title = N3_2.d(composer, R.string.log_entry_save_log)
        val p = composer as p_2
        p.U(-1224400529)
        // The save lambda is rebuilt when any of these checks reports true or nothing was
        // remembered yet. Otherwise the earlier lambda and the values it captured stay in use.
        val invalid = p.h(costDelegate) or p.j(log) or p.h(addLog) or p.h(dateDelegate) or p.h(logTypeDelegate) or
            p.h(servicesDelegate) or p.j(currency) or p.h(notesDelegate) or p.h(imageDelegate) or
            p.h(otherTypeDelegate) or p.h(initialOtherType) or p.j(initialDate) or p.h(initialNotes) or
            p.h(initialServices) or p.h(saveLog)
        var onSave: Any? = p.I()
        if (invalid || onSave === Q0.k.a) {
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
            R1.j_2.f0,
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
