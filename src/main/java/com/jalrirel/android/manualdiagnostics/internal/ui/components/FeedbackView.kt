/*
 * Shows a feedback survey card with three steps. It asks whether the information helped; a thumbs
 * down leads to a list of reasons, and a thumbs up or a chosen reason leads to a thank-you
 * message. Each answer goes out through the feedbackAnswer callback, along with the id of the
 * question it answers, before the local step moves on. The current step lives only in remembered
 * state inside FeedbackView, and AnimatedContent animates between steps. The survey can only move
 * forward, so nothing returns it to an earlier step.
 */
package com.jalrirel.android.manualdiagnostics.internal.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.manualdiagnostics.R

/**
 * The caller receives the answer text and the SurveyQuestion id of the step on screen. The caller
 * stores or sends the feedback; this composable only tracks which step to show.
 */
@Composable
fun FeedbackView(
    feedbackAnswer: (value: String, feedbackType: Int) -> Unit,
) {
    // Starts at ONE. The only changes are ONE to TWO, ONE to THREE and TWO to THREE, so once THREE
    // is reached the card stays on the thank-you text while it remains composed.
    var surveyQuestion by remember { mutableStateOf(SurveyQuestion.ONE) }

    GenericListCard(
        title = stringResource(R.string.feedback)
    ) {
        GenericCard {
            // The lambda's question, not surveyQuestion, selects the content and supplies the id.
            // This way, content still animating out keeps showing its own step.
            AnimatedContent(targetState = surveyQuestion, label = "") { question ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Dimensions.LARGE_PADDING),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    when (question) {
                        SurveyQuestion.ONE -> {
                            Text(
                                stringResource(R.string.was_this_information_helpful),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
                            Row {
                                // Thumbs down reports "not happy" against ONE's id and then opens
                                // the list of reasons.
                                IconButton(onClick = {
                                    feedbackAnswer("not happy", question.id)
                                    surveyQuestion = SurveyQuestion.TWO
                                }) {
                                    Icon(
                                        painterResource(id = R.drawable.ic_manual_diagnostics_thumbs_down),
                                        contentDescription = "mark no"
                                    )
                                }
                                Spacer(modifier = Modifier.width(Dimensions.LARGE_PADDING))
                                // Thumbs up reports "happy" and skips the reasons, going straight
                                // to the thanks step.
                                IconButton(onClick = {
                                    feedbackAnswer("happy", question.id)
                                    surveyQuestion = SurveyQuestion.THREE
                                }) {
                                    Icon(
                                        painterResource(id = R.drawable.ic_manual_diagnostics_thumbs_up),
                                        contentDescription = "mark yes"
                                    )
                                }
                            }
                        }

                        SurveyQuestion.TWO -> {
                            Text(
                                stringResource(R.string.why_was_it_not_helpful),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
                            // One text button per reason, in list order. The reported answer is
                            // the localized string itself, so the value the caller gets depends on
                            // the device language.
                            notHelpfulFeedbackList().forEach { feedbackItem ->
                                val onClick = { answer: String, questionID: Int ->
                                    feedbackAnswer(answer, questionID)
                                    surveyQuestion = SurveyQuestion.THREE
                                }
                                // Each tap sends the reason with TWO's id and then moves to THREE,
                                // so only one reason can be sent.
                                TextButton(
                                    onClick = { onClick(feedbackItem, question.id) },
                                    colors = ButtonDefaults.textButtonColors(contentColor = Color(0xFF0A84FF))
                                ) {
                                    Text(feedbackItem)
                                }
                            }
                        }

                        // Terminal step: it shows text only, so no further answers can be sent.
                        SurveyQuestion.THREE -> {
                            Text(
                                stringResource(R.string.thanks_for_your_feedback),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * This must be called from a composable, because stringResource reads the current resources. The
 * order of the list sets the order of the buttons in step TWO.
 */
@Composable
fun notHelpfulFeedbackList(): List<String> = listOf(
    stringResource(id = R.string.the_potential_cause_isn_t_correct),
    stringResource(id = R.string.i_don_t_know_what_to_do_next),
    stringResource(id = R.string.i_didn_t_receive_a_potential_cause),
    stringResource(id = R.string.other),
)
