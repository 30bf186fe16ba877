/*
 * Fills the available space with a vertically centered column that shows a network error message
 * and a retry button, 20 dp apart. The button calls onRequestSession directly, and the view keeps
 * no state, so any retry logic and the following screen change belong to the caller.
 */
package com.jalrirel.android.repairtools.aimechanic.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.repairtools.R

@Composable
fun SessionRequestFailedView(onRequestSession: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(Dimensions.STANDARD_PADDING),
        verticalArrangement = Arrangement.Center,
    ) {
        // Size and weight are fixed here and override whatever the theme's typography supplies.
        Text(
            text = stringResource(R.string.network_error),
            color = Color.Red,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.size(20.dp))

        // Each tap calls onRequestSession again; nothing here disables the button while a request
        // is running.
        GenericButton(
            text = stringResource(id = R.string.retry),
            onClick = onRequestSession,
            style = ButtonStyle.Destructive,
        )
    }
}
