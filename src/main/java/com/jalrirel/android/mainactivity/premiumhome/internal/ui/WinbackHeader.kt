/*
 * Composes a card with two lines of text: a title ending in the promo price in green, and a
 * subtitle giving the yearly price after the first year. Both prices arrive as ready-formatted
 * strings and are inserted exactly as given, so all currency formatting happens in the caller.
 */
package com.jalrirel.android.mainactivity.premiumhome.internal.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard

/**
 * The header that offers an ARR or expired user their winback price: the first year at
 * [promoPrice], then [unitPrice] a year.
 */
@Composable
internal fun WinbackHeader(promoPrice: String, unitPrice: String) {
    GenericCard {
        Column(
            modifier = Modifier.fillMaxWidth().padding(Dimensions.LARGE_PADDING),
            horizontalAlignment = Alignment.Start
        ) {
            HeaderTitle(annotatedString = buildAnnotatedString {
                append("Come back to Motorly Premium for just ")
                // Only the promo price gets this green. The rest of the title keeps the styling
                // HeaderTitle applies.
                withStyle(style = SpanStyle(color = Color(0xFF25AE4E))) {
                    append(promoPrice)
                }
            })
            // Standard padding separates the title from the subtitle.
            Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
            Subtitle(annotatedString = buildAnnotatedString {
                // Example: unitPrice "49.99" gives "for your first year, then 49.99/year. Cancel
                // anytime."
                append("for your first year, then $unitPrice/year. Cancel anytime.")
            })
        }
    }
}
