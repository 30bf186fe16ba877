/*
 * Wraps an ActionItemsRepository, passing every call straight through while reporting one Mixpanel
 * event the first time a fetch succeeds with a non-empty list. getActionItems hands the wrapped
 * result to alsoTrackIfNeeded, which reads and then sets the shared hasTracked flag; state updates
 * are forwarded untouched.
 */
package com.jalrirel.android.baseactionitems.api.internal

import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.baseactionitems.api.ActionItemState
import com.jalrirel.android.baseactionitems.api.ActionItemsRepository
import com.jalrirel.android.baseactionitems.sharedutils.toEngagementMeta
import com.jalrirel.android.mixpanel.Mixpanel

internal class ActionItemRepoEngagementDecorator(
    private val wrapped: ActionItemsRepository,
    private val mixpanel: Mixpanel,
) : ActionItemsRepository {
    // Only the first successful, non-empty fetch is tracked.
    private var hasTracked = false

    /**
     * Returns the same response unchanged; failures and empty successes leave hasTracked false, so
     * a later fetch can still be tracked.
     */
    private fun ActionItemsRepository.RepoResponse<List<ActionItem>>.alsoTrackIfNeeded(): ActionItemsRepository.RepoResponse<List<ActionItem>> {
        if (!hasTracked && this is ActionItemsRepository.RepoResponse.Success) {
            if (payload.isNotEmpty()) {
                trackSuccessfulFetch(this)
                hasTracked = true
            }
        }
        return this
    }

    override suspend fun getActionItems(): ActionItemsRepository.RepoResponse<List<ActionItem>> {
        return wrapped.getActionItems().alsoTrackIfNeeded()
    }

    /**
     * The event carries metadata built from the fetched list by toEngagementMeta.
     */
    private fun trackSuccessfulFetch(
        success: ActionItemsRepository.RepoResponse.Success<List<ActionItem>>,
    ) = mixpanel.trackEvent(
        "had action items",
        success.payload.toEngagementMeta(),
    )

    override suspend fun setActionItemState(
        item: ActionItem,
        state: ActionItemState
    ): ActionItemsRepository.RepoResponse<ActionItem> {
        return wrapped.setActionItemState(item, state)
    }
}
