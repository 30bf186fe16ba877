/*
 * Renders the oil page header card by picking one view from the OilViewModel state: a loading
 * card, a retry card, a setup prompt, or the loaded summary. The loaded summary compares the
 * current mileage with the mileage at which the next oil change is due. It uses that one
 * comparison, through small helpers, to choose the heading, the colors and the distance line.
 * Mileages are formatted as miles in formal style by a MileageFormatter taken from the Kodein DI
 * container. Both button callbacks come from the caller, so this file keeps no state of its own.
 */
package com.jalrirel.android.oilpage.internal.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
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
import com.jalrirel.android.componentlibrary.ColorErrorRed
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.LoadingCard
import com.jalrirel.android.oilpage.R
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.viewmodels.OilViewModel

import org.kodein.di.compose.localDI
import org.kodein.di.instance

/**
 * Maps each listed state to one private view and passes on only the callback that view needs.
 */
@Composable
internal fun OilWearItemPageHeader(state: OilViewModel.State, reloadOilTapped: () -> Unit, openDialog: () -> Unit) {
    when (state) {
        // Having no mileage shows the same retry card as a failed oil load, so retry calls
        // reloadOilTapped in both cases.
        OilViewModel.State.NoMileage, is OilViewModel.State.ErrorLoadingOilReplacement ->
            NetworkErrorView(reloadOilTapped)
        is OilViewModel.State.NoOilData -> NoOilView(openDialog)
        is OilViewModel.State.OilReplacementLoaded -> ShowingStateView(state, openDialog)
        is OilViewModel.State.Loading -> LoadingStateView()
    }
}

@Composable
private fun LoadingStateView() {
    LoadingCard()
}

@Composable
private fun ShowingStateView(loaded: OilViewModel.State.OilReplacementLoaded, openDialog: () -> Unit) {
    // Resolved from the DI scope provided to the composition, through a lazy property delegate.
    val mileageFormatter by localDI().instance<MileageFormatter>()
    val formattedMileage =
        mileageFormatter.format(loaded.nextOilChangeDueAt, MileageFormatter.Unit.MILES, MileageFormatter.Format.FORMAL)

    GenericCard {
        Column(Modifier.padding(Dimensions.STANDARD_PADDING), horizontalAlignment = Alignment.CenterHorizontally) {
            OilCanImage()

            // The heading, the main figure and the sub-line all branch on the same two numbers.
            // For due 5000 and current 5200 they show the was-due heading, 5000 in red, and an
            // overdue-by-200 line in red.
            Text(localizedOilChangeDueText(loaded.nextOilChangeDueAt, loaded.currentMileage), fontSize = 18.sp)

            Text(formattedMileage, color = oilChangeMileageTextColor(loaded.nextOilChangeDueAt, loaded.currentMileage), fontSize = 32.sp, fontWeight = FontWeight.Bold)

            Text(oilChangeToGoText(loaded.nextOilChangeDueAt, loaded.currentMileage), color = oilChangeToGoTextColor(loaded.nextOilChangeDueAt, loaded.currentMileage), fontSize = 14.sp)

            Spacer(Modifier.height(15.dp))
            // The update button here and the setup button in NoOilView open the same dialog
            // callback.
            GenericButton(text = stringResource(R.string.update), onClick = openDialog, style = ButtonStyle.Confirmation)
        }
    }
}

@Composable
private fun NoOilView(openDialog: () -> Unit) {
    GenericCard {
        Column(Modifier.padding(Dimensions.STANDARD_PADDING), horizontalAlignment = Alignment.CenterHorizontally) {
            OilCanImage()

            Text(stringResource(R.string.oil_page_no_oil_header_text), fontSize = 18.sp, textAlign = TextAlign.Center)
            Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
            GenericButton(text = stringResource(R.string.setup), onClick = openDialog, style = ButtonStyle.Confirmation)
        }
    }
}

@Composable
private fun NetworkErrorView(reloadOilTapped: () -> Unit) {
    GenericCard {
        Column(Modifier.padding(Dimensions.STANDARD_PADDING)) {

            Text(
                text = stringResource(R.string.oil_page_network_error_header_title), fontSize = 18.sp,
                color = ColorErrorRed, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
            GenericButton(text = stringResource(R.string.retry), onClick = { reloadOilTapped() }, style = ButtonStyle.Destructive )
        }
    }
}

/**
 * Picks the heading for three cases: past due, exactly due, or still ahead.
 */
@Composable
private fun localizedOilChangeDueText(nextOilChangeDueAt: Int, currentMileage: Int): String {
    return when {
        currentMileage > nextOilChangeDueAt -> stringResource(R.string.your_oil_change_was_due_at)
        currentMileage == nextOilChangeDueAt -> stringResource(R.string.your_oil_change_is_due)
        else -> stringResource(R.string.your_next_oil_change_is_due_at)
    }
}

/**
 * Only a strictly overdue mileage is red. When the current mileage equals the due mileage, the
 * figure keeps the theme color.
 */
@Composable
private fun oilChangeMileageTextColor(nextOilChangeDueAt: Int, currentMileage: Int): Color {
    return when {
        currentMileage > nextOilChangeDueAt -> ColorErrorRed
        else -> MaterialTheme.colorScheme.onSurface
    }
}

/**
 * The formatted distance is always a non-negative difference. For due 5000 and current 4800, the
 * else branch formats 200 to go. For current 5200, the first branch formats 200 as overdue. Equal
 * mileages show the today text with no number.
 */
@Composable
private fun oilChangeToGoText(nextOilChangeDueAt: Int, currentMileage: Int): String {
    val mileageFormatter by localDI().instance<MileageFormatter>()

    return when {
        currentMileage > nextOilChangeDueAt -> stringResource(R.string.overdue_by_distance, mileageFormatter.format(currentMileage - nextOilChangeDueAt, MileageFormatter.Unit.MILES, MileageFormatter.Format.FORMAL))
        currentMileage == nextOilChangeDueAt -> stringResource(R.string.schedule_today)
        else -> stringResource(R.string.distance_to_go, mileageFormatter.format(nextOilChangeDueAt - currentMileage, MileageFormatter.Unit.MILES, MileageFormatter.Format.FORMAL))
    }
}

@Composable
private fun oilChangeToGoTextColor(nextOilChangeDueAt: Int, currentMileage: Int): Color {
    // Unlike the mileage figure, this line turns red already at equality. So on the due mileage
    // the figure stays theme-colored while the today line is red.
    return if (currentMileage >= nextOilChangeDueAt) ColorErrorRed else MaterialTheme.colorScheme.onSurface
}

@Composable
private fun OilCanImage() {
    // A null contentDescription marks the icon as decorative for accessibility services. It is
    // drawn at 75 dp and scaled to fit.
    Image(
        painter = painterResource(R.drawable.oil_header_icon),
        contentDescription = null,
        modifier = Modifier.size(75.dp),
        contentScale = ContentScale.Fit
    )
}
