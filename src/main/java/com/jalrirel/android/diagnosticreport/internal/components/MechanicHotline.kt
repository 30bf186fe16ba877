/*
 * Shows a card with a bold, centered prompt to call the mechanic hotline and one
 * confirmation-style button beneath it. The composable holds no state, and a button tap simply
 * runs the caller's onClick.
 */
package com.jalrirel.android.diagnosticreport.internal.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.diagnosticreport.R
import androidx.compose.material3.Text

@Composable
internal fun MechanicHotlineButton(
    onClick: () -> Unit
) {
    GenericCard {
        Column(
            modifier = Modifier.padding(Dimensions.LARGE_PADDING),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // fillMaxWidth makes TextAlign.Center center the wrapped lines across the whole column
            // rather than within the text's own narrower width.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.call_fixd_mechanic_hotline_to_create_a_repair_plan),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            // Uses the same value as the card's inner padding for the gap, so the space between
            // text and button matches the card's margin.
            Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
            // No width modifier is passed, so the button's width is left to GenericButton; the
            // Column's horizontal centering places it in the middle of the card.
            GenericButton(
                text = stringResource(id = R.string.call_fixd_mechanics),
                style = ButtonStyle.Confirmation,
                onClick = onClick,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
