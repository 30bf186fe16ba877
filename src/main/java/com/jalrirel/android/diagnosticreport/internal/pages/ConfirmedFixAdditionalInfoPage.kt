/*
 * Renders the "additional information" page for one confirmed fix, taken by index from
 * ConfirmedFixViewModel.State.WithConfirmedFixes, and renders nothing at all when there is no
 * index, the state has no confirmed fixes, or the fix list is null. The page stacks cards top to
 * bottom: a conditional pro card, the fix's detailed description, repair considerations, an
 * optional expert-advice card, difficulty with tools and steps, and a rating card. Repair
 * considerations read the state's diyLevel, so the cost lines change with the selected level,
 * using partsEstimateForFix and laborEstimateForFix at the end of the file to pick the matching
 * cost range. User actions leave only through the callback parameters; the page holds no state of
 * its own.
 */
package com.jalrirel.android.diagnosticreport.internal.pages

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.material.icons.outlined.Timer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.cfc.models.CFCCosts
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericHorizontalDivider
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.GenericVerticalDivider
import com.jalrirel.android.componentlibrary.NumberedList
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.componentlibrary.UnorderedList
import com.jalrirel.android.componentlibrary.isNorthAmerica
import com.jalrirel.android.diagnosticreport.R
import com.jalrirel.android.diagnosticreport.internal.DiyLevel
import com.jalrirel.android.diagnosticreport.internal.components.CfcRatingCard
import com.jalrirel.android.diagnosticreport.internal.components.DifficultyRating
import com.jalrirel.android.diagnosticreport.internal.components.DiyLevelPicker
import com.jalrirel.android.diagnosticreport.internal.components.estimateForFix
import com.jalrirel.android.diagnosticreport.internal.components.probabilityText
import com.jalrirel.android.diagnosticreport.internal.viewmodels.ConfirmedFixViewModel
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.getTier
import org.kodein.di.compose.localDI
import org.kodein.di.instance

@Composable
fun ConfirmedFixAdditionalInfoPage(
    fixIndex: Int?,
    state: ConfirmedFixViewModel.State,
    onRatingSelected: (rating: Int) -> Unit,
    onMechanicHotlineTapped: () -> Unit,
    viewedPage: () -> Unit,
) {
    // These early returns come before the LaunchedEffect, so when any of them fires, viewedPage is
    // never reported and the screen stays blank.
    if (fixIndex == null) return
    // Any state other than WithConfirmedFixes, such as a loading or error state, renders nothing.
    val viewModelState = state as? ConfirmedFixViewModel.State.WithConfirmedFixes ?: return
    val fix = viewModelState.fixesIfAvailable?.get(fixIndex) ?: return
    // The owner can be absent, for example in some previews; the back action then does nothing
    // because of the safe calls.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // The session is not looked up in previews
    val isPro = if (!LocalInspectionMode.current) {
        // SessionClient is resolved from the Kodein container supplied to the composition through
        // localDI.
        val sessionClient: SessionClient by localDI().instance()
        // A null tier counts as not pro.
        sessionClient.getTier()?.isPro() ?: false
    } else {
        false
    }

    // Keyed on Unit, the effect runs once each time the page enters composition, not on every
    // recomposition, so viewedPage fires once per visit.
    LaunchedEffect(Unit) {
        viewedPage()
    }
    GenericScaffold(
        topBar = {
            GenericTopBar(
                stringResource(R.string.additional_information),
                onBackPressed = { backDispatcher?.onBackPressed() },
            )
        },
    ) {
        ScrollableColumn {
            // For a non-pro user, difficulty 3 shows the card and difficulty 2 does not; a pro
            // user never sees it, whatever the rating.
            if (isPro.not() && fix.difficultyRating >= 3) {
                GenericCard(
                    border = BorderStroke(1.dp, Color(0xFFFFCC00)),
                ) {
                    OutlinedProCard()
                }
                Spacer(Modifier.height(Dimensions.LARGE_PADDING))
            }
            // The fix's short description is the list card title, and the longer text fills the
            // card body.
            GenericListCard(title = fix.fixDescription) {
                GenericCard {
                    Text(
                        fix.moreDetailedInformation,
                        modifier = Modifier.fillMaxWidth().padding(Dimensions.LARGE_PADDING),
                    )
                }
            }
            Spacer(Modifier.height(Dimensions.LARGE_PADDING))
            GenericListCard("Repair Considerations") {
                GenericCard {
                    // Receives the whole state rather than only the fix, because the cost lines
                    // depend on the state's diyLevel and the ZIP line on its zipCode.
                    RepairConsiderations(viewModelState, fix)
                }
            }
            // The expert-advice card and its spacer appear only when isNorthAmerica() returns
            // true; elsewhere the tools card follows repair considerations directly.
            if (isNorthAmerica()) {
                Spacer(Modifier.height(Dimensions.LARGE_PADDING))
                DiyRepairCard(onClick = onMechanicHotlineTapped)
            }
            Spacer(Modifier.height(Dimensions.STANDARD_PADDING))

            GenericCard {
                NumberedListOfTools(fix = fix)
            }
            Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
            // Each rating the user selects is passed straight to the caller through
            // onRatingSelected.
            CfcRatingCard(onRatingSelected)
        }
    }
}

/**
 * Lays out the cost and outcome details for one fix, in this order: DIY level picker, total
 * estimate, parts and labor breakdown, and probability of success.
 */
@Composable
private fun RepairConsiderations(viewModelState: ConfirmedFixViewModel.State.WithConfirmedFixes, fix: CFCCosts.Fix) {
    Column(Modifier.padding(Dimensions.STANDARD_PADDING)) {
        // The picker only displays the state's diyLevel; no selection callback is passed to it
        // here.
        DiyLevelPicker(diyLevel = viewModelState.diyLevel)
        Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
        // IntrinsicSize.Max gives the row the height of its tallest child, so the accent bar's
        // fillMaxHeight stretches to exactly the heading text's height.
        Row(Modifier.height(IntrinsicSize.Max)) {
            GenericVerticalDivider(Modifier.fillMaxHeight(), Color(0xFF25AE4E), 4.dp)
            Spacer(Modifier.width(Dimensions.SMALL_PADDING))
            Text("Total Cost Estimate:", fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
        Row(Modifier.padding(Dimensions.LARGE_PADDING), verticalAlignment = Alignment.CenterVertically) {
            Image(
                painterResource(id = R.drawable.cfc_cost_icon),
                null,
                modifier = Modifier.size(60.dp),
                contentScale = ContentScale.Fit,
            )
            Spacer(Modifier.width(Dimensions.LARGE_PADDING))
            // The headline total comes from estimateForFix for the same fix and level that drive
            // the parts and labor lines below.
            Text(
                text = estimateForFix(fix, viewModelState.diyLevel),
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        GenericHorizontalDivider()
        Spacer(Modifier.height(Dimensions.LARGE_PADDING))
        Row(Modifier.height(IntrinsicSize.Max)) {
            GenericVerticalDivider(Modifier.fillMaxHeight(), Color(0xFF25AE4E), 4.dp)
            Spacer(Modifier.width(Dimensions.SMALL_PADDING))
            Text("Cost Breakdown:", fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
        Spacer(Modifier.height(Dimensions.LARGE_PADDING))
        Column(Modifier.padding(start = Dimensions.STANDARD_PADDING)) {
            Row {
                Image(painterResource(id = R.drawable.wrench_icon), null, modifier = Modifier.width(35.dp))
                Spacer(Modifier.width(Dimensions.STANDARD_PADDING))
                Column {
                    Text(
                        buildAnnotatedString {
                            append("Parts: ")
                            withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                                // Shows the low-to-high parts range for the current level, built
                                // by partsEstimateForFix.
                                append(partsEstimateForFix(fix, viewModelState.diyLevel))
                            }
                        },
                    )
                    Spacer(Modifier.height(Dimensions.SMALL_PADDING))
                    // Lists the name of every required part, whatever the selected level.
                    UnorderedList(stringList = fix.partsRequired.map { it.partName })
                }
            }
            Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
            Row {
                Image(painterResource(id = R.drawable.ic_labor), null, modifier = Modifier.size(35.dp))
                Spacer(Modifier.width(Dimensions.STANDARD_PADDING))
                Column {
                    // Computed once and read twice below: once for the label, once to decide
                    // whether the ZIP row appears. It is null for the DIY level.
                    val laborEstimate = laborEstimateForFix(fix, viewModelState.diyLevel)
                    Text(
                        buildAnnotatedString {
                            append("Labor: ")
                            if (laborEstimate != null) {
                                withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                                    append(laborEstimate)
                                }
                            } else {
                                // With no labor estimate, for example at the DIY level, the label
                                // reads "Labor: None" in regular weight instead of a bold amount.
                                append("None")
                            }
                        },
                    )
                    Spacer(Modifier.height(Dimensions.SMALL_PADDING))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(Icons.Outlined.Timer, null, tint = Color(0xFF25AE4E))
                        Spacer(Modifier.width(Dimensions.SMALL_PADDING))
                        // Labor hours are shown at every level, including DIY, where the labor
                        // cost itself reads "None".
                        Text("${fix.laborHours} Labor Hours")
                    }
                    // The ZIP code is only relevant when a labor estimate is shown
                    if (laborEstimate != null) {
                        Spacer(Modifier.height(Dimensions.SMALL_PADDING))
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(Icons.Outlined.LocationOn, null, tint = Color(0xFF25AE4E))
                            Spacer(Modifier.width(Dimensions.SMALL_PADDING))
                            // A null zipCode is shown as "Not Set" instead of being left blank.
                            Text("ZIP Code: " + (viewModelState.zipCode ?: "Not Set"))
                        }
                    }
                }
            }
        }
        Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
        GenericHorizontalDivider()
        Spacer(Modifier.height(Dimensions.LARGE_PADDING))
        Row(Modifier.height(IntrinsicSize.Max)) {
            GenericVerticalDivider(Modifier.fillMaxHeight(), Color(0xFF25AE4E), 4.dp)
            Spacer(Modifier.width(Dimensions.SMALL_PADDING))
            Text("Probability Repair Resolves Issue:", fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
        Spacer(Modifier.height(Dimensions.SMALL_PADDING))
        Row(
            Modifier.padding(horizontal = Dimensions.SMALL_PADDING),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(Icons.Outlined.CheckCircle, null, modifier = Modifier.size(35.dp), tint = Color(0xFF25AE4E))
            Spacer(Modifier.width(Dimensions.SMALL_PADDING))
            // The probability text comes from probabilityText and uses the same accent color as
            // the icon beside it.
            Text(
                text = probabilityText(fix),
                color = Color(0xFF25AE4E),
                fontSize = 25.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/**
 * Despite its name, this renders three sections: the difficulty rating, an unordered list of
 * required tools, and a numbered list of repair steps.
 */
@Composable
private fun NumberedListOfTools(fix: CFCCosts.Fix) {
    Column(Modifier.fillMaxWidth().padding(Dimensions.LARGE_PADDING)) {
        Text(
            stringResource(R.string.cfc_difficulty_rating_title),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
        // The same difficultyRating value also decides whether the pro card appears at the top of
        // the page.
        DifficultyRating(fix.difficultyRating)
        Spacer(Modifier.height(Dimensions.LARGE_PADDING))
        Text(
            stringResource(R.string.cfc_tools_required_title),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
        UnorderedList(stringList = fix.toolsRequired)
        Spacer(Modifier.height(Dimensions.LARGE_PADDING))
        Text("Repair Steps Taken by a Mechanic", fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
        // NumberedList numbers the steps for display; the strings are passed in their list order.
        NumberedList(strings = fix.diyRepairSteps)
    }
}

/**
 * Shows a prompt to get advice before a DIY repair, plus a button whose onClick the page wires to
 * onMechanicHotlineTapped.
 */
@Composable
private fun DiyRepairCard(onClick: () -> Unit) {
    GenericListCard("Get Expert Advice") {
        GenericCard {
            Column(modifier = Modifier.padding(Dimensions.LARGE_PADDING)) {
                Text(
                    text = "Starting your own DIY repair? Call the FIXD Mechanic Hotline" +
                        " to create a repair plan before you get started!",
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
                // This button is the card's only interactive element; it does nothing itself
                // except invoke the supplied callback.
                GenericButton(
                    text = "Call a Mechanic",
                    onClick = onClick,
                    style = ButtonStyle.Confirmation,
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

/**
 * Returns only the high end of the labor cost range for the level, formatted with format(). The
 * DIY branch always yields null, and `?.let` passes that null through, so the caller shows "None"
 * and hides the ZIP row.
 */
fun laborEstimateForFix(fix: CFCCosts.Fix, diyLevel: DiyLevel): String? {
    val laborCost = when (diyLevel) {
        DiyLevel.DEALER -> fix.dealerRepair.laborCost.high
        DiyLevel.LOCAL_SHOP -> fix.shopRepair.laborCost.high
        DiyLevel.DIY -> null
    }
    // format() runs only on a non-null cost, so a null from the when is returned unchanged.
    return laborCost?.let {
        it.format()
    }
}

/**
 * Builds "low - high" from a single level's parts cost range; both bounds always come from the
 * same repair option. For LOCAL_SHOP, both come from shopRepair.partsCost, so if its low formats
 * as "A" and its high as "B", the result is "A - B".
 */
fun partsEstimateForFix(fix: CFCCosts.Fix, diyLevel: DiyLevel): String {
    val low = when (diyLevel) {
        DiyLevel.DEALER -> fix.dealerRepair.partsCost.low
        DiyLevel.LOCAL_SHOP -> fix.shopRepair.partsCost.low
        DiyLevel.DIY -> fix.diyRepair.partsCost.low
    }
    // A second when on the same level keeps the high bound paired with the low bound chosen above.
    val high = when (diyLevel) {
        DiyLevel.DEALER -> fix.dealerRepair.partsCost.high
        DiyLevel.LOCAL_SHOP -> fix.shopRepair.partsCost.high
        DiyLevel.DIY -> fix.diyRepair.partsCost.high
    }
    // Both bounds are formatted even when equal, so a fixed price still appears as a range with
    // matching ends.
    return "${low.format()} - ${high.format()}"
}
