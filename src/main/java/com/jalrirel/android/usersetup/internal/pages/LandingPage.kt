/*
 * Renders a landing screen: a header image matched to the system theme, a headline, a screenshot,
 * and a tappable buy prompt, with a bottom bar holding the get-started button. The caller supplies
 * three callbacks. The confirmation button calls onGettingStarted, the text button calls
 * buySensor, and onPageViewed fires when the composable enters composition. The composable holds
 * no state of its own.
 */
package com.jalrirel.android.usersetup.internal.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.usersetup.R

@Composable
fun LandingPage(
    onGettingStarted: () -> Unit,
    buySensor: () -> Unit,
    onPageViewed: () -> Unit,
) {
    // Keying the effect on Unit runs onPageViewed once per entry into composition rather than on
    // every recomposition; it fires again only if the page leaves and re-enters composition.
    LaunchedEffect(Unit) {
        onPageViewed()
    }
    GenericScaffold(bottomBar = {
        GenericBottomBar {
            GenericButton(
                text = stringResource(R.string.get_started_button),
                onClick = onGettingStarted,
                style = ButtonStyle.Confirmation,
                horizontalPadding = Dimensions.LARGE_PADDING,
                fontWeight = FontWeight.Bold,
            )
        }
    }) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(Dimensions.LARGE_PADDING),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // isSystemInDarkTheme reads the system setting, so a theme change recomposes and swaps
            // the header drawable; the null contentDescription marks the image as decorative for
            // accessibility services.
            Image(
                painter = if (isSystemInDarkTheme()) {
                    painterResource(R.drawable.fixd_landing_header_dark)
                } else {
                    painterResource(R.drawable.fixd_landing_header)
                },
                contentDescription = null,
            )
            Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
            // This padding adds twice LARGE_PADDING on each side on top of the column's own
            // padding, narrowing the headline so it wraps sooner.
            Text(
                text = stringResource(R.string.save_thousands_on),
                modifier = Modifier.padding(horizontal = Dimensions.LARGE_PADDING * 2),
                fontSize = TextUnit(24F, TextUnitType.Sp),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
            // weight(1F) gives the screenshot whatever height is left after the fixed-size
            // children, so on short screens it shrinks instead of pushing the buy prompt out of
            // the column.
            Image(
                painter = painterResource(R.drawable.sell_sensor_screenshot),
                contentDescription = null,
                modifier = Modifier.weight(1F),
            )
            Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
            // The whole annotated text is a single click target, so tapping either the plain or
            // the colored part calls buySensor.
            TextButton(buySensor) {
                Text(
                    buildAnnotatedString {
                        append(stringResource(R.string.buy_a_fixd_sensor_text))
                        // The two strings are appended back to back, so this space is the only
                        // separator between them.
                        append(" ")
                        // Only the link string gets this span color; the rest of the text takes
                        // the onBackground color set below.
                        withStyle(style = SpanStyle(color = Color(0xFF25AE4E))) {
                            append(stringResource(R.string.buy_a_fixd_sensor_link))
                        }
                    },
                    color = MaterialTheme.colorScheme.onBackground,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
