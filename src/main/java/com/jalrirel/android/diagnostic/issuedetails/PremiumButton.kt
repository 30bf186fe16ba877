/*
 * A list button with a fixed premium shield icon that checks the user's premium status through
 * billing when clicked. Subclasses name the feature and supply the premium action. Users with
 * premium access get that action. Everyone else is sent to the sell page, tagged with the
 * issue-details entry point and the feature.
 */
package com.jalrirel.android.diagnostic.issuedetails

import android.content.Context

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.diagnostic.DiagnosticReportActivity
import com.jalrirel.android.diagnostic.issuedetails.genericlistbutton.ListButton
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.premiumsell2.EngagementBloat
import com.jalrirel.android.premiumsell2.PremiumFeature
import com.jalrirel.android.premiumsell2.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell2.launchSellPage
import com.jalrirel.two.R
import com.squareup.moshi.Moshi

abstract class PremiumButton(private val billing: AppBilling, private val moshi: Moshi) : ListButton {

    abstract val feature: PremiumFeature

    final override val icon: AndroidImage get() = AndroidImage.fromImageId(R.drawable.premium_shield)

    final override suspend fun onClicked(activity: DiagnosticReportActivity) {
        val bloat = EngagementBloat(PremiumSellEntryPoint.ISSUE_DETAILS, feature, null)
        val launcher = activity.activityLauncher
        // Status is queried on each click rather than cached in the button.
        val premiumStatus = billing.getUserPremiumStatus()
        if (premiumStatus.hasPremiumAccess) {
            doIfPremium(activity)
        } else {
            launchSellPage(activity, launcher, premiumStatus, bloat, moshi)
        }
    }

    /**
     * Receives the activity from onClicked, typed only as a plain Context.
     */
    abstract suspend fun doIfPremium(context: Context)
}
