package com.jalrirel.android.logbook.pages

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.StringResources_androidKt
import T8.r0_2
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.TopBarActionIconButton
import com.jalrirel.android.logbook.R
import com.jalrirel.android.logbookapi.models.LogbookItem
import java.time.Instant

/**
 * Top bar for the log page. A null log means a new entry; a non-null log means an existing one is
 * being edited.
 */
internal class AddLogTopBarContent(
    private val log: LogbookItem.Log?,
    private val navigateUp: () -> Unit,
    private val localFocusManager: androidx.compose.ui.focus.FocusManager,
    private val logTypeDelegate: MutableState<LogbookItem.Log.Type?>,
    private val initialLogType: LogbookItem.Log.Type?,
    private val otherTypeDelegate: MutableState<String>,
    private val initialOtherType: String?,
    private val dateDelegate: MutableState<Instant?>,
    private val initialDate: Instant?,
    private val costDelegate: MutableState<Double?>,
    private val initialCost: Double?,
    private val notesDelegate: MutableState<String?>,
    private val initialNotes: String?,
    private val servicesDelegate: MutableState<String?>,
    private val initialServices: String?,
    private val imageDelegate: MutableState<ImageState>,
    private val initialImage: ImageState?,
    private val showConfirmDataLossDialogDelegate: MutableState<Boolean>,
    private val showConfirmDeleteDialogDelegate: MutableState<Boolean>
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
        val p = composer as Composer
        val title: String
        // The title depends only on whether a log was passed in.
        if (log == null) {
            p.U(1319246460)
            title = StringResources_androidKt.d(p, R.string.log_entry_title)
            p.q(false)
        } else {
            p.U(1319248682)
            title = StringResources_androidKt.d(p, R.string.log_entry_activity_title_edit)
            p.q(false)
        }
        p.U(-1224400529)
        // The back lambda is rebuilt when any of these checks reports true or nothing was
        // remembered yet. The log type is compared by its ordinal, with -1 standing for null.
        val invalid = p.j(log) or p.h(navigateUp) or p.j(localFocusManager) or p.h(logTypeDelegate) or
            p.f(initialLogType?.ordinal ?: -1) or p.h(otherTypeDelegate) or p.h(initialOtherType) or
            p.h(dateDelegate) or p.j(initialDate) or p.h(costDelegate) or p.h(initialCost) or
            p.h(notesDelegate) or p.h(initialNotes) or p.h(servicesDelegate) or p.h(initialServices) or
            p.h(imageDelegate) or p.h(initialImage)
        val empty = androidx.compose.runtime.Composer.Companion.a
        var onBack: Any? = p.I()
        if (invalid || onBack === empty) {
            // A new entry navigates up at once. An existing log goes through AddLogPage_onBack,
            // which gets the initial values, the current delegates and the data-loss dialog
            // delegate.
            onBack = {
                if (log == null) {
                    navigateUp.invoke()
                } else {
                    AddLogPage_onBack(
                        localFocusManager,
                        initialLogType,
                        initialOtherType,
                        initialDate,
                        initialCost,
                        initialNotes,
                        initialServices,
                        initialImage,
                        navigateUp,
                        logTypeDelegate,
                        otherTypeDelegate,
                        dateDelegate,
                        costDelegate,
                        notesDelegate,
                        servicesDelegate,
                        imageDelegate,
                        showConfirmDataLossDialogDelegate
                    )
                }
            }
            p.f0(onBack)
        }
        @Suppress("UNCHECKED_CAST")
        val onBackAction = onBack as () -> Unit
        p.q(false)
        p.U(1319259650)
        val deleteButton: TopBarActionIconButton?
        if (log == null) {
            // listOfNotNull drops this null, so a new entry passes an empty action list and shows
            // no delete button.
            deleteButton = null
        } else {
            p.U(5004770)
            // This lambda captures only the dialog delegate. It is rebuilt only when p.I() returns
            // the empty marker, never because an input changed.
            var onDelete: Any? = p.I()
            if (onDelete === empty) {
                onDelete = {
                    AddLogPage_setShowConfirmDeleteDialog(showConfirmDeleteDialogDelegate, true)
                }
                p.f0(onDelete)
            }
            @Suppress("UNCHECKED_CAST")
            val onDeleteAction = onDelete as () -> Unit
            p.q(false)
            deleteButton = TopBarActionIconButton(onDeleteAction, r0_2.a())
        }
        p.q(false)
        GenericTopBar(
            title,
            onBackAction,
            null,
            listOfNotNull(deleteButton),
            null,
            null,
            null,
            p,
            TopBarActionIconButton.`$stable` shl 9,
            116
        )
    }
}
