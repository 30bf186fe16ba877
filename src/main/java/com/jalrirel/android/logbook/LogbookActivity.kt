package com.jalrirel.android.logbook

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Draws nothing, for slots that need composable content but should stay blank.
 */
internal val emptyContent: @Composable () -> Unit = {}

internal val networkIssueTitleText: @Composable () -> Unit = {
    Text(text = stringResource(R.string.network_issue_title))
}

internal val networkErrorMessageText: @Composable () -> Unit = {
    Text(text = stringResource(R.string.network_error_message))
}
