package com.jalrirel.android.logbook.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.logbook.R

/**
 * Save button for the log page. Its enabled state comes from the page's canSubmit, which sees only
 * the log type, other type, services and date.
 */
@Composable
internal fun AddLogBottomBarButton(
    enabled: Boolean,
    onSave: () -> Unit,
) {
    val title = stringResource(R.string.log_entry_save_log)
    GenericButton(
        text = title,
        onClick = onSave,
        style = ButtonStyle.Confirmation,
        fontWeight = FontWeight.Bold,
        enabled = enabled,
    )
}
