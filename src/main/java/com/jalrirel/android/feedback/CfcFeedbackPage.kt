/*
 * Compose screen that loads repair cost data for a request, asks whether the repair was done, then
 * collects either two ratings or a written reason before closing through setViewGone. A single
 * PageState value drives both the body and the bottom bar, and the lambdas declared below move it
 * between Loading, Loaded, LoadError, Posting and PostingFailed. On first composition a
 * LaunchedEffect loads the costs and records the page view. The repaired path posts ratings
 * through GraphQlClient, while the not-repaired path only sends an analytics event. In preview
 * mode every lambda is a stub, so no dependencies are resolved.
 */
package com.jalrirel.android.feedback

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.cfc.models.CFCCosts
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.componentlibrary.previewMode
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.feedback.PageState.FeedbackStage.ASK_IF_REPAIRED
import com.jalrirel.android.feedback.PageState.FeedbackStage.DID_NOT_REPAIR
import com.jalrirel.android.feedback.PageState.FeedbackStage.DID_REPAIR
import com.jalrirel.android.feedback.PageState.LoadError
import com.jalrirel.android.feedback.PageState.Loaded
import com.jalrirel.android.feedback.PageState.Loading
import com.jalrirel.android.feedback.PageState.Posting
import com.jalrirel.android.feedback.PageState.PostingFailed
import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.mixpanel.Mixpanel
import kotlinx.coroutines.launch
import org.kodein.di.compose.localDI
import org.kodein.di.instance

@Composable
fun CfcFeedbackPage(
    requestId: Int,
    setViewGone: () -> Unit,
    state: PageState = PageState.Loading,
) {
    // Seeded from the state argument only once, because remember has no key; later changes to that
    // argument are ignored.
    var pageState by remember {
        mutableStateOf(state)
    }
    val coroutineScope = rememberCoroutineScope()
    // Both ratings start at 0, which the Submit condition treats as not yet chosen.
    val rating = remember { mutableIntStateOf(0) }
    var costRating by remember { mutableIntStateOf(0) }
    // While this stays empty, the Submit button of the not-repaired path stays hidden.
    var didNotAttemptReason by remember { mutableStateOf("") }

    // Declared without values so that each branch below must assign every one of them before use,
    // which the compiler checks.
    val loadCfcCache: () -> Unit
    val postFeedback: () -> Unit
    val initialFeedback: (CFCCosts, Boolean) -> Unit
    val pageViewed: () -> Unit
    val onExit: () -> Unit
    val didNotRepairFeedback: () -> Unit

    // In preview mode no dependencies are resolved and only the answer to the first question changes the state
    if (previewMode.current) {
        loadCfcCache = {}
        postFeedback = {}
        // Answering true gives Loaded(costs, DID_REPAIR) and answering false gives Loaded(costs,
        // DID_NOT_REPAIR), with the costs already loaded kept.
        initialFeedback = { costs, repaired ->
            pageState = PageState.Loaded(
                costs,
                if (repaired) DID_REPAIR else DID_NOT_REPAIR
            )
        }
        pageViewed = {}
        onExit = {}
        didNotRepairFeedback = {}
    } else {
        val di = localDI()
        val graphQlClient: GraphQlClient by di.instance()
        val mixpanel: Mixpanel by di.instance()
        val logger = LogManager.getLogger()

        pageViewed = {
            mixpanel.trackViewedPage("cfc feedback")
        }

        // Loading is set before the coroutine starts, so the Retry button from LoadError
        // disappears at once. A successful fetch starts at ASK_IF_REPAIRED, and any exception
        // leads to LoadError.
        loadCfcCache = {
            pageState = PageState.Loading

            coroutineScope.launch {
                try {
                    val costs = graphQlClient.loadCfcCache(requestId)
                    pageState = PageState.Loaded(costs, ASK_IF_REPAIRED)
                } catch (e: Exception) {
                    logger.log("load cfc cache failed: $e")
                    pageState = PageState.LoadError
                }
            }
        }

        // Records the answer in analytics first, then switches stage while keeping the same costs.
        initialFeedback = { costs, repaired ->
            mixpanel.cfcFeedbackRepaired(repaired)
            pageState = PageState.Loaded(
                costs,
                if (repaired) DID_REPAIR else DID_NOT_REPAIR
            )
        }

        onExit = {
            setViewGone()
        }

        // Switching to Posting blocks back navigation. No network call happens on this path, and
        // the state never leaves Posting before exit.
        didNotRepairFeedback = {
            pageState = PageState.Posting
            mixpanel.cfcFeedbackNotRepaired(didNotAttemptReason)
            onExit.invoke()
        }

        // Posting is set before launching, so Submit vanishes and back is blocked while the
        // request runs. On failure PostingFailed shows Retry, which runs this lambda again with
        // the same ratings.
        postFeedback = {
            pageState = PageState.Posting

            coroutineScope.launch {
                try {
                    graphQlClient.postFeedback(requestId, rating.intValue, costRating)
                    onExit()
                } catch (e: Exception) {
                    logger.log("post feedback failed: $e")
                    pageState = PostingFailed()
                }
            }
        }
    }

    // The Unit key makes this run once when the page enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        loadCfcCache()
        pageViewed()
    }

    // Leaving is blocked while feedback is being posted
    BackHandler(true) {
        // The handler is always enabled, so a back press during Posting is consumed and does
        // nothing.
        if (pageState !is PageState.Posting) {
            onExit()
        }
    }

    GenericScaffold(
        topBar = {
            GenericTopBar(
                title = "",
                onBackPressed = {
                    if (pageState !is PageState.Posting) {
                        onExit()
                    }
                }
            )
        },
        bottomBar = {
            when (val newPageState = pageState) {
                LoadError -> {
                    GenericBottomBar {
                        Button(onClick = loadCfcCache) {
                            Text("Retry")
                        }
                    }
                }
                is Loaded -> {
                    when (newPageState.feedbackStage) {
                        ASK_IF_REPAIRED -> {}
                        // Appears only when both ratings are above zero; for example, rating 4
                        // with costRating 0 keeps it hidden.
                        DID_REPAIR -> AnimatedVisibility(rating.intValue > 0 && costRating > 0) {
                            GenericBottomBar {
                                Button(onClick = postFeedback) {
                                    Text("Submit")
                                }
                            }
                        }

                        DID_NOT_REPAIR -> AnimatedVisibility(didNotAttemptReason.isNotEmpty()) {
                            GenericBottomBar {
                                Button(onClick = didNotRepairFeedback) {
                                    Text("Submit")
                                }
                            }
                        }
                    }
                }
                is PostingFailed -> {
                    GenericBottomBar {
                        Button(onClick = postFeedback) {
                            Text("Retry")
                        }
                    }
                }
                // No button while loading or posting, so a second submission cannot start.
                Loading, Posting -> {}
            }
        }) {
        ScrollableColumn {
            // A local copy is needed because a delegated var cannot be smart cast to Loaded; the
            // onAnswer lambda captures this copy's costs.
            val currentState = pageState
            // Every state other than Loaded leaves the body empty.
            if (currentState is Loaded) {
                when (currentState.feedbackStage) {
                    ASK_IF_REPAIRED -> AskIfRepaired(
                        onAnswer = { repaired -> initialFeedback(currentState.costs, repaired) }
                    )

                    DID_REPAIR -> RepairedFeedback(
                        costs = currentState.costs,
                        rating = rating.intValue,
                        onRatingChange = { rating.intValue = it },
                        costRating = costRating,
                        onCostRatingChange = { costRating = it },
                    )

                    DID_NOT_REPAIR -> NotRepairedFeedback(
                        reason = didNotAttemptReason,
                        onReasonChange = { didNotAttemptReason = it },
                    )
                }
            }
        }
    }
}

/**
 * Sealed, so the when expressions above cover every state without an else branch.
 */
sealed class PageState {
    object Loading : PageState()
    object LoadError : PageState()
    object Posting : PageState()
    /**
     * Unlike the other states this is a class, so each failure creates a new instance, and it is
     * matched with is.
     */
    class PostingFailed : PageState() {
    }

    /**
     * Carries the costs, so they survive each change of feedback stage.
     */
    class Loaded(
        val costs: CFCCosts,
        val feedbackStage: FeedbackStage
    ) : PageState() {

    }

    /**
     * ASK_IF_REPAIRED comes first and leads to exactly one of the other two stages.
     */
    enum class FeedbackStage {
        ASK_IF_REPAIRED, DID_REPAIR, DID_NOT_REPAIR
    }
}
