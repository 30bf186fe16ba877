package com.jalrirel.android.logbook.pages

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.logbookapi.models.LogbookItem
import kotlin.jvm.functions.Function6
import java.time.Instant
import java.util.Currency
import kotlin.jvm.functions.Function3

/**
 * Wrapper that hands all of its arguments to AddLogBottomBarButtonContent, which draws the save
 * button.
 */
internal class AddLogBottomBarContent(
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
        GenericBottomBar(
            content = AddLogBottomBarButtonContent(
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
            )
        )
    }
}
