/*
 * Implements SplashUiClient for the splash screen by handing each step to a collaborator. The
 * sensor question goes to AskIfUserHasSensorUI and user resolution goes to
 * SplashUserSetupLauncher. Sell pages go to launchSellPage together with the current billing
 * status. Activation and link screens are started through the activity's activityLauncher, and
 * upsell links go to BrowserLauncher. The class keeps no state of its own and reads premium status
 * fresh on each call.
 */
package com.jalrirel.android.onboarding

import android.net.Uri
import com.jalrirel.android.activityresult.isOk
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.appbilling.isArr
import com.jalrirel.android.onboarding.askifhassensor.AskIfUserHasSensorUI
import com.jalrirel.android.onboarding.resolveuser.SplashUserSetupLauncher
import com.jalrirel.android.onboarding.resolveuser.premiumactivate.ActivatePremiumActivity
import com.jalrirel.android.onboarding.resolveuser.premiumactivate.PremiumLinkConfirmActivity
import com.jalrirel.android.premiumsell2.EngagementBloat
import com.jalrirel.android.premiumsell2.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell2.launchSellPage
import com.jalrirel.android.user.User
import com.jalrirel.android.usersetup.UserSetupUI
import com.jalrirel.android.utils.BrowserLauncher
import com.squareup.moshi.Moshi

class FixdSplashUiClient(
    private val userSetup: SplashUserSetupLauncher,
    private val billing: AppBilling,
    private val moshi: Moshi,
    private val askIfUserHasSensorUI: AskIfUserHasSensorUI,
    private val browserLauncher: BrowserLauncher,
) : SplashUiClient {
    override suspend fun askIfUserHasSensor(activity: SplashScreenActivity): Boolean {
        return askIfUserHasSensorUI.ask(activity)
    }

    /**
     * Returns null when user setup gives no result; otherwise it repackages the response's user
     * and setup method as a pair.
     */
    override suspend fun getUserFromUserSetup(activity: SplashScreenActivity): Pair<User, UserSetupUI.UserSetupMethod>? {
        val setupResult = userSetup.resolveUser(activity) ?: return null
        return setupResult.user to setupResult.method
    }

    override suspend fun showPostAccountUpsell(activity: SplashScreenActivity) {
        // Only a NoSubscriptions status leads to the post-account sell page; any other status
        // returns without showing anything.
        when (val status = billing.getUserPremiumStatus()) {
            is UserPremiumStatus.NoSubscriptions -> {
                launchSellPage(
                    activity,
                    activity.activityLauncher,
                    status,
                    getPostAccountUpsellBloat(),
                    moshi = moshi,
                )
            }
            else -> return // no upsell!
        }
    }

    override suspend fun showWinbackSellOnLaunch(activity: SplashScreenActivity) {
        val status = billing.getUserPremiumStatus()
        // The sell page is shown when the status is Expired or when isArr holds for it; for any
        // other status nothing is launched.
        if (status is UserPremiumStatus.Expired || status.isArr) {
            launchSellPage(
                activity,
                activity.activityLauncher,
                status,
                getSellOnLaunchBloat(),
                moshi = moshi,
            )
        }
    }

    override suspend fun showSubscriptionActivationUi(
        activity: SplashScreenActivity,
        email: String,
        code: String?,
    ): Boolean {
        // Suspends until the activation activity returns, and the result is true only when isOk
        // holds for its result.
        val response = activity.activityLauncher.launch(ActivatePremiumActivity.getLaunchIntent(activity, code))
        return response.isOk
    }

    override suspend fun showSubscriptionLinkDialog(activity: SplashScreenActivity) {
        activity.activityLauncher.launch(PremiumLinkConfirmActivity.getLaunchIntent(activity))
    }

    override suspend fun showOrganizationRetryDialog(activity: SplashScreenActivity): Boolean {
        // Always throws, so the splash flow must not reach this step when using this client.
        throw IllegalStateException("Organization retry not allowed in FIXD!!")
    }

    override suspend fun showUpsellLink(activity: SplashScreenActivity, uri: Uri) {
        browserLauncher.launch(activity, uri)
    }

    /**
     * Each sell call builds a fresh EngagementBloat tagged with its own entry point, which keeps
     * the post-account and on-launch sell paths distinct.
     */
    private fun getPostAccountUpsellBloat() = EngagementBloat(entryPoint = PremiumSellEntryPoint.POST_ACCOUNT_SELL_PAGE)
    private fun getSellOnLaunchBloat() = EngagementBloat(entryPoint = PremiumSellEntryPoint.SELL_ON_LAUNCH)
}
