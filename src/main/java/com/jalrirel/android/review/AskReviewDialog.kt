/*
 * Shows a satisfaction and rating flow as one Compose dialog whose content is chosen by
 * internalMode, a state machine over AskReviewDialogMode. INITIAL and RATE_APP_FROM_SETTINGS are
 * reached only through the mode argument; every other mode is entered when a callback assigns
 * internalMode. The happy path goes from INITIAL to POSITIVE_FEEDBACK and then to a store review
 * request, while the unhappy path goes to NEGATIVE_FEEDBACK and then to OFFER_SUPPORT.
 * RATE_APP_FROM_SETTINGS leads to POST_RATE_APP_FROM_SETTINGS. The six callbacks are wired once
 * per composition, either to analytics and store calls or, in preview mode, to plain mode
 * switches, and every mode that takes a rating shares one rating state.
 */
package com.jalrirel.android.review

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.appsupport.AppSupportClient
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import com.jalrirel.android.componentlibrary.dialogs.RatingBar
import com.jalrirel.android.componentlibrary.previewMode
import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.utils.BrowserLauncher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.compose.localDI
import org.kodein.di.instance

@Composable
fun AskReviewDialog(onDismiss: () -> Unit, mode: AskReviewDialogMode = AskReviewDialogMode.INITIAL) {
    // Seeded from mode only on first composition, because remember has no key; a later change to
    // the mode argument does not move the dialog.
    var internalMode: AskReviewDialogMode by remember { mutableStateOf(mode) }
    // Star count shared by NEGATIVE_FEEDBACK and RATE_APP_FROM_SETTINGS, where 0 means no star
    // chosen yet; it is held with remember, not rememberSaveable, unlike the feedback text.
    val rating = remember { mutableIntStateOf(0) }

    // Declared without initializers, so Kotlin's definite-assignment check forces both branches
    // below to assign all six exactly once before the when block reads them.
    val sendUserToReview: () -> Unit
    val dismissedDialog: () -> Unit
    val submitNegativeFeedback: (Int, String) -> Unit
    val userIsHappy: () -> Unit
    val userIsNotHappy: () -> Unit
    val submitRatingFeedback: (Int, String) -> Unit

    // In preview mode, no DI lookup, tracking or store call happens; callbacks only switch
    // internalMode so each screen can be reached, and sendUserToReview and dismissedDialog do
    // nothing, not even onDismiss.
    if (previewMode.current) {
        sendUserToReview = {}
        dismissedDialog = {}
        submitNegativeFeedback = { _: Int, _: String -> internalMode = AskReviewDialogMode.OFFER_SUPPORT }
        userIsHappy = { internalMode = AskReviewDialogMode.POSITIVE_FEEDBACK }
        userIsNotHappy = { internalMode = AskReviewDialogMode.NEGATIVE_FEEDBACK }
        submitRatingFeedback = { _: Int, _: String -> internalMode = AskReviewDialogMode.OFFER_SUPPORT }
    } else {
        // Dependencies are pulled from the Kodein container provided to the composition; the
        // by-delegates resolve each instance when it is first used, not here.
        val di = localDI()
        val context = LocalContext.current

        val browserLauncher: BrowserLauncher by di.instance()
        val sessionClient: SessionClient by di.instance()
        val graphQlClient: GraphQlClient by di.instance()
        val logger: Logger = LogManager.getLogger()
        val reviewStateStore: ReviewStateStore by di.instance()
        val mixpanel: Mixpanel by di.instance()

        // Launched on GlobalScope, so the review request is not tied to this composable and keeps
        // running after onDismiss removes the dialog.
        fun agreedToRate() {
            GlobalScope.launch {
                requestPlayStoreReview(context, browserLauncher)
            }
        }

        // Order: track, start the review request, record a rating of 5 in the store (this path has
        // no star input), then close; onDismiss comes last so the earlier calls run first.
        sendUserToReview = {
            mixpanel.askedForReview()
            agreedToRate()
            reviewStateStore.reportRated(5)
            onDismiss()
        }
        // Shared by the dismiss buttons of INITIAL, NEGATIVE_FEEDBACK and RATE_APP_FROM_SETTINGS,
        // so a skip is recorded even when stars were already chosen.
        dismissedDialog = {
            reviewStateStore.reportSkipped()
            mixpanel.satisfactionSkipped()
            onDismiss()
        }
        // Sends the rating and the raw feedback text, which may be empty, in one event, then moves
        // on to the support offer instead of closing the dialog.
        submitNegativeFeedback = { rating: Int, feedback: String ->
            mixpanel.negativeFeedbackForm(rating, feedback)
            internalMode = AskReviewDialogMode.OFFER_SUPPORT
        }
        userIsHappy = {
            mixpanel.userIsHappy()
            internalMode = AskReviewDialogMode.POSITIVE_FEEDBACK
        }
        userIsNotHappy = {
            mixpanel.userIsNotHappy()
            internalMode = AskReviewDialogMode.NEGATIVE_FEEDBACK
        }
        // The rating is always tracked, but the text only when isNotBlank holds, so input such as
        // "  " sends one event, not two; the flow then ends on the thank-you screen.
        submitRatingFeedback = { rating: Int, feedback: String ->
            mixpanel.inAppReviewSatisfactionRating(rating)
            if (feedback.isNotBlank()) {
                mixpanel.inAppReviewFeedbackForm(feedback)
            }
            internalMode = AskReviewDialogMode.POST_RATE_APP_FROM_SETTINGS
        }

        // Keyed on Unit, so this runs once when the dialog enters composition, not on each
        // recomposition or mode change.
        LaunchedEffect(Unit) {
            mixpanel.promptedForSatisfaction()
        }
    }

    // Every dialog below passes an empty onDismissRequest, so back presses and outside taps do
    // nothing and only the buttons leave a mode.
    when (internalMode) {
        AskReviewDialogMode.INITIAL ->
            GenericDialog(
                title = { Text(stringResource(R.string.reviews_experience_dialog_title)) },
                text = {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            stringResource(R.string.reviews_experience_dialog_message),
                            modifier = Modifier.fillMaxWidth()
                        )
                        Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
                        Row(horizontalArrangement = Arrangement.Center) {
                            // The negative choice sits on the left and the positive on the right,
                            // each an 80 dp IconButton holding a text label rather than an icon.
                            IconButton(onClick = userIsNotHappy, modifier = Modifier.size(80.dp)) {
                                Text(stringResource(R.string.reviews_negative_feeling))
                            }
                            Spacer(modifier = Modifier.width(Dimensions.LARGE_PADDING))
                            IconButton(onClick = userIsHappy, modifier = Modifier.size(80.dp)) {
                                Text(stringResource(R.string.reviews_positive_feeling))
                            }
                        }
                    }
                },
                onDismissRequest = {},
                confirmButton = {
                    DialogButton(
                        text = stringResource(R.string.dismiss),
                        onClick = dismissedDialog,
                        style = ButtonStyle.Neutral
                    )
                }
            )

        // Has no dismiss button: once the user says they are happy, the only way out is OK, which
        // runs the whole review path.
        AskReviewDialogMode.POSITIVE_FEEDBACK ->
            GenericDialog(
                title = { Text(stringResource(R.string.rating_prompt_review_title)) },
                text = { Text(stringResource(R.string.rating_prompt_review_on_play_store)) },
                onDismissRequest = {},
                confirmButton = {
                    DialogButton(
                        text = stringResource(R.string.ok),
                        onClick = sendUserToReview
                    )
                }
            )

        AskReviewDialogMode.OFFER_SUPPORT -> {
            // Scope tied to this branch's place in the composition, used because emailSupport is a
            // suspend lambda that can't be called straight from onClick.
            val coroutineScope = rememberCoroutineScope()
            val emailSupport: suspend () -> Unit
            if (previewMode.current) {
                emailSupport = {}
            } else {
                // This branch does its own DI lookup, because the outer instances live only inside
                // the earlier else block.
                val di = localDI()
                val mixpanel: Mixpanel by di.instance()
                val appSupportLauncher: AppSupportClient by di.instance()
                val context = LocalContext.current
                // The tracking event is sent even when the context is not an AppCompatActivity, in
                // which case the safe cast yields null and no e-mail is launched.
                emailSupport = {
                    // as the other support offers: tracked, then an e-mail about the negative experience
                    mixpanel.trackEvent("app support") { put("support", "email") }
                    (context as? AppCompatActivity)?.let { appSupportLauncher.launchEmailAppSupport(it, "Negative Experience") }
                }
            }

            GenericDialog(
                title = { Text(stringResource(R.string.rating_offer_support_title)) },
                text = { Text(stringResource(R.string.rating_offer_support_prompt)) },
                onDismissRequest = {},
                dismissButton = {
                    DialogButton(
                        text = stringResource(R.string.dismiss),
                        onClick = onDismiss,
                        style = ButtonStyle.Neutral
                    )
                },
                confirmButton = {
                    DialogButton(
                        text = stringResource(R.string.ok),
                        onClick = {
                            coroutineScope.launch { emailSupport() }
                            onDismiss()
                        }
                    )
                }
            )
        }

        AskReviewDialogMode.NEGATIVE_FEEDBACK -> {
            // Each mode branch holds its own feedback state, so text typed here is not carried
            // into RATE_APP_FROM_SETTINGS and is dropped when the mode changes.
            var feedback by rememberSaveable { mutableStateOf("") }
            val focusRequester = remember { FocusRequester() }
            val localFocusManager = LocalFocusManager.current

            // The key only flips between false and true, so picking the first star (0 to 3) starts
            // the effect, while 3 to 4 does not restart it; focus is requested 600 ms later only
            // when a star is set.
            LaunchedEffect(rating.intValue != 0) {
                if (rating.intValue > 0) {
                    delay(600)
                    focusRequester.requestFocus()
                }
            }

            // Unlike RATE_APP_FROM_SETTINGS, OK is always enabled here, so submitNegativeFeedback
            // can receive a rating of 0 with empty text.
            GenericDialog(
                title = { Text(stringResource(R.string.rating_prompt_title)) },
                text = {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(stringResource(R.string.rating_prompt_negative))
                        // Receives the state object itself rather than its value, so it can write
                        // the chosen star count straight into rating.
                        RatingBar(rating)
                        // The optional text field only appears once a star is chosen; it is also
                        // what focusRequester is attached to.
                        AnimatedVisibility(visible = rating.intValue > 0) {
                            // The Done key only clears focus; it does not submit, so the OK button
                            // is still needed.
                            OutlinedTextField(
                                value = feedback,
                                onValueChange = { feedback = it },
                                modifier = Modifier.padding(top = Dimensions.LARGE_PADDING)
                                    .focusRequester(focusRequester),
                                label = { Text(stringResource(R.string.optional_details)) },
                                keyboardOptions = KeyboardOptions(
                                    capitalization = KeyboardCapitalization.Sentences,
                                    imeAction = ImeAction.Done
                                ),
                                keyboardActions = KeyboardActions(
                                    onDone = { localFocusManager.clearFocus() }
                                )
                            )
                        }
                    }
                },
                onDismissRequest = {},
                dismissButton = {
                    DialogButton(
                        text = stringResource(R.string.dismiss),
                        onClick = dismissedDialog,
                        style = ButtonStyle.Neutral
                    )
                },
                confirmButton = {
                    DialogButton(
                        text = stringResource(R.string.ok),
                        onClick = { submitNegativeFeedback(rating.intValue, feedback) }
                    )
                }
            )
        }

        // Closes through onDismiss directly rather than dismissedDialog, so no skip is recorded
        // after a submitted rating.
        AskReviewDialogMode.POST_RATE_APP_FROM_SETTINGS ->
            GenericDialog(
                title = { Text(stringResource(R.string.rating_prompt_thank_you_title)) },
                text = { Text(stringResource(R.string.rating_prompt_thank_you)) },
                onDismissRequest = {},
                confirmButton = {
                    DialogButton(
                        text = stringResource(R.string.dismiss),
                        onClick = onDismiss,
                        style = ButtonStyle.Neutral
                    )
                }
            )

        // Mirrors NEGATIVE_FEEDBACK with the positive prompt, but submit stays disabled until a
        // star is chosen and leads to the thank-you screen rather than the support offer.
        AskReviewDialogMode.RATE_APP_FROM_SETTINGS -> {
            var feedback by rememberSaveable { mutableStateOf("") }
            val focusRequester = remember { FocusRequester() }
            val localFocusManager = LocalFocusManager.current

            // Same focus rule as in NEGATIVE_FEEDBACK: it runs only when the rating changes
            // between zero and nonzero, and focuses the field 600 ms after the first star.
            LaunchedEffect(rating.intValue != 0) {
                if (rating.intValue > 0) {
                    delay(600)
                    focusRequester.requestFocus()
                }
            }

            GenericDialog(
                title = { Text(stringResource(R.string.rating_prompt_title)) },
                text = {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(stringResource(R.string.rating_prompt_positive))
                        RatingBar(rating)
                        AnimatedVisibility(visible = rating.intValue > 0) {
                            // Uses ImeAction.Go instead of Done, but onGo likewise only clears
                            // focus and submits nothing.
                            OutlinedTextField(
                                value = feedback,
                                onValueChange = { feedback = it },
                                modifier = Modifier.padding(top = Dimensions.LARGE_PADDING)
                                    .focusRequester(focusRequester),
                                label = { Text(stringResource(R.string.optional_details)) },
                                keyboardOptions = KeyboardOptions(
                                    capitalization = KeyboardCapitalization.Sentences,
                                    imeAction = ImeAction.Go
                                ),
                                keyboardActions = KeyboardActions(
                                    onGo = { localFocusManager.clearFocus() }
                                )
                            )
                        }
                    }
                },
                onDismissRequest = {},
                dismissButton = {
                    DialogButton(
                        text = stringResource(R.string.dismiss),
                        onClick = dismissedDialog,
                        style = ButtonStyle.Neutral
                    )
                },
                confirmButton = {
                    DialogButton(
                        text = stringResource(R.string.rating_prompt_submit),
                        enabled = rating.intValue > 0,
                        onClick = { submitRatingFeedback(rating.intValue, feedback) }
                    )
                }
            )
        }
    }
}
