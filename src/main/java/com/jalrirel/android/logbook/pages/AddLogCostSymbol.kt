/*
 * Shows log.cost.currency's symbol when log, its cost and that currency are all non-null, and
 * otherwise currency.symbol.
 */
package com.jalrirel.android.logbook.pages

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.jalrirel.android.logbookapi.models.LogbookItem
import java.util.Currency

@Composable
internal fun AddLogCostSymbol(
    log: LogbookItem.Log?,
    currency: Currency,
) {
    Text(text = log?.cost?.currency?.symbol ?: currency.symbol)
}
