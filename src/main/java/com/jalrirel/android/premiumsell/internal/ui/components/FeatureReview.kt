/*
 * Draws a card with one row: the reviewer's round picture, a gap, then the quote in italics. The
 * row is vertically centred, so a quote taller than the picture keeps the image centred beside it.
 * Both arguments are resource ids, resolved during composition.
 */
package com.jalrirel.android.premiumsell.internal.ui.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard

/**
 * A customer's review of the highlighted feature: the reviewer's picture beside the quote.
 */
@Composable
internal fun FeatureReview(@DrawableRes image: Int, @StringRes text: Int) {
    GenericCard {
        Row(
            modifier = Modifier.fillMaxWidth().padding(Dimensions.STANDARD_PADDING),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // ContentScale.Crop fills the 56dp square before clipping it to a circle, so a
            // non-square picture loses its edges instead of being stretched. The null content
            // description leaves the quote as the only thing read aloud.
            Image(
                painter = painterResource(image),
                contentDescription = null,
                modifier = Modifier.size(56.dp).clip(CircleShape),
                contentScale = ContentScale.Crop
            )
            // The gap uses the same STANDARD_PADDING as the row's inner padding.
            Spacer(Modifier.width(Dimensions.STANDARD_PADDING))
            Text(text = stringResource(text), fontStyle = FontStyle.Italic)
        }
    }
}
