/*
 * Renders a centered card body: a medium-weight heading string above a body string, with a small
 * gap between them and large padding around both. It is declared on ColumnScope, so callers can
 * only place it inside a Column, yet it lays out its content in its own nested Column.
 */
package com.jalrirel.android.scanprep.internal.pages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.scanprep.R

@Composable
internal fun ColumnScope.GenericCardContent() {
    // fillMaxWidth comes before padding, so this Column spans the parent's full width and then
    // insets its content by the large padding on every side.
    Column(
        modifier = Modifier.fillMaxWidth().padding(Dimensions.LARGE_PADDING),
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.trying_bluetooth_classic),
            fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(Dimensions.SMALL_PADDING))
        Text(
            text = stringResource(R.string.bluetooth_classic_body),
            textAlign = TextAlign.Center,
        )
    }
}
