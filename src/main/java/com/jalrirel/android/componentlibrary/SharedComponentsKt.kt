/*
 * Draws small stateless composables: icons, loading states and a premium badge. AddIcon layers an
 * icon over a sized circle, and the three status icons each apply the caller's modifier and then a
 * size. LoadingCard shows a progress spinner inside GenericCard, with an optional caption.
 * LoadingDialog puts that card inside GenericDialog under FIXDTheme. PremiumChip and PremiumShield
 * both draw R.drawable.premium_icon, and the chip scales its dimensions by the font scale.
 */
package com.jalrirel.android.componentlibrary

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Warning

@Composable
fun AddIcon(
    iconSize: Dp = 35.dp
) {
    // Box centers both children and draws them in order, so the icon paints over the circle.
    Box(
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background, CircleShape)
                .size(iconSize)
        )
        // The icon is 0.8 of iconSize to leave a rim of circle around it; with the default 35.dp,
        // the circle is 35dp and the icon 28dp.
        Icon(
            Icons.Filled.Add,
            null,
            Modifier.size(iconSize * 0.8f),
            MaterialTheme.colorScheme.onBackground
        )
    }
}

@Composable
fun CheckIcon(
    modifier: Modifier = Modifier,
    size: Dp = 40.dp
) {
    // The caller's modifier comes first, so any size constraint it sets bounds the size applied
    // after it.
    Icon(
        imageVector = Icons.Filled.CheckCircle,
        null,
        modifier = modifier
            .size(size),
        tint = Color.alertGreen
    )
}

@Composable
fun ErrorIcon(
    modifier: Modifier = Modifier,
    size: Dp = 40.dp
) {
    // Matches WarningIcon in tint and size and differs only in the vector drawn.
    Icon(
        imageVector = Icons.Filled.Error,
        null,
        modifier = modifier.size(size),
        tint = Color.AlertRed
    )
}

@Composable
fun WarningIcon(
    modifier: Modifier = Modifier,
    size: Dp = 40.dp
) {
    Icon(
        imageVector = Icons.Filled.Warning,
        null,
        modifier = modifier.size(size),
        tint = Color.AlertRed
    )
}


@Composable
fun LoadingCard(modifier: Modifier = Modifier, text: String? = null) {
    // The caller's modifier goes to the outer card, while the inner column always fills the card's
    // width.
    GenericCard(
        modifier
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimensions.LARGE_PADDING),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Spacers above and below add to the column padding, so the spinner keeps a margin
            // even when there is no caption.
            Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
            CircularProgressIndicator(
                modifier = Modifier.size(80.dp),
                color = Color(0xFF25AE4E),
                strokeWidth = 8.dp
            )
            // An empty but non-null string still adds the spacer and a blank Text; only null skips
            // both.
            if (text != null) {
                // Spacing between progress and text
                Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
                Text(
                    text,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
            Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
        }
    }
}

@Composable
fun LoadingDialog(
    title: String? = null,
) {
    FIXDTheme {
        // A null title gives a null slot rather than an empty composable, so GenericDialog
        // receives no title content.
        val titleContent: (@Composable () -> Unit)? = title?.let { { Text(it) } }
        // remember keeps one lambda instance across recompositions, and dismiss requests do
        // nothing, so the dialog stays shown until the caller stops composing it.
        val onDismiss = remember { {} }
        GenericDialog(
            title = titleContent,
            text = {
                LoadingCard()
            },
            onDismissRequest = onDismiss,
            confirmButton = {
            }
        )
    }
}

@Composable
fun PremiumChip() {
    // Chip dimensions follow the font scale
    val density = LocalDensity.current.fontScale
    // The local named density holds the font scale, so at a scale of 1.5 the border is 1.5dp, the
    // padding 7.5dp horizontal by 7.5dp vertical when SMALL_PADDING is 5dp, the image 18dp wide
    // and the gap 6dp.
    val premiumColor = Color(0xFF25AE4E)
    // RoundedCornerShape(100) is a percentage radius clamped to half the shorter side, giving
    // pill-shaped ends; clip and border use the same shape so they line up.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(100))
            .background(Color(0xFF25AE4E).copy(alpha = 0.2f))
            .border(1.dp * density, premiumColor, RoundedCornerShape(100))
    ) {
        Row(
            modifier = Modifier.padding(Dimensions.SMALL_PADDING * density, 5.dp * density),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.premium_icon),
                null,
                modifier = Modifier.width(12.dp * density),
                contentScale = androidx.compose.ui.layout.ContentScale.Fit
            )
            Spacer(modifier = Modifier.width(4.dp * density))
            // The line height equals the font size so the text adds no extra vertical space inside
            // the chip.
            Text(
                text = "Premium",
                color = Color(0xFF25AE4E),
                fontSize = 10.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
                lineHeight = 10.sp
            )
        }
    }
}

@Composable
fun PremiumShield() {
    // Draws the same drawable as the chip, at a fixed 20dp width; Fit keeps its aspect ratio.
    Image(
        painter = painterResource(R.drawable.premium_icon),
        null,
        modifier = Modifier
            .width(20.dp),
        contentScale = androidx.compose.ui.layout.ContentScale.Fit
    )
}

@Composable
fun TrailingChevron(
    color: Color = Color.Gray
) {
    // The auto-mirrored arrow flips to point the other way in right-to-left layouts.
    Icon(
        imageVector = Icons.AutoMirrored.Rounded.KeyboardArrowRight,
        contentDescription = null,
        tint = color
    )
}
