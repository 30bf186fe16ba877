/*
 * Offers the ask-for-review snackbar only when the review state store says to ask, and hands the
 * same store to the item. Otherwise it returns null, so no review snackbar is offered.
 */
package com.jalrirel.android.snackbar.providers

import com.jalrirel.android.reviewflow.ReviewStateStore
import com.jalrirel.android.snackbar.SnackbarItem
import com.jalrirel.android.snackbar.SnackbarItemProvider
import com.jalrirel.android.snackbar.items.AskReviewSnackbarItem

class AskReviewSnackbarItemProvider(val reviewStateStore: ReviewStateStore) : SnackbarItemProvider {

    override suspend fun getSnackbarItem(): SnackbarItem? {
        if (reviewStateStore.shouldAskForReview()) {
            return AskReviewSnackbarItem(reviewStateStore)
        }
        return null
    }
}
