/*
 * Renders a diagnostic issue's basic information as a stack of cards inside a GenericListCard. The
 * issue code is split at its first '-'. The part before it heads the title card. When a '-'
 * exists, the part after it becomes a tappable status code tile that hands the full code to
 * statusCodeInfoTapped. Below sit a severity card and a module type card side by side, then a card
 * for the advanced description that appears only when one is present. The severity level derived
 * from the issue sets the text colour and decides which of three Lottie animations plays.
 */
package com.jalrirel.android.diagnosticreport.internal.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.conditional
import com.jalrirel.android.diagnosticreport.R
import com.jalrirel.android.diagnosticreport.internal.SeverityLevel
import com.jalrirel.android.diagnosticreport.internal.toSeverityColorRes
import com.jalrirel.android.diagnosticreport.internal.toSeverityLevel
import com.jalrirel.android.diagnosticreport.internal.toSeverityLottieRes
import com.jalrirel.android.diagnosticreport.internal.toSeverityTextShortRes
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent

/**
 * Public entry point; every card is built inside the premiumView slot, and the caller's callback
 * receives issue.code in full, not only its status part.
 */
@Composable
fun BasicInformationSection(issue: PullEvent.Issue, statusCodeInfoTapped: (String) -> Unit) {
    GenericListCard(
        title = stringResource(R.string.basic_code_information),
        premiumView = {
            CodeTitleCard(issue = issue)
            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))

            // Codes with a status part ("XXXX-YY") get an extra status code card
            if (issue.code.contains('-')) {
                // This card and its spacer sit inside the same check, so no extra gap is left when
                // a code has no '-'.
                StatusCodeCard(issue, statusCodeInfoTapped)
                Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
            }

            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Both cards take weight 1f, so they split the row width evenly; with the row's
                // IntrinsicSize.Max height and fillMaxSize in each card, the shorter card
                // stretches to the taller one's height.
                SmallSeverityCard(issue = issue, modifier = Modifier.weight(1f))
                Spacer(modifier = Modifier.width(Dimensions.STANDARD_PADDING))
                ModuleTypeCard(issue = issue, modifier = Modifier.weight(1f))
            }
            AdditionalInfoCard(issue = issue)
        }
    )
}

/**
 * The passed modifier is applied to the inner Column, not to the GenericCard itself; the padding
 * on each axis is the sum of two Dimensions values.
 */
@Composable
private fun CodeTitleCard(
    issue: PullEvent.Issue,
    modifier: Modifier = Modifier,
) {
    GenericCard {
        Column(
            modifier = modifier
                .padding(
                    horizontal = Dimensions.SMALL_PADDING + Dimensions.LARGE_PADDING,
                    vertical = Dimensions.SMALL_PADDING + Dimensions.STANDARD_PADDING
                )
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // substringBefore returns the whole string when there is no '-', so "1234" shows
            // "1234:" and "1234-05" also shows "1234:".
            Text(
                text = "${issue.code.substringBefore('-')}:",
                color = issue.toSeverityLevel().toSeverityColorRes(),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = issue.title,
                color = Color(0xFF879299),
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}

/**
 * Shows the module type under a fixed label, centred in a card that fills the weighted slot it is
 * given.
 */
@Composable
private fun ModuleTypeCard(
    issue: PullEvent.Issue,
    modifier: Modifier = Modifier,
) {
    // The caller's weight modifier is extended with fillMaxSize so the card fills its share of the
    // row and the row's full height.
    GenericCard(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(all = Dimensions.LARGE_PADDING),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.module_type),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )
            // The label text comes from the moduleType's displayName, not from a string resource.
            Text(text = issue.moduleType.displayName(), fontSize = 18.sp, fontWeight = FontWeight.Normal)
        }
    }
}

/**
 * Shows the short severity label in its severity colour above three animation tiles, one for each
 * level.
 */
@Composable
private fun SmallSeverityCard(
    issue: PullEvent.Issue,
    modifier: Modifier = Modifier,
) {
    GenericCard(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(all = Dimensions.STANDARD_PADDING),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // toSeverityLevel is called again for each use, and every call is made on the same
            // issue.
            Text(
                text = stringResource(id = issue.toSeverityLevel().toSeverityTextShortRes()),
                color = issue.toSeverityLevel().toSeverityColorRes(),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The tiles run in a fixed LOW, MEDIUM, HIGH order; each one compares its own
                // level with the issue's level, so only a tile whose level matches plays at full
                // opacity.
                SeverityLottieAnimation(SeverityLevel.LOW, issue.toSeverityLevel())
                SeverityLottieAnimation(SeverityLevel.MEDIUM, issue.toSeverityLevel())
                SeverityLottieAnimation(SeverityLevel.HIGH, issue.toSeverityLevel())
            }
        }
    }
}

@Composable
private fun AdditionalInfoCard(issue: PullEvent.Issue) {
    // The leading spacer is inside the let block, so nothing is emitted for a null
    // advancedDescription and no trailing gap is left.
    issue.advancedDescription?.let {
        Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
        GenericCard {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(all = Dimensions.LARGE_PADDING),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.additional_info),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Spacer(modifier = Modifier.height(Dimensions.SMALL_PADDING))
                Text(text = issue.advancedDescription ?: "", fontSize = 18.sp, fontWeight = FontWeight.Normal)
            }
        }
    }
}

/**
 * Builds a one-tile list card for the status part of the code, with a trailing chevron and a click
 * handler.
 */
@Composable
private fun StatusCodeCard(
    issue: PullEvent.Issue,
    statusCodeInfoTapped: (String) -> Unit,
) {
    GenericListCard(tileInfoList = listOf(
        GenericListCardTileInfo(
            title = "${issue.code.substringAfter('-')}:",
            subtitle = "Status Code",
            leading = {
                Icon(
                    modifier = Modifier.size(24.dp),
                    painter = painterResource(id = R.drawable.ic_calendar),
                    contentDescription = null,
                    tint = Color.Black
                )
            },
            trailing = {
                Icon(
                    modifier = Modifier.size(24.dp),
                    painter = painterResource(id = R.drawable.ic_chevron_right),
                    contentDescription = null,
                    tint = Color(0xFF220b80)
                )
            },
            onClick = { statusCodeInfoTapped(issue.code) }
        )
    ))
}

/**
 * Draws one severity animation tile, sized from the screen width and dimmed when it is not the
 * issue's level.
 */
@Composable
private fun SeverityLottieAnimation(
    level: SeverityLevel,
    currentLevel: SeverityLevel
) {
    // Each tile is 10% of the screen width in dp; on a 360dp-wide screen that is 36dp, so the
    // three tiles take 108dp.
    val widthFraction = 0.10f
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Each level loads its own raw Lottie resource, keyed by the tile's level and not by the
    // current level.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(level.toSeverityLottieRes())
    )
    // Only the issue's own severity level is animated; the others are dimmed
    val isPlaying = level == currentLevel
    // Int.MAX_VALUE iterations keep the matching animation looping; the other tiles are paused and
    // drawn at 0.3 alpha through conditional.
    LottieAnimation(
        composition = composition,
        modifier = Modifier
            .width((screenWidthDp * widthFraction).dp)
            .conditional(level != currentLevel) { alpha(0.3f) },
        isPlaying = isPlaying,
        iterations = Int.MAX_VALUE
    )
}
