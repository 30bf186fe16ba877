package com.jalrirel.android.feedback

import com.jalrirel.android.cfc.models.CFCCosts

/**
 * The states of the CFC feedback page; each state carries only the parameters it needs and
 * there are no nullables.
 */
internal sealed class PageState {
    /**
     * Only meaningful inside Loaded, where it tracks which feedback question is shown.
     */
    enum class FeedbackStage {
        ASK_IF_REPAIRED, DID_REPAIR, DID_NOT_REPAIR
    }

    data object Loading : PageState()

    data object LoadError : PageState()

    data class Loaded(
        val costs: CFCCosts,
        val feedbackStage: FeedbackStage,
    ) : PageState()

    /**
     * Carries no costs, so leaving Posting needs state from elsewhere.
     */
    data object Posting : PageState()

    data object PostingFailed : PageState()
}
