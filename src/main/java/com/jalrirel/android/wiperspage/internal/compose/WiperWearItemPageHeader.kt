/*
 * Renders the header card of the wipers page by picking one of four card layouts from the view
 * model state passed in. Loading shows a placeholder card. A network error shows a red message
 * with a retry button that calls back to the caller. The no-wipers state shows one text card. The
 * showing state puts an icon and a title above a large date line, which nearestReplacement reduces
 * from the replacement list to a single display string.
 */
package com.jalrirel.android.wiperspage.internal.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.LoadingCard
import com.jalrirel.android.wearitems.models.WiperReplacement
import com.jalrirel.android.wiperspage.R
import com.jalrirel.android.wiperspage.internal.WipersViewModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@Composable
internal fun WiperWearItemPageHeader(state: WipersViewModel.State, reloadWipersTapped: () -> Unit) {
    // Each branch emits exactly one card, and only the network-error branch receives the retry
    // callback.
    when (state) {
        is WipersViewModel.State.Loading -> { LoadingCard() }
        is WipersViewModel.State.ShowingWiperWears -> { ShowingStateView(state) }
        is WipersViewModel.State.NetworkError -> { NetworkErrorView(reloadWipersTapped) }
        is WipersViewModel.State.ShowingNoWipers -> { NoOilView() }
    }
}

@Composable
private fun NetworkErrorView(reloadWipersTapped: () -> Unit) {
    GenericCard {
        Column(
            modifier = Modifier.padding(Dimensions.STANDARD_PADDING)
        ) {
            // Adds a gap above the message inside the card's standard padding.
            Spacer(Modifier.height(10.dp))

            Text(
                text = stringResource(R.string.wiper_network_error),
                textAlign = TextAlign.Center,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                color = Color.Red,
                modifier = Modifier.padding(horizontal = 30.dp)
            )

            Spacer(Modifier.height(20.dp))

            // The card keeps no state and only forwards the tap, so the layout changes only when
            // the caller passes a new state.
            GenericButton(
                text = stringResource(R.string.retry),
                onClick = { reloadWipersTapped() },
                style = ButtonStyle.Destructive
            )
        }
    }
}

@Composable
private fun NoOilView() {
    GenericCard {
        Text(
            stringResource(R.string.no_upcoming_wipers),
            modifier = Modifier.padding(Dimensions.STANDARD_PADDING),
            fontSize = 16.sp,
            lineHeight = 20.sp,
            textAlign = TextAlign.Left,
        )
    }
}

@Composable
private fun ShowingStateView(wears: WipersViewModel.State.ShowingWiperWears) {
    GenericCard {
        Column(
            modifier = Modifier.padding(Dimensions.STANDARD_PADDING),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Uses the same 30dp horizontal inset as the error message.
            Row(modifier = Modifier.padding(horizontal = 30.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically) {
                WipersImage()
                Spacer(modifier = Modifier.width(20.dp))
                Text(
                    text = stringResource(R.string.wiper_replacement_header),
                    fontSize = 22.sp
                )
            }

            // Computed during composition, so the current date is read again on every
            // recomposition; the extension is @Composable because it resolves string resources.
            val neededDate = wears.replacements.nearestReplacement()

            Text(
                text = neededDate,
                fontSize = 30.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

@Composable
internal fun WipersImage() {
    // Fixed at 50dp, with a null contentDescription so accessibility services treat it as
    // decorative.
    Image(
        painter = painterResource(R.drawable.wiper_header_icon),
        contentDescription = null,
        modifier = Modifier.size(50.dp),
        contentScale = ContentScale.Fit
    )
}

// Earliest expected replacement date among the replacements; dates not after today read as "immediately".
@Composable
private fun List<WiperReplacement>.nearestReplacement(): String {
    // An empty list shows the error title instead of a date.
    if (isEmpty() == true) return stringResource(R.string.error_title)

    val todayDate = LocalDate.now()
    // The starting value is the first entry that has a date, or today when no entry has a date.
    var earliestDate = this.firstNotNullOfOrNull { it.nextReplacementExpectedAt } ?: todayDate

    // Skips null dates and keeps only strictly earlier ones; for entries due in 40 days, null and
    // 12 days, the start is the 40-day entry and the loop lowers it to the 12-day one.
    for (replacement in this) {
        val date = replacement.nextReplacementExpectedAt
        // Comparing epoch days compares whole calendar days.
        if (date != null && date.toEpochDay() < earliestDate.toEpochDay()) {
            earliestDate = date
        }
    }

    // The <= means today, past dates and the all-null fallback to today all show "immediately";
    // later dates are formatted with the full month name in the default locale.
    return if (earliestDate.toEpochDay() <= todayDate.toEpochDay()) stringResource(R.string.immediately)
    else earliestDate.format(DateTimeFormatter.ofPattern("MMMM d, yyyy"))
}
