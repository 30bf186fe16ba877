/*
 * Renders the header above the premium home content, chosen by subscription state. It shows
 * nothing for Subscribed and Subscribing, a loading card while Loading, a price pitch for
 * Unsubscribed, and either a sale view or a winback header for Arr and Exp. HeaderTitle and
 * Subtitle give the pitch its centered text styles. The pitch builds annotated strings with
 * coloured or bold spans around the formatted price. Each of the Unsubscribed, Arr and Exp
 * branches adds a spacer below what it draws.
 */
package com.jalrirel.android.mainactivity.premiumhome.internal.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.jalrirel.android.appbilling.isBlackFridaySale
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.LoadingCard
import com.jalrirel.android.extensions.toFormattedString

@Composable
internal fun HeaderTitle(annotatedString: AnnotatedString) {
    Text(
        text = annotatedString,
        fontSize = 24.sp,
        lineHeight = 26.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}

@Composable
internal fun Subtitle(annotatedString: AnnotatedString) {
    Text(
        text = annotatedString,
        fontSize = 15.sp,
        textAlign = TextAlign.Center
    )
}

@Composable
internal fun PremiumHomeHeader(
    subscriptionState: PremiumHomeViewModel.SubscriptionState
) {
    // The when covers every state; Subscribed and Subscribing are matched as values rather than by
    // type, and their empty branch draws no header and no spacer.
    when (subscriptionState) {
        PremiumHomeViewModel.SubscriptionState.Subscribed,
        PremiumHomeViewModel.SubscriptionState.Subscribing -> {
        }

        PremiumHomeViewModel.SubscriptionState.Loading -> {
            LoadingCard()
        }

        is PremiumHomeViewModel.SubscriptionState.Unsubscribed -> {
            // Formatted once and shared by whichever of the two headlines below is shown.
            val formattedRegularPrice = subscriptionState.subForSale.price.format()
            GenericCard {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Dimensions.LARGE_PADDING),
                    horizontalAlignment = Alignment.Start
                ) {
                    // let returns Unit here, not null, so run executes only when freeTrialPeriod
                    // is null. A trial gets the headline plus a subtitle with the regular price;
                    // no trial gets a single headline.
                    subscriptionState.subForSale.freeTrialPeriod?.let { freeTrialDuration ->
                        HeaderTitle(annotatedString = buildAnnotatedString {
                            append("Try Motorly Premium ")
                            withStyle(style = SpanStyle(color = Color(0xFF25AE4E))) {
                                append("FREE")
                            }
                            append(" for ${freeTrialDuration.toFormattedString()}!")
                        })
                        Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
                        Subtitle(annotatedString = buildAnnotatedString {
                            append("Then charged ")
                            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                                // The regular price is bold, so a formatted price P reads "Then
                                // charged P/year. Cancel anytime."
                                append(formattedRegularPrice)
                            }
                            append("/year. Cancel anytime.")
                        })
                    } ?: run {
                        HeaderTitle(annotatedString = buildAnnotatedString {
                            append("Join Motorly Premium today, for just ")
                            withStyle(style = SpanStyle(color = Color(0xFF25AE4E))) {
                                append("$formattedRegularPrice/year")
                            }
                            append(" to unlock these great features!")
                        })
                    }
                }
            }
            // Placed outside GenericCard, so the gap separates the card from the content that
            // follows.
            Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
        }

        is PremiumHomeViewModel.SubscriptionState.Arr,
        is PremiumHomeViewModel.SubscriptionState.Exp -> {
            // When isBlackFridaySale() returns true, BlackFridayView replaces the winback header
            // and no prices are read.
            if (isBlackFridaySale()) {
                BlackFridayView()
            } else {
                // subIfAvailable() is called separately for each price. If it returns null, or the
                // price it holds is null, a fixed string is used, so WinbackHeader always receives
                // two strings.
                val promoPrice =
                    subscriptionState.subIfAvailable()?.introductoryPrice?.format() ?: "$49.99"
                val unitPrice =
                    subscriptionState.subIfAvailable()?.price?.format() ?: "$99.99"
                WinbackHeader(promoPrice, unitPrice)
            }
            Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
        }
    }
}
