/*
 * Holds the loading placeholder for the international page: one loading card, reused as the
 * content of a scrollable column that fills the page body while loading.
 */
package com.jalrirel.android.renlanex.internal.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.jalrirel.android.componentlibrary.LoadingCard
import com.jalrirel.android.componentlibrary.ScrollableColumn

internal object InternationalRenlaNexPageComposables {

    internal val loadingCard: @Composable ColumnScope.() -> Unit = {
        LoadingCard()
    }

    /**
     * The padding argument is accepted but not applied to the column.
     */
    internal val loadingContent: @Composable (PaddingValues) -> Unit = {
        ScrollableColumn(content = loadingCard)
    }
}
