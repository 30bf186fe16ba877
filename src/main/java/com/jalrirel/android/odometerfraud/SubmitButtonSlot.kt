/*
 * Renders the submit button for the odometer check. It uses the confirmation button style and
 * normal bold text, its label comes from a string resource, and onSubmit is called on click.
 */
package com.jalrirel.android.odometerfraud

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton

@Composable
internal fun SubmitButtonSlot(onSubmit: () -> Unit) {
    GenericButton(
        text = stringResource(id = R.string.investigate_odometer),
        onClick = onSubmit,
        style = ButtonStyle.Confirmation,
        modifier = Modifier
            .padding(horizontal = Dimensions.LARGE_PADDING)
            .navigationBarsPadding(),
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Bold,
    )
}
