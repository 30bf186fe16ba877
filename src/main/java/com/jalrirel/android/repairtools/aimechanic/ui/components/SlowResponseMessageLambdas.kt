/*
 * Holds a swappable composable that renders centred light-gray text, padded more horizontally than
 * vertically, choosing between two wait_45_seconds string resources with useAiMechanicVariantA.
 */
package com.jalrirel.android.repairtools.aimechanic.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.useAiMechanicVariantA
import com.jalrirel.android.repairtools.R
import androidx.compose.ui.graphics.Color

object SlowResponseMessageLambdas {
    @JvmField
    var messageContent: @Composable ColumnScope.() -> Unit = @Composable {
        Text(
            modifier = Modifier
                .padding(
                    horizontal = Dimensions.LARGE_PADDING,
                    vertical = Dimensions.STANDARD_PADDING
                ),
            color = Color.LightGray,
            textAlign = TextAlign.Center,
            text = if (useAiMechanicVariantA()) stringResource(R.string.wait_45_seconds_text_variant_a) else stringResource(
                R.string.wait_45_seconds_text_variant_b
            )
        )
    }
}
