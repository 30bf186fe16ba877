/*
 * Shows a padded column, arranged from the top and start, holding one bold, centered 15sp text.
 * Its string resource is picked by the useAiMechanicVariantA flag.
 */
package com.jalrirel.android.repairtools.mechanichotline

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.useAiMechanicVariantA
import com.jalrirel.android.repairtools.R

@Composable
internal fun MechanicHotlineGenericCardContent() {
    Column(
        modifier = Modifier.padding(Dimensions.LARGE_PADDING),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The flag is read on each composition. True picks variant A and false picks variant B, so
        // a changed flag switches the text on the next recomposition.
        val text = if (useAiMechanicVariantA()) {
            stringResource(R.string.fmh_english_only_text_variant_a)
        } else {
            stringResource(R.string.fmh_english_only_text_variant_b)
        }
        // The column aligns this Text to the start, so TextAlign.Center only centers wrapped lines
        // relative to one another within the Text's own width.
        Text(
            text = text,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}
