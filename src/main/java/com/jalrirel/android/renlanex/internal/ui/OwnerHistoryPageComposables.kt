/*
 * Holds lambda-held composables for the owner history page: a centered, full-width message built
 * from the no_ownership_history string for use inside a column, and a content slot that draws
 * nothing.
 */
package com.jalrirel.android.renlanex.internal.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.renlanex.R

internal object OwnerHistoryPageComposables {

    /**
     * As a ColumnScope extension it can only go where column content is expected; fillMaxWidth
     * lets Center alignment span the full width, not just the text's own width.
     */
    internal val noOwnershipHistoryMessage: @Composable ColumnScope.() -> Unit = {
        Text(
            stringResource(R.string.no_ownership_history),
            Modifier.fillMaxWidth().padding(Dimensions.LARGE_PADDING),
            textAlign = TextAlign.Center
        )
    }

    // Like its counterpart in the incident page, this content emits nothing.
    internal val emptyContent: @Composable () -> Unit = {
    }
}
