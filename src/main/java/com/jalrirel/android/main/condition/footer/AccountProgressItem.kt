/*
 * Defines the footer item for account setup. Its styler binds a fixed title and icon, plus a badge
 * counted from the progress repository. Tapping the item asks the update service to reload
 * progress in the clicked activity.
 */
package com.jalrirel.android.main.condition.footer

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.jalrirel.android.accountprogress.AccountProgressUpdateService
import com.jalrirel.android.accountprogress.ProgressRepository
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.models.AndroidString
import com.jalrirel.two.R

/**
 * item in the footer area that shows account setup progress.
 * Its badge indicates how many progress items are incomplete.
 */
class AccountProgressItem(
    override val styler: AccountProgressStyler,
    private val updateService: AccountProgressUpdateService
): ConditionFooterItem {

    /**
     * Only bindTagIcon reads the repository; the title and main icon come from fixed resources.
     */
    class AccountProgressStyler(
        private val repo: ProgressRepository
    ): ConditionFooterItem.ConditionItemStyler {

        private fun getTitleText(): AndroidString.ResourceId {
            return AndroidString.resourceId(R.string.complete_account_setup)
        }

        private fun getMainIconImage(): AndroidImage.ResourceId {
            return AndroidImage.fromImageId(R.drawable.footer_icon_active_recalls)
        }

        /**
         * Only counts 1 through 6 have a badge; 0, negatives and 7 or more give null, so 8
         * incomplete items, for example, show no badge.
         */
        private fun getBadgeDrawable(incompleteCount: Int): AndroidImage? {
            return when (incompleteCount) {
                1 -> AndroidImage.fromImageId(R.drawable.badge_1)
                2 -> AndroidImage.fromImageId(R.drawable.badge_2)
                3 -> AndroidImage.fromImageId(R.drawable.badge_3)
                4 -> AndroidImage.fromImageId(R.drawable.badge_4)
                5 -> AndroidImage.fromImageId(R.drawable.badge_5)
                6 -> AndroidImage.fromImageId(R.drawable.badge_6)
                else -> null
            }
        }

        override suspend fun bindTitle(view: TextView) {
            getTitleText().bindToTextView(view)
        }

        override suspend fun bindMainIcon(view: AppCompatImageView) {
            getMainIconImage().bindToImageView(view)
        }

        /**
         * The count is read from the repo on every bind, so the badge follows current progress.
         * When the badge is null the view's image is cleared.
         */
        override suspend fun bindTagIcon(view: AppCompatImageView) {
            // For example, four bindings of which three report isIncomplete give a count of 3 and
            // so badge_3.
            val incompleteCount = repo.getBindings().count { it.isIncomplete() }
            val badgeImage = getBadgeDrawable(incompleteCount)

            if (badgeImage != null) badgeImage.bindToImageView(view) else view.setImageDrawable(null)
        }
    }

    /**
     * This is a getter, so each read builds a new SimpleCallBlock; the clicked index is dropped
     * and only the activity reaches the update service.
     */
    override val navigator: ConditionFooterItem.ConditionItemNavigator
        get() = ConditionFooterItem.ConditionItemNavigator.SimpleCallBlock { activity ->
            //reload the account progress
            updateService.updateAccountProgress(activity)

        }

    /**
     * Sent as the item name when ConditionFooterEngagement tracks a click.
     */
    override val engagementName: String
        get() = "onboarding progress bar"
}
