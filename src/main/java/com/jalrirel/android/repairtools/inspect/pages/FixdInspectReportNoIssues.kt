package com.jalrirel.android.repairtools.inspect.pages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.repairtools.R
import androidx.compose.foundation.layout.ColumnScope

/** "No issues detected" banner card. */
internal val fixdInspectReportNoIssues: @Composable ColumnScope.() -> Unit = {
    Text(
        text = stringResource(R.string.fixd_inspect_no_issues_detected),
        modifier = Modifier.fillMaxWidth().padding(Dimensions.LARGE_PADDING),
        textAlign = TextAlign.Center,
    )
}
