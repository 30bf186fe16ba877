package com.jalrirel.android.logbook.pages

import Q0.b0_2
import Q0.p_2
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.logbookapi.models.LogbookItem
import gd.o_2
import java.time.Instant
import java.util.Currency
import kotlin.jvm.functions.Function3

/**
 * Wrapper that hands all of its arguments to AddLogBottomBarButtonContent, which draws the save
 * button.
 */
internal class AddLogBottomBarContent(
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
            val p = composer as p_2
            if (p.y()) {
                p.O()
                return
            }
        }
        GenericBottomBar(
            null,
            false,
            Y0.d_2.e(
                506315731,
                AddLogBottomBarButtonContent(
                    costDelegate,
                    log,
                    addLog,
                    dateDelegate,
                    logTypeDelegate,
                    servicesDelegate,
                    currency,
                    notesDelegate,
                    imageDelegate,
                    otherTypeDelegate,
                    initialOtherType,
                    initialDate,
                    initialNotes,
                    initialServices,
                    saveLog,
                    costErrorDelegate
                ),
                composer
            ),
            composer,
            384,
            3
        )
    }
}
