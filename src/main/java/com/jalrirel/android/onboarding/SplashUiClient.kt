/*
 * Lists the suspending UI steps that the splash flow can run on a SplashScreenActivity, so a
 * caller can await each outcome in turn. The Boolean and Pair results have the same types as the
 * didActivate, didPurchase and user-setup parameters of SplashScreenViewModel.
 */
package com.jalrirel.android.onboarding

import android.net.Uri
import com.jalrirel.android.user.User
import com.jalrirel.android.usersetup.UserSetupUI
import kotlin.Pair

interface SplashUiClient {
    suspend fun showSubscriptionActivationUi(activity: SplashScreenActivity, email: String?, code: String): Boolean
    suspend fun showSubscriptionLinkDialog(activity: SplashScreenActivity)
    suspend fun showOrganizationRetryDialog(activity: SplashScreenActivity): Boolean
    suspend fun showPostAccountUpsell(activity: SplashScreenActivity)
    suspend fun showWinbackSellOnLaunch(activity: SplashScreenActivity)
    suspend fun showUpsellLink(activity: SplashScreenActivity, uri: Uri)
    suspend fun askIfUserHasSensor(activity: SplashScreenActivity): Boolean
    suspend fun getUserFromUserSetup(activity: SplashScreenActivity): Pair<User, UserSetupUI.UserSetupMethod>
}
