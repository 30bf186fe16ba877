/*
 * Shows a multi-select survey and, on Continue, records the chosen IntentSurveyQuestion names and
 * switches to a thank-you view. IntentSurveyPage keeps two pieces of remembered state, pageState
 * and the selected list, which both the card click handlers and the onTrack callback read and
 * write. Tapping a card toggles its question in selected, and that drives the card's border,
 * highlight and subtitle. Continue runs onTrack: outside preview mode it sends an event through
 * Mixpanel, switches to COMPLETE and closes the screen three seconds later through finishActivity;
 * in preview mode it only switches the state.
 */
package com.jalrirel.android.review

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.componentlibrary.alertGreen
import com.jalrirel.android.componentlibrary.AnimatedState
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.PreviewMode
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.mixpanel.Mixpanel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.compose.localDI
import org.kodein.di.instance

/**
 * Centered thank-you content shown once pageState is COMPLETE; it takes no parameters and reads no
 * survey state.
 */
@Composable
private fun IntentSurveyCompleteState() = Column(
    modifier = Modifier
        .padding(Dimensions.LARGE_PADDING * 2)
        .fillMaxSize(),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
) {
    // A null contentDescription leaves the icon decorative, since the text below carries the
    // meaning.
    Icon(
        imageVector = Icons.Outlined.Done,
        contentDescription = null,
        modifier = Modifier.size(100.dp),
        tint = Color.alertGreen,
    )
    Spacer(Modifier.height(Dimensions.LARGE_PADDING))
    Text(
        stringResource(R.string.thank_you),
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
    Spacer(Modifier.height(Dimensions.LARGE_PADDING))
    Text(
        stringResource(R.string.intent_survey_thank_you_description),
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center
    )
}

@Composable
fun IntentSurveyPage(finishActivity: () -> Unit) {
    // Starts at SURVEY and only moves to COMPLETE inside onTrack; nothing here sets it back.
    var pageState by remember { mutableStateOf(PageMode.SURVEY) }
    // A snapshot list, so composition that reads it recomposes on add or remove; its order is tap
    // order, and the toggle handler keeps each question in it at most once.
    val selected = remember { mutableStateListOf<IntentSurveyQuestion>() }
    val scope = rememberCoroutineScope()

    // A disabled BackHandler does not consume back presses, so system back keeps its default
    // behaviour.
    BackHandler(enabled = false) {}

    // The preview branch skips the DI lookup of Mixpanel and the delayed finish, so previews only
    // show the switch to the thank-you state.
    val onTrack = if (PreviewMode.current) {
        {
            pageState = PageMode.COMPLETE
        }
    } else {
        val mixpanel: Mixpanel by localDI().instance()
        val trackSurvey: () -> Unit = {
            mixpanel.trackEvent("Intent survey", buildPrimitiveArgs {
                // Names go out in tap order, not declaration order; if nothing was picked,
                // Continue still works and sends an empty list.
                put("items", selected.map { it.name })
            })
            pageState = PageMode.COMPLETE
            // Leave the thank-you state visible briefly before closing
            scope.launch {
                // The coroutine lives in the composition's scope, so if the page leaves
                // composition within these 3000 ms the job is cancelled and finishActivity is not
                // called.
                delay(3000)
                finishActivity()
            }
        }
        // The lambda is the value of the else branch, which gives onTrack the same () -> Unit type
        // in both branches.
        trackSurvey
    }

    GenericScaffold(
        bottomBar = {
            AnimatedState(pageState) { mode ->
                if (mode == PageMode.SURVEY) GenericBottomBar {
                    // Continue exists only while mode is SURVEY; after onTrack switches to
                    // COMPLETE the bottom bar animates to empty.
                    GenericButton(
                        text = stringResource(R.string.continue_button),
                        onClick = onTrack,
                        modifier = Modifier.padding(horizontal = Dimensions.LARGE_PADDING * 2),
                        style = ButtonStyle.Confirmation,
                        fontStyle = FontStyle.Normal,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        },
    ) {
        AnimatedState(pageState) { mode ->
            when (mode) {
                PageMode.SURVEY -> ScrollableColumn {
                    Spacer(Modifier.height(Dimensions.LARGE_PADDING * 2))
                    Text(stringResource(R.string.what_do_you_plan_to_use_fixd_for), fontSize = 24.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface)
                    Spacer(Modifier.height(Dimensions.LARGE_PADDING))
                    Text(stringResource(R.string.choose_as_many_that_resonate_for_you), color = MaterialTheme.colorScheme.onSurface)
                    Spacer(Modifier.height(Dimensions.LARGE_PADDING))
                    // Cards follow the enum's declaration order whatever order they were picked
                    // in.
                    for (question in IntentSurveyQuestion.entries) {
                        val contains = question in selected
                        // Called once per entry inside the loop; entries is fixed, so the order of
                        // these animation calls stays stable across recompositions. The border
                        // fades between green and transparent.
                        val borderColor = animateColorAsState(if (contains) Color.alertGreen else Color.Transparent).value
                        // The handler checks selected again at click time instead of using
                        // contains, so it acts on the current list.
                        GenericCard(
                            onClick = {
                                if (question in selected)
                                    selected.remove(question)
                                else
                                    selected.add(question)
                            },
                            border = BorderStroke(2.dp, color = borderColor)
                        ) {
                            // Keyed on contains, so a toggle animates between the plain tile and
                            // the tinted tile that also shows the description.
                            AnimatedState(contains) {
                                val color = if (it) Color.alertGreen.copy(alpha = 0.2f) else MaterialTheme.colorScheme.surfaceContainer
                                val title = question.toTitle()
                                val description = question.toDescription()
                                GenericListItem(
                                    GenericListCardTileInfo(
                                        title = title,
                                        subtitle = if (it) description else null
                                    ),
                                    containerColor = color,
                                )
                            }
                        }
                        Spacer(Modifier.height(Dimensions.LARGE_PADDING))
                    }
                }
                // Replaces the whole survey body, so the cards and their selection are no longer
                // shown.
                PageMode.COMPLETE -> IntentSurveyCompleteState()
            }
        }
    }
}
