/*
 * A snackbar entry that asks for a review. Its button opens the review flow dialog as a fragment,
 * and swiping it away records a skip in the review state store before the default swipe handling.
 */
package com.jalrirel.android.snackbar.items

import android.content.Context
import androidx.annotation.StringRes
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.reviewflow.ReviewFlowDialogFragment
import com.jalrirel.android.reviewflow.ReviewStateStore
import com.jalrirel.android.snackbar.SnackbarItem
import com.jalrirel.android.snackbar.styles.DefaultSnackbarStyle
import com.jalrirel.two.R

class AskReviewSnackbarItem(
    private val reviewStateStore: ReviewStateStore
) : SnackbarItem {
    override val engagementName get() = "askToReview"

    @get:StringRes
    override val messageRes get() = R.string.review_snackbar_message

    @get:StringRes
    override val buttonTextRes get() = R.string.review_snackbar_button

    override val style: SnackbarItem.SnackbarStyle get() = DefaultSnackbarStyle

    override suspend fun onAction(activity: BaseActivity) {
        val fragmentManager = activity.supportFragmentManager

        val reviewFlowFragment =
            ReviewFlowDialogFragment
                .newInstance()

        val fragmentTransaction = fragmentManager.beginTransaction()
        // The dialog is added with no container and the class name as its tag, and commit
        // schedules the transaction instead of running it at once.
        fragmentTransaction.add(reviewFlowFragment, tag)
        fragmentTransaction.commit()
    }

    override fun onSnackbarItemSwipedAway(context: Context) {
        // The skip is recorded before the interface's default swipe handler runs.
        reviewStateStore.reportSkipped()
        super.onSnackbarItemSwipedAway(context)
    }

    val tag
        get() = AskReviewSnackbarItem::class.java.name
}
