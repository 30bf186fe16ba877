/*
 * Shows the feedback page's label from a string resource, centered and padded with the component
 * library's large padding.
 */
package com.jalrirel.android.feedback

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.Dimensions

@Composable
internal fun ColumnScope.CfcFeedbackLabel() {
    Text(
        stringResource(R.string.cfc_feedback_label),
        modifier = Modifier.padding(Dimensions.LARGE_PADDING),
        textAlign = TextAlign.Center
    )
}
