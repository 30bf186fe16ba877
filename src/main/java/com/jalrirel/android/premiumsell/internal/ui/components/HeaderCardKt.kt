/*
 * Renders the sell page's header card from the view model state. If the offering failed to load,
 * it shows a close icon. Otherwise it shows a bold headline once a subscription for sale is
 * present, or a progress spinner while that value is null. Under every branch, a subtext line
 * shows pseudoNumberOfSubscribers from SellPageActivity's CountSubtext between two string
 * resources. A private String extension capitalizes the first character of each word in the trial
 * period wording.
 */
package com.jalrirel.android.premiumsell.internal.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.premiumsell.R
import com.jalrirel.android.premiumsell.internal.PremiumSellViewModel
import com.jalrirel.android.premiumsell.internal.ui.SellPageActivity
import com.jalrirel.android.extensions.toFormattedString
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import java.util.Locale

@Composable
internal fun HeaderCard(
    state: PremiumSellViewModel.State
) {
    GenericCard {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimensions.LARGE_PADDING),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The failure state is checked by equality before subForSaleIfAvailable is read, so a
            // failed load shows only the icon and never a headline or spinner.
            if (state == PremiumSellViewModel.State.OfferingLoadFailed) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                    modifier = Modifier.size(60.dp),
                    tint = Color(0xFFFF0033)
                )
            } else {
                val subForSaleIfAvailable = state.subForSaleIfAvailable
                // A null value means there is nothing to sell yet, so a CircularProgressIndicator
                // takes the headline's place until the state changes.
                if (subForSaleIfAvailable != null) {
                    val freeTrialPeriod = subForSaleIfAvailable.freeTrialPeriod

                    // Example: if toFormattedString returned "7 days", splitting on spaces gives
                    // "7" and "days", which are rejoined as "7 Days".
                    val headerText = buildAnnotatedString {
                        append("Try FIXD Premium")
                        append(" ")
                        withStyle(SpanStyle(color = Color(0xFF25AE4E))) {
                            append("FREE")
                        }
                        // Without a free trial period, the headline ends at the highlighted word
                        // with no " for ..." suffix.
                        if (freeTrialPeriod != null) {
                            // Capitalizes each word of the formatted trial period
                            append(" for " + freeTrialPeriod.toFormattedString().split(" ")
                                .joinToString(" ") { it.customCapitalize() })
                        }
                    }
                    Text(
                        text = headerText,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                } else {
                    CircularProgressIndicator()
                }
            }

            // The spacer and subtext are outside the state branches, so they render in the failed,
            // loading and loaded states alike.
            Spacer(Modifier.height(Dimensions.STANDARD_PADDING))

            // The spaces around the count are added by hand because the two string resources are
            // concatenated directly with the number.
            Text(buildAnnotatedString {
                append(
                    stringResource(R.string.premium_sell_header_subtext_count_start) + " ")
                withStyle(style = SpanStyle(color = Color(0xFF25AE4E), fontSize = 18.sp, fontWeight = FontWeight.Bold)) {
                    append(SellPageActivity.Companion.CountSubtext.pseudoNumberOfSubscribers.toString())
                }
                append(" " + stringResource(R.string.premium_sell_header_subtext_count_end))
            }, fontSize = 16.sp, textAlign = TextAlign.Center)
        }
    }
}

/**
 * Title-cases only the first character using the default locale and leaves the rest unchanged, so
 * "days" becomes "Days" and "7" stays "7". An empty string, which split yields for consecutive
 * spaces, is returned as is, so first() is never called on it.
 */
private fun String.customCapitalize(): String {
    return if (this.isNotEmpty()) {
        first().titlecase(Locale.getDefault()) + substring(1)
    } else {
        this
    }
}
