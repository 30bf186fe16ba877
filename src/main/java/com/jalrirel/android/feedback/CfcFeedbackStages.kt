/*
 * Draws the question cards of the repair-cost feedback page. AskIfRepaired asks first, and the
 * other two stages take the answers for each case. These composables hold no state of their own.
 * Each takes the current choice as a value and reports taps through a callback, so the caller must
 * store the choice and pass it back before the selection shows. Every card uses FeedbackCard's
 * layout: a spaced, centred question above its answers.
 */
package com.jalrirel.android.feedback

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.jalrirel.android.cfc.models.CFCCosts
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo

/** The page's first question; [onAnswer] gets whether the car was repaired. */
@Composable
internal fun AskIfRepaired(onAnswer: (Boolean) -> Unit) {
    FeedbackCard("Did you get the repair done?") {
        Row {
            GenericButton(text = "No", onClick = { onAnswer(false) }, style = ButtonStyle.Neutral, horizontalPadding = Dimensions.LARGE_PADDING)
            GenericButton(text = "Yes", onClick = { onAnswer(true) }, style = ButtonStyle.Confirmation, horizontalPadding = Dimensions.LARGE_PADDING)
        }
    }
}

/**
 * The estimate's fixes, then how the cost compared (1 very cheap … 5 very expensive) and a star
 * rating of the fix (1 … 5); 0 means not chosen yet.
 */
@Composable
internal fun RepairedFeedback(
    costs: CFCCosts,
    rating: Int,
    onRatingChange: (Int) -> Unit,
    costRating: Int,
    onCostRatingChange: (Int) -> Unit,
) {
    // Lists each fix with the low-to-high range of its shop repair total, with fractions omitted.
    GenericListCard(
        title = "Repair cost estimate",
        tileInfoList = costs.fixes.map {
            val total = it.shopRepair.totalCost
            GenericListCardTileInfo(
                title = it.fixDescription,
                subtitle = "Estimate: ${total.low.format(omitFractional = true)} - ${total.high.format(omitFractional = true)}",
            )
        },
    )
    FeedbackCard("How much did the repair cost compared to the estimate?") {
        // The score is the list position plus one, so "Very cheap" sends 1 and "Very expensive"
        // sends 5. Only the button whose score equals costRating is highlighted, so 0 highlights
        // none.
        listOf("Very cheap", "Cheap", "Fair", "Expensive", "Very expensive").forEachIndexed { index, title ->
            GenericButton(
                text = title,
                onClick = { onCostRatingChange(index + 1) },
                style = if (costRating == index + 1) ButtonStyle.Confirmation else ButtonStyle.Neutral,
            )
            Spacer(Modifier.height(Dimensions.SMALL_PADDING))
        }
    }
    FeedbackCard("How well did the fix work?") {
        Row {
            // Stars up to rating are filled: a rating of 3 fills stars 1 to 3 and outlines 4 and
            // 5. A tap sends that star's number, and 0 leaves every star outlined.
            for (star in 1..5) {
                IconButton(onClick = { onRatingChange(star) }) {
                    Icon(
                        if (star <= rating) Icons.Filled.Star else Icons.Outlined.StarOutline,
                        contentDescription = null,
                        tint = Color(0xFF25AE4E),
                    )
                }
            }
        }
    }
}

/** Why the car was not repaired: one of the reasons, chosen into [reason]. */
@Composable
internal fun NotRepairedFeedback(reason: String, onReasonChange: (String) -> Unit) {
    FeedbackCard("Why didn't you get the repair done?") {
        // Each reason is sent as its own text, and a button is highlighted when it equals reason.
        // The stored value must therefore match one of these strings exactly; any other value
        // highlights none.
        listOf(
            "A shop already repaired the concern",
            "The shop did not want to do the repair",
            "The shop could not find the fault",
            "I could not get my car repaired by a shop",
            "I have not started, I will fix it elsewhere",
            "I fixed the fault myself",
        ).forEach {
            GenericButton(
                text = it,
                onClick = { onReasonChange(it) },
                style = if (it == reason) ButtonStyle.Confirmation else ButtonStyle.Neutral,
                fontSize = 16.sp,
            )
            Spacer(Modifier.height(Dimensions.SMALL_PADDING))
        }
    }
}

/**
 * Shared frame for every question: a top spacer separates it from the card above, then the
 * question text and its answers sit in one full-width, centred column.
 */
@Composable
private fun FeedbackCard(question: String, answers: @Composable () -> Unit) {
    Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
    GenericCard {
        Column(
            Modifier.fillMaxWidth().padding(Dimensions.STANDARD_PADDING),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(question, fontSize = 18.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
            answers()
        }
    }
}
