/*
 * Draws a list card in Compose: an optional header row and subtitle, then a card of tiles that can
 * be locked behind a premium overlay or covered by a loading overlay. GenericListCard emits the
 * header, subtitle, spacer and card Box straight into the caller's layout with no wrapping
 * container, so the caller decides how they stack. Locked premium content is blurred on Android 12
 * and later; on older versions a white backdrop hides it instead. The loading state blurs the
 * whole card and shows the headerTrailing slot centred over it.
 */
package com.jalrirel.android.componentlibrary

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A null textAlign leaves the Text default alignment in place.
 */
@Composable
fun GenericCardHeader(title: String, modifier: Modifier = Modifier, textAlign: TextAlign? = null) =
    Text(text = title, modifier = modifier, color = MaterialTheme.colorScheme.onBackground, fontSize = 24.sp, fontWeight = FontWeight.SemiBold, textAlign = textAlign)

@Composable
fun GenericListCard(
    title: String? = null,
    subtitle: String? = null,
    tileInfoList: List<GenericListCardTileInfo>? = null,
    premiumFeatureInfo: PremiumListViewInfo? = null,
    premiumView: @Composable() (() -> Unit)? = null,
    loading: Boolean? = null,
    headerTrailing: @Composable() (() -> Unit)? = null,
    headerLeading: @Composable() (() -> Unit)? = null
) {
    // The card counts as locked when premiumFeatureInfo is present and its status is false or
    // null. Example: info with status false gives disabled, blurred tiles plus the premium
    // overlay, while a null info never locks the card.
    val isPremiumFeature = premiumFeatureInfo != null
    val premiumStatus = premiumFeatureInfo?.status ?: false
    // Modifier.blur only takes effect from Android 12 on; below that a solid backdrop is drawn instead
    val blurSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    if (title != null) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A weight with fill = false lets a long title shrink and wrap instead of pushing the
            // premium chip out of the row.
            GenericCardHeader(title, Modifier.weight(1f, fill = false))

            if (isPremiumFeature) {
                Spacer(Modifier.width(Dimensions.STANDARD_PADDING))
                PremiumChip()
            }
        }
    }

    subtitle?.let {
        Text(text = it, color = Color(0xFF879299), fontSize = 16.sp, fontWeight = FontWeight.Normal)
    }

    // Leaves a gap only when a header or subtitle was drawn, so a bare card sits flush with what
    // comes before it.
    if (subtitle != null || title != null) {
        Spacer(Modifier.height(Dimensions.SMALL_PADDING))
    }

    // The outer Box lets the loading overlay below use matchParentSize to cover both headerLeading
    // and the card.
    Box {
        Column {
            headerLeading?.invoke()

            GenericCard {
                // The loading blur has no SDK check, so it also blurs the premium overlay. On
                // older Android versions the white rounded backdrop in the loading branch hides
                // the content instead.
                Box(Modifier.conditional(loading ?: false) { this.blur(100.dp) }) {
                    Column(
                        Modifier.conditional(isPremiumFeature && !premiumStatus && blurSupported) {
                            this.blur(20.dp, BlurredEdgeTreatment.Unbounded)
                        }
                    ) {
                        // A divider follows every tile but the last, so three tiles get dividers
                        // after indices 0 and 1 only. Tiles are disabled while the card is locked.
                        tileInfoList?.forEachIndexed { index, tileInfo ->
                            GenericListItem(item = tileInfo, enabled = !isPremiumFeature || premiumStatus)
                            if (index < tileInfoList.size - 1) GenericHorizontalDivider(color = MaterialTheme.colorScheme.background, thickness = 1.dp)
                        }
                        // Custom premium content goes after the tiles and is blurred along with
                        // them when the card is locked.
                        premiumView?.let { it() }
                    }
                    // The overlay is declared after the content column, so it draws on top.
                    // matchParentSize sizes it to the content, so it takes up no layout space of
                    // its own.
                    if (isPremiumFeature && !premiumStatus) {
                        Box(Modifier.matchParentSize().conditional(!blurSupported) { this.background(Color.White, RectangleShape) }) {
                            Column(Modifier.padding(Dimensions.LARGE_PADDING), horizontalAlignment = Alignment.CenterHorizontally) {
                                Image(
                                    painter = painterResource(id = R.drawable.premium_icon_white_background),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(60.dp),
                                    contentScale = ContentScale.Fit
                                )
                                // The custom titleColor is read only when blur is supported.
                                // Otherwise onSurface is used against the white backdrop.
                                premiumFeatureInfo?.title?.let { premiumText ->
                                    Spacer(Modifier.height(Dimensions.SMALL_PADDING))
                                    // The custom title color is only used over the blurred content
                                    Text(
                                        text = premiumText,
                                        modifier = Modifier.padding(horizontal = Dimensions.LARGE_PADDING),
                                        color = if (blurSupported) premiumFeatureInfo?.titleColor ?: MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurface,
                                        fontSize = 18.sp,
                                        fontWeight = FontWeight.SemiBold,
                                        textAlign = TextAlign.Center
                                    )
                                }

                                premiumFeatureInfo?.buttonTitle?.let { buttonText ->
                                    Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
                                    // buttonOnClick is read when the button is clicked, and a null
                                    // handler makes the click do nothing.
                                    GenericButton(text = buttonText, onClick = { premiumFeatureInfo?.buttonOnClick?.invoke() }, style = ButtonStyle.Confirmation)
                                }
                            }
                        }
                    }
                }
            }
        }

        // A null loading value counts as not loading. headerTrailing is shown only here, centred
        // over the card.
        if (loading == true) {
            Column(
                Modifier.matchParentSize().conditional(!blurSupported) { this.background(Color.White, RoundedCornerShape(12.dp)) },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                headerTrailing?.invoke()
            }
        }
    }
}
