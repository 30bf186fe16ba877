package com.jalrirel.android.logbook.pages

import androidx.compose.runtime.Composable
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.logbookapi.models.LogbookItem

/**
 * Wrapper that hands its arguments to AddLogBottomBarButton, which draws the save button.
 */
@Composable
internal fun AddLogBottomBar(
    log: LogbookItem.Log?,
    enabled: Boolean,
    onSave: () -> Unit,
) {
    GenericBottomBar(
        content = { AddLogBottomBarButton(enabled, onSave) }
    )
}
