/*
 * Shows one PremiumFeature as a centered card. The card holds the feature's drawable icon at 80dp,
 * its title in 24sp bold, and its detailed description when one is set. Horizontal padding is
 * twice the large padding used vertically, which narrows the text column. Standard-height spacers
 * separate the parts.
 */
package com.jalrirel.android.premiumsell.internal.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.premiumsell.PremiumFeature

@Composable
fun HighlightedFeature(feature: PremiumFeature) {
    GenericCard {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = Dimensions.LARGE_PADDING * 2,
                    vertical = Dimensions.LARGE_PADDING),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // feature.icon goes through painterResource, so it must be a drawable resource ID. A
            // null contentDescription marks the image as decorative for accessibility.
            Image(
                painter = painterResource(feature.icon),
                contentDescription = null,
                modifier = Modifier.size(80.dp),
                contentScale = ContentScale.Fit
            )

            Spacer(Modifier.height(Dimensions.STANDARD_PADDING))

            // The title is used as the text directly, while the description below is a string
            // resource that is resolved with stringResource.
            Text(
                text = feature.title,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            // When detailedDescription is null, both its spacer and its text are skipped, so the
            // card ends right after the title with no extra gap.
            feature.detailedDescription?.let { detailedDescription ->
                Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
                Text(
                    text = stringResource(detailedDescription),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
