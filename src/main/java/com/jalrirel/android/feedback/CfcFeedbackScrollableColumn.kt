/*
 * Renders a repair-feedback screen from a PageState. A loaded page shows the informational list of
 * cost fixes and then a card whose content depends on the current feedback stage. Loading and
 * posting show a loading card, and both error states show a generic error card. All interaction
 * state is hoisted: the caller owns rating, costRating and didNotAttemptReason, and the
 * composables write straight into them. The yes/no repair answer goes to the caller through
 * initialFeedback, along with the loaded costs.
 */
package com.jalrirel.android.feedback

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.R
import com.jalrirel.android.cfc.models.CFCCosts
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.LoadingCard
import com.jalrirel.android.componentlibrary.PremiumListViewInfo
import com.jalrirel.android.componentlibrary.dialogs.RatingBar
import com.jalrirel.android.diagnosticreport.internal.components.CardTile
import com.jalrirel.android.feedback.PageState.FeedbackStage

/**
 * Chooses what to show from the kind of pageState and hands the stage-specific card to
 * FeedbackStageContent. It holds no state of its own, so every selection survives only in the
 * MutableState objects passed in.
 */
@Composable
fun CfcFeedbackScrollableColumn(
    pageState: PageState,
    rating: MutableIntState,
    initialFeedback: (cost: CFCCosts, repaired: Boolean) -> Unit,
    costRating: MutableIntState,
    didNotAttemptReason: MutableState<String>
) {
    when (pageState) {
        is PageState.Loaded -> {
            // This is not remembered, so a new instance is built on every recomposition of the
            // Loaded branch.
            val listCardState = PremiumListViewInfo(true, onUpgradeClick = null)
            // Each fix becomes a CardTile that also receives the whole fixes list. An empty fixes
            // list gives an empty listContent.
            GenericListCard(
                title = stringResource(R.string.VerifiedCFCList_informational_costs_title),
                subtitle = stringResource(R.string.VerifiedCFCList_informational_costs_message),
                listContent = pageState.costs.fixes
                    .map { fix -> CardTile(fix, pageState.costs.fixes, null) },
                listCardState = listCardState
            )
            Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
            GenericCard {
                // Only the Loaded branch reaches this call, so FeedbackStageContent can take
                // PageState.Loaded and read costs and feedbackStage without further checks.
                FeedbackStageContent(
                    pageState = pageState,
                    rating = rating,
                    initialFeedback = initialFeedback,
                    costRating = costRating,
                    didNotAttemptReason = didNotAttemptReason,
                )
            }
        }
        // While a post is in flight, the form is replaced entirely, so no further selections can
        // be made until pageState changes.
        PageState.Loading, PageState.Posting -> LoadingCard()
        // PostingFailed carries data, but only a generic message is shown. The values already
        // entered stay in the caller's states and are not displayed here.
        PageState.LoadError, is PageState.PostingFailed -> {
            GenericCard {
                Text(text = stringResource(R.string.generic_error))
            }
        }
    }
}

/**
 * Draws the card for one feedback stage. The first stage reports yes/no through initialFeedback,
 * the repaired stage fills costRating and rating, and the not-repaired stage fills
 * didNotAttemptReason.
 */
@Composable
private fun FeedbackStageContent(
    pageState: PageState.Loaded,
    rating: MutableIntState,
    initialFeedback: (cost: CFCCosts, repaired: Boolean) -> Unit,
    costRating: MutableIntState,
    didNotAttemptReason: MutableState<String>
) {
    // The content lambda receives the stage being drawn, which during a transition can be the
    // outgoing one. That is why the when below switches on stage and not on
    // pageState.feedbackStage.
    AnimatedContent(pageState.feedbackStage, label = "") { stage ->
        Column(
            modifier = Modifier.fillMaxWidth().padding(Dimensions.STANDARD_PADDING),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            when (stage) {
                FeedbackStage.ASK_IF_REPAIRED -> {
                    Text(
                        text = stringResource(R.string.feedback_ask_if_repaired_title),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
                    Row {
                        // Keyed on initialFeedback and pageState, this keeps the same click lambda
                        // across recompositions. A new pageState rebuilds it, so the costs it
                        // captures are never stale.
                        val onDidNotRepair =  remember(initialFeedback, pageState) {
                            { initialFeedback(pageState.costs, false) }
                        }
                        // "No" reports repaired = false with the current costs.
                        IconButton(onClick = onDidNotRepair) {
                            Text(text = stringResource(R.string.no_text))
                        }
                        Spacer(Modifier.width(Dimensions.LARGE_PADDING))
                        val onDidRepair =  remember(initialFeedback, pageState) {
                            { initialFeedback(pageState.costs, true) }
                        }
                        // "Yes" reports repaired = true with the current costs.
                        IconButton(onClick = onDidRepair) {
                            Text(text = stringResource(R.string.yes_text))
                        }
                    }
                }
                FeedbackStage.DID_REPAIR -> {
                    Text(
                        text = stringResource(R.string.feedback_how_much_costs),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    // The order matters because button i uses titles[i - 1]. For example, i = 3
                    // shows FAIR and stores 3 in costRating.
                    val titles = listOf(
                        R.string.VERY_CHEAP,
                        R.string.CHEAP,
                        R.string.FAIR,
                        R.string.EXPENSIVE,
                        R.string.VERY_EXPENSIVE
                    )
                    // Only the values 1 to 5 are ever written. If costRating holds anything else,
                    // such as 0, no button is highlighted.
                    for (i in 1..5) {
                        Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
                        val title = stringResource(titles[i - 1])
                        GenericButton(
                            title = title,
                            onClick = remember(i) { { costRating.intValue = i } },
                            style = if (i == costRating.intValue)
                                ButtonStyle.Confirmation
                            else
                                ButtonStyle.Neutral,
                            padding = Dimensions.STANDARD_PADDING,
                            fontWeight = FontWeight.Bold,
                            shape = RoundedCornerShape(5)
                        )
                    }
                    Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
                    HorizontalDivider(thickness = 0.5.dp)
                    Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
                    Text(
                        text = stringResource(R.string.DiagnosticReport_ratingBar_instruction),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
                    // RatingBar receives the state object itself, so it reads and updates rating
                    // directly.
                    RatingBar(rating)
                }
                FeedbackStage.DID_NOT_REPAIR -> {
                    Text(
                        text = stringResource(R.string.did_not_repair_reason_header),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    // The localized display text is what gets stored in didNotAttemptReason. The
                    // saved value therefore depends on the device language, not on a fixed key.
                    listOf(
                        stringResource(R.string.didNotRepairReason_aCFCAlreadyRepairedTheConcern),
                        stringResource(R.string.didNotRepairReason_cFCDidNotwantToDoTheRepair),
                        stringResource(R.string.didNotRepairReason_cFCCouldnotFInDFaultInCarFIx),
                        stringResource(R.string.didNotRepairReason_couldNotGotICarRepairedByACFC),
                        stringResource(R.string.didNotRepairReason_notStartingFIxItElsewhere),
                        stringResource(R.string.didNotRepairReason_iMntFIxTheFaultMyselF)
                    )
                        .map {
                            // map is used only to emit one spacer and button per reason, and the
                            // resulting list is discarded.
                            Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
                            GenericButton(
                                title = it,
                                onClick = remember(it) { { didNotAttemptReason.value = it } },
                                style = if (it == didNotAttemptReason.value) {
                                    ButtonStyle.Confirmation
                                } else {
                                    ButtonStyle.Neutral
                                },
                                padding = Dimensions.STANDARD_PADDING,
                                fontWeight = FontWeight.Bold,
                                shape = RoundedCornerShape(5)
                            )
                        }
                    // Adds space after the last reason button, matching the spacing above each
                    // button.
                    Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
                }
            }
        }
    }
}
