/*
 * Describes the splash flow as an observable State plus callbacks: observers read stateLiveData,
 * and the screen reports each finished step back through the matching method, such as Play
 * services resolution, user setup, an organization retry or a premium prompt. State is a sealed
 * hierarchy, so a when over it can be exhaustive, and ResolvePremium groups the subscription and
 * upsell prompts under one branch.
 */
package com.jalrirel.android.onboarding

import androidx.lifecycle.LiveData
import com.jalrirel.android.user.User
import com.jalrirel.android.usersetup.UserSetupUI
import com.squareup.moshi.JsonClass

interface SplashScreenViewModel {
    val stateLiveData: LiveData<State>

    fun googlePlayServicesResolved()
    fun retryOrganizationLoad(userOrgId: Int)
    fun gotUserFromUserSetup(user: User, method: UserSetupUI.UserSetupMethod)
    fun shownUpsellLink()
    fun shownPostAccountCreateUpsell()
    fun askedIfPurchasedSensor(didPurchase: Boolean)
    fun shownSubscriptionActivation(didActivate: Boolean)
    fun shownWinbackSellOnLaunch()
    fun shownSubscriptionLinkedDialog()

    sealed class State {
        object ResolvingGooglePlayServices : State()
        object ShowingUserSetup : State()

        // Keeps the organization id in the state so that retryOrganizationLoad can be called with
        // it; the annotation tells Moshi to look up the adapter class named after this type.
        @JsonClass(generateAdapter = true)
        data class AwaitingOrganizationLoadRetry(val userOrgId: Int) : State()
        object AskingIfPurchasedSensor : State()

        sealed class ResolvePremium : State() {
            @JsonClass(generateAdapter = true)
            data class SubscriptionActivation(
                val email: String?,
                val code: String
            ) : ResolvePremium()

            object WinbackSellOnLaunch : ResolvePremium()
            object SubscriptionLinkedDialog : ResolvePremium()
            data class UpsellLink(val link: String) : ResolvePremium()
            object PostAccountUpsell : ResolvePremium()
        }

        object SplashSetupComplete : State()
    }
}
