/*
 * Renders one pager page as a row with a benefit's icon and title, both tinted with the theme's
 * primary colour. The benefit is picked by wrapping the page index around FixdBenefits.entries, so
 * indices past the last entry start the list again.
 */
package com.jalrirel.android.mainactivity.scanpage.elements

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.jalrirel.android.componentlibrary.Dimensions

/**
 * With three entries, index 7 gives 7 % 3 = 1, the second benefit, and index 3 gives back the
 * first.
 */
@Composable
fun PagerScope.FullScreenBenefitPage(
    index: Int,
) {
    // The pager loops over the benefits endlessly
    val benefit = FixdBenefits.entries[index % FixdBenefits.entries.size]

    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = benefit.icon,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.primary,
        )
        Spacer(modifier = Modifier.width(Dimensions.STANDARD_PADDING))
        // Weight with fill = false caps the title at the width left after the icon and spacer, so
        // a long title wraps while a short one keeps its own width.
        Text(
            text = stringResource(benefit.titleResourceId),
            modifier = Modifier.weight(1f, fill = false),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )
    }
}
