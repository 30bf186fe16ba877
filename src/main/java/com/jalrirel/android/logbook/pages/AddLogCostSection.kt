/*
 * Wraps the cost input in a GenericCard and passes every argument through unchanged and in the
 * same order. The field therefore reads and writes the caller's own cost and costError states, so
 * no state is copied at this level.
 */
package com.jalrirel.android.logbook.pages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.logbookapi.models.LogbookItem
import java.util.Currency

@Composable
internal fun AddLogCostSection(
    cost: MutableState<String?>,
    localFocusManager: FocusManager,
    costError: MutableState<String?>,
    log: LogbookItem.Log?,
    currency: Currency,
) {
    GenericCard {
        AddLogCostFieldCard(
            cost,
            localFocusManager,
            costError,
            log,
            currency
        )
    }
}
