/*
 * Renders the cost input for a log entry, using two states owned by the caller: cost holds the
 * typed text and costError holds the message shown under the field. Each keystroke stores the new
 * text and clears any error. Pressing Done first drops focus and then runs validateCost on the
 * same two states, so an error can appear on Done but is never set while the user is typing.
 */
package com.jalrirel.android.logbook.pages

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericTextField
import com.jalrirel.android.logbook.R
import com.jalrirel.android.logbookapi.models.LogbookItem
import java.util.Currency

/**
 * log is nullable, and currency is the fallback used for the symbol when log supplies no cost
 * currency.
 */
@Composable
internal fun AddLogCostFieldCard(
    cost: MutableState<String?>,
    localFocusManager: FocusManager,
    costError: MutableState<String?>,
    log: LogbookItem.Log?,
    currency: Currency,
) {
    // A null cost is shown as an empty field, so a new entry starts blank.
    GenericTextField(
        modifier = Modifier.padding(Dimensions.SMALL_PADDING),
        text = cost.value.orEmpty(),
        hint = stringResource(R.string.log_entry_tap_to_enter_cost_text),
        onValueChange = {
            costError.value = null
            cost.value = it
        },
        errorText = costError.value,
        onDone = {
            localFocusManager.clearFocus()
            validateCost(cost, costError)
        },
        imeAction = ImeAction.Done,
        capitalization = KeyboardCapitalization.Characters,
        keyboardType = KeyboardType.Number,
        leadingIcon = @Composable {
            // The symbol is the field's leading icon, so it is drawn at the start of the input,
            // before the amount.
            AddLogCostSymbol(log, currency)
        },
    )
}
