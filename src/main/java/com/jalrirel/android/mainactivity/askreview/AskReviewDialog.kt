/*
 * Shows a review prompt that asks for a star rating and then, depending on the rating, offers
 * support, asks for a public review, or shows a short thank-you that closes itself. The rating and
 * the current mode are remembered Compose state. Picking stars updates the rating, and a
 * LaunchedEffect keyed on it waits half a second before calling onRateGiven, which sets the mode
 * and so picks which GenericDialog branch renders. In preview mode the callbacks only switch
 * modes, with no DI lookups, state store, analytics or network. Outside preview, agreeing to
 * review opens either the Play Store listing or a review link fetched through a GraphQL mutation,
 * and falls back to the store when fetching fails.
 */
package com.jalrirel.android.mainactivity.askreview

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import com.jalrirel.android.componentlibrary.dialogs.RatingBar
import com.jalrirel.android.componentlibrary.previewMode
import com.jalrirel.android.framework.Response
import com.jalrirel.android.graphqlapi.internal.RequestReviewLinkMutation
import com.jalrirel.android.graphqlapi.internal.type.RequestReviewLinkInput
import com.jalrirel.android.graphqlapi.internal.type.TrustpilotReviewParamsInput
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.graphql.GraphQlClient
import com.jalrirel.android.utils.BrowserLauncher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.compose.localDI
import org.kodein.di.instance

@Composable
fun AskReviewDialog(onDismiss: () -> Unit, emailSupport: () -> Unit) {
    // Zero means no star has been chosen yet. The rating bar writes into this state, and both the
    // skip callback and the LaunchedEffect treat 0 as not rated.
    val rating = remember { mutableIntStateOf(0) }
    var mode by remember { mutableStateOf(AskReviewDialogMode.INITIAL) }
    val coroutineScope = rememberCoroutineScope()

    // These are declared without values, so each branch of the preview check must assign all three
    // before they are used.
    val onRateGiven: (Int) -> Unit
    val onAskToRateResponse: (Boolean) -> Unit
    val skipRatingCallback: () -> Unit
    if (previewMode.current) {
        // This uses the same rating-to-mode routing as the real callback so previews can step
        // through every dialog, but it reports nothing.
        onRateGiven = { newRating ->
            when (newRating) {
                1, 2 -> mode = AskReviewDialogMode.OFFER_SUPPORT
                5 -> mode = AskReviewDialogMode.ASK_TO_RATE
                else -> {
                    mode = AskReviewDialogMode.THANK_YOU
                    // It is launched in the composition's scope, so the delayed dismiss is
                    // cancelled if the dialog leaves composition first.
                    coroutineScope.launch {
                        delay(1000L)
                        onDismiss()
                    }
                }
            }
        }
        onAskToRateResponse = {}
        skipRatingCallback = {}
    } else {
        val di = localDI()
        val context = LocalContext.current
        val browserLauncher: BrowserLauncher by di.instance()
        val sessionClient: SessionClient by di.instance()
        val graphQlClient: GraphQlClient by di.instance()
        val logger: Logger by di.instance()
        val reviewStateStore: ReviewStateStore by di.instance()
        val mixpanel: Mixpanel by di.instance()

        // About one call in five goes straight to the store. The rest try the backend review link
        // and fall back to the store when there is no cached session, an ApolloException, a
        // GraphQL error, no data, or a null link.
        fun agreedToRate(context: Context) {
            fun requestPlayStoreReview() {
                // The market scheme addresses the store listing for this app's own package name.
                val uri = Uri.parse("market://details?id=${context.packageName}")
                browserLauncher.launch(context, uri)
            }

            // Math.random returns values in [0, 1), so values up to 0.2 take the store path,
            // roughly 20 percent of the time.
            if (Math.random() <= 0.2) {
                requestPlayStoreReview()
                return
            }
            // The session supplies the user's name, email and universal id for the request, so
            // without it no link can be requested.
            val session = sessionClient.cachedSession
            if (session == null) {
                logger.e("🔥 Request Review cached session was null, using play store review instead")
                requestPlayStoreReview()
                return
            }

            // This runs outside the dialog's scope, so the request keeps going after onDismiss,
            // which onAskToRateResponse calls as soon as this returns.
            GlobalScope.launch {
                // Folds the result into one Response: a GraphQL error takes priority, then data,
                // and a response with neither is an error. Only ApolloException is caught here.
                val launchReviewDeepLinkOutcome: Response<RequestReviewLinkMutation.Data> = try {
                    // Name and universalUuid are wrapped in Optional.Present so they are sent
                    // explicitly, while email is passed as a plain value.
                    val input = RequestReviewLinkInput(
                        trustpilotReviewParams = TrustpilotReviewParamsInput(
                            name = Optional.Present(session.user.name),
                            email = session.user.email,
                            universalUuid = Optional.Present(session.user.universalUuid)
                        )
                    )
                    val apolloResponse = graphQlClient.apolloClient.mutation(RequestReviewLinkMutation(input)).execute()
                    // The first GraphQL error wins over any returned data
                    val firstError = apolloResponse.errors?.firstOrNull()
                    val data = apolloResponse.data
                    if (firstError != null) {
                        Response.Error(Exception(firstError.message))
                    } else if (data != null) {
                        Response.Success(data)
                    } else {
                        Response.Error(Exception("No Data"))
                    }
                } catch (exception: ApolloException) {
                    Response.Error(exception)
                }
                when (launchReviewDeepLinkOutcome) {
                    is Response.Error -> {
                        logger
                            .i("🔥 Request Review Link failed with error: ${launchReviewDeepLinkOutcome.exception.message}, using play store review instead")
                        requestPlayStoreReview()
                    }
                    is Response.Success -> {
                        // Data can be present while its requestReviewLink field is null, and that
                        // case also falls back to the store.
                        val requestLink: RequestReviewLinkMutation.RequestReviewLink? =
                            launchReviewDeepLinkOutcome.value.requestReviewLink
                        if (requestLink == null) {
                            logger
                                .e("Request Review Link has no GraphQL data object in response, using play store review instead")
                            requestPlayStoreReview()
                        } else {
                            logger.i("🔗 Sending to TrustPilot with URL: ${requestLink.link}")
                            // The server's link is parsed and opened as is, using the context
                            // captured when the dialog was composed.
                            val uri = Uri.parse(requestLink.link)
                            browserLauncher.launch(context, uri)
                        }
                    }
                }
            }
        }

        // Called from the LaunchedEffect, not directly by the rating bar. It records the rating in
        // the state store and analytics before routing.
        onRateGiven = { newRating ->
            reviewStateStore.reportRated(newRating)
            mixpanel.promptedForSatisfaction(newRating)
            when (newRating) {
                // Ratings 1 and 2 offer support, 5 asks for a public review, and anything else
                // shows thanks. For example, a rating of 4 shows THANK_YOU and dismisses one
                // second later.
                1, 2 -> mode = AskReviewDialogMode.OFFER_SUPPORT
                5 -> mode = AskReviewDialogMode.ASK_TO_RATE
                else -> {
                    mode = AskReviewDialogMode.THANK_YOU
                    coroutineScope.launch {
                        delay(1000L)
                        onDismiss()
                    }
                }
            }
        }
        // Both buttons of the ask-to-rate dialog call this. agreedToRate either opens the store
        // right away or starts the link request before onDismiss runs.
        onAskToRateResponse = { agreed ->
            mixpanel.askedForReview(agreed)
            // Prompt to leave a review if agreed
            if (agreed) {
                agreedToRate(context)
            }
            // Regardless if agreed or not, treat like user closed the dialog
            onDismiss()
        }
        // This is the INITIAL dialog's dismiss handler. It only counts as a skip while no star is
        // chosen, so dismissing during the 500 ms wait after a pick does nothing.
        skipRatingCallback = {
            if (rating.intValue == 0) {
                reviewStateStore.reportSkipped()
                mixpanel.satisfactionSkipped()
                onDismiss()
            }
        }
    }

    // Give the user a moment to see the chosen rating before moving on
    LaunchedEffect(rating.intValue) {
        // The effect also runs on first composition with 0, and this check keeps that from
        // reporting a rating. Changing the rating within the delay restarts the effect, so only
        // the last value is reported.
        if (rating.intValue > 0) {
            delay(500L)
            onRateGiven(rating.intValue)
        }
    }

    // Only INITIAL reacts to an outside dismiss. The other modes ignore it and close through their
    // buttons or the timed dismiss.
    when (mode) {
        AskReviewDialogMode.INITIAL -> GenericDialog(title = {
            Text(text = stringResource(R.string.ask_review_title))
        }, content = {
            Column {
                Text(
                    text = stringResource(id = com.jalrirel.android.componentlibrary.R.string.ask_review_message),
                    modifier = Modifier.fillMaxWidth()
                )

                Spacer16()

                // RatingBar receives the state object itself, so it can write the chosen rating
                // that the effect above observes.
                RatingBar(rating)
            }
        }, onDismiss = skipRatingCallback, confirmButton = {})

        // This mode has no buttons and ignores dismiss requests. It closes through the one-second
        // delayed onDismiss launched in onRateGiven.
        AskReviewDialogMode.THANK_YOU -> GenericDialog(title = {
            Text(text = stringResource(id = R.string.ask_review_thank_you_title))
        }, content = {
            Row(
                modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.ask_review_thank_you_message),
                    style = MaterialTheme.typography.bodyLarge
                )
            }

            Spacer16()

            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                Icon(
                    painter = painterResource(id = R.drawable.baseline_star_24), contentDescription = "Star"
                )
            }
        }, onDismiss = {}, confirmButton = {})

        // Reached for ratings 1 and 2. The confirm button calls emailSupport and then onDismiss,
        // while the neutral button only dismisses.
        AskReviewDialogMode.OFFER_SUPPORT -> GenericDialog(title = {
            Text(text = stringResource(R.string.ask_review_support_title))
        }, content = {
            Row(
                modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.ask_review_support_message),
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }, onDismiss = {}, dismissButton = {
            DialogButton(
                text = stringResource(id = R.string.generic_dialog_no),
                onClick = onDismiss,
                style = ButtonStyle.Neutral
            )
        }, confirmButton = {
            DialogButton(text = stringResource(id = R.string.generic_dialog_need_help), onClick = {
                emailSupport()
                onDismiss()
            })
        })


        // Reached only for a rating of 5. Both buttons go through onAskToRateResponse, which
        // always dismisses afterwards.
        AskReviewDialogMode.ASK_TO_RATE -> GenericDialog(title = {
            Text(text = stringResource(R.string.ask_review_review_title))
        }, content = {
            Row(
                modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.ask_review_review_message),
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }, onDismiss = {}, dismissButton = {
            DialogButton(
                text = stringResource(id = R.string.generic_dialog_no),
                onClick = { onAskToRateResponse(false) },
                style = ButtonStyle.Neutral
            )
        }, confirmButton = {
            DialogButton(text = stringResource(id = R.string.generic_agree), onClick = {
                onAskToRateResponse(true)
            })
        })
    }
}
