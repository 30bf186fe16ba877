/*
 * Runs the splash screen as a state machine whose current state is published through LiveData. It
 * starts at Play services resolution, then moves to user setup or to a post-session premium step.
 * The UI callbacks then advance it, and most of them finish at SplashSetupComplete. Suspending
 * decisions run in viewModelScope on the injected dispatcher. They combine activation link data,
 * billing premium status and a one-time persisted sell-on-launch flag.
 */
package com.jalrirel.android.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.appbilling.isArr
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.onboarding.resolveuser.premiumactivate.PremiumActivateLinkData
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.user.User
import com.jalrirel.android.usersetup.UserSetupUI
import java.time.Instant
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class FixdSplashViewModel (
    private val dispatcher: CoroutineDispatcher,
    private val sessionClient: SessionClient,
    private val userSetupMethodCache: UserSetupMethodCache,
    private val sellOnLaunchStore: SellOnLaunchStore,
    private val premiumLinkData: PremiumActivateLinkData,
    private val billing: AppBilling
): ViewModel(), SplashScreenViewModel {
    companion object {
        const val UPSELL_LINK = "https://www.sensorshop.example/resources/get-sensor"
    }

    private val stateLiveData = MutableLiveData<SplashScreenViewModel.State>()

    init {
        // Set in init so the first observer of getStateLiveData receives a state before
        // googlePlayServicesResolved is called.
        setState(SplashScreenViewModel.State.ResolvingGooglePlayServices)
    }
    override fun googlePlayServicesResolved() {
        viewModelScope.launch(dispatcher) {
            val session = sessionClient.getSession()
            // A null session sends the user to ShowingUserSetup; any non-null session goes through
            // activation-link and sell-on-launch resolution.
            val state = if (session == null) getStateForNoExistingSession() else getStateForExistingSession()
            setState(state)
        }
    }

    override fun gotUserFromUserSetup(user: User, method: UserSetupUI.UserSetupMethod) {
        viewModelScope.launch(dispatcher) {
            // The method is recorded before branching, so it is stored even for setup methods that
            // leave the state unchanged.
            userSetupMethodCache.reportMethod(method)
            when(method) {
                UserSetupUI.UserSetupMethod.REGISTERED -> {
                    setState(getStateForRegistration())
                }
                UserSetupUI.UserSetupMethod.LOGGED_IN -> {
                    setState(getStateForExistingSession())
                }
                else -> {
                    // other setup methods leave the state unchanged
                }
            }
        }
    }

    /**
     * Each shown callback ends the flow at SplashSetupComplete, whichever premium step led to it.
     */
    override fun shownSubscriptionLinkedDialog() {
        setState(SplashScreenViewModel.State.SplashSetupComplete)
    }

    override fun shownWinbackSellOnLaunch() {
        setState(SplashScreenViewModel.State.SplashSetupComplete)
    }

    override fun shownUpsellLink() {
        setState(SplashScreenViewModel.State.SplashSetupComplete)
    }

    /**
     * didActivate is not consulted, so a declined activation also completes setup.
     */
    override fun shownSubscriptionActivation(didActivate: Boolean) {
        setState(SplashScreenViewModel.State.SplashSetupComplete)
    }

    override fun askedIfPurchasedSensor(didPurchase: Boolean) {
        // A sensor owner goes to PostAccountUpsell, which shownPostAccountCreateUpsell then
        // completes. Anyone else gets UpsellLink carrying UPSELL_LINK, which shownUpsellLink
        // completes.
        val newState = if (didPurchase) {
            SplashScreenViewModel.State.ResolvePremium.PostAccountUpsell
        } else {
            SplashScreenViewModel.State.ResolvePremium.UpsellLink(UPSELL_LINK)
        }
        setState(newState)
    }

    override fun getStateLiveData(): LiveData<SplashScreenViewModel.State> = stateLiveData

    override fun shownPostAccountCreateUpsell() {
        setState(SplashScreenViewModel.State.SplashSetupComplete)
    }

    /**
     * Throws on every call, so no state in this flow may lead the UI to ask for an organization
     * retry.
     */
    override fun retryOrganizationLoad(userOrgId: Int) {
        // organizations are not supported here
        throw IllegalStateException("No org load in DriveCheck!!")
    }

    /**
     * Holds only the most recently reported setup method; each report overwrites the previous one.
     */
    class UserSetupMethodCache {
        private var backingVariable: UserSetupUI.UserSetupMethod? = null

        fun reportMethod(userSetupMethod: UserSetupUI.UserSetupMethod) {
            backingVariable = userSetupMethod
        }
    }

    private fun getStateForNoExistingSession() : SplashScreenViewModel.State {
        return SplashScreenViewModel.State.ShowingUserSetup
    }

    private fun setState(state: SplashScreenViewModel.State) {
        // Assigns value directly instead of posting, so the new state replaces the old one
        // immediately for current and later observers.
        stateLiveData.value = state
    }

    /***
     * If activation link data is available, return the
     * [SplashScreenViewModel.State.ResolvePremium.SubscriptionActivation] state to let the user link the subscription.
     *
     * Otherwise, the method returns null
     */
    private suspend fun activationStateIfAvailable(premiumLinkData: PremiumActivateLinkData): SplashScreenViewModel.State.ResolvePremium.SubscriptionActivation? {
        val providerData = premiumLinkData.getIfAvailable()
        return providerData?.toActivateState()
    }

    internal suspend fun getStateForExistingSession() : SplashScreenViewModel.State {
        // A pending activation link outranks sell-on-launch and returns before any billing or
        // persistence call is made.
        activationStateIfAvailable(premiumLinkData)?.let { return it }

        val stateForUser = if (isUserEligibleForExpSellOnLaunch()) {
            SplashScreenViewModel.State.ResolvePremium.WinbackSellOnLaunch
        } else {
            SplashScreenViewModel.State.SplashSetupComplete
        }

        return stateForUser
    }

    internal suspend fun getStateForRegistration() : SplashScreenViewModel.State {
        // An Active premium status shows SubscriptionLinkedDialog and skips the activation link
        // check entirely. Any other status falls back to the activation state, or to
        // SplashSetupComplete when no link data exists.
        val userStatus = billing.getUserPremiumStatus()
        return if (userStatus is UserPremiumStatus.Active) {
            SplashScreenViewModel.State.ResolvePremium.SubscriptionLinkedDialog
        } else {
            activationStateIfAvailable(premiumLinkData)
                ?: SplashScreenViewModel.State.SplashSetupComplete
        }
    }

    private suspend fun isUserEligibleForExpSellOnLaunch(): Boolean {
        // Checked before billing, and canShowSellOnLaunch records the flag on its first call. The
        // one-time chance is therefore used up even when the billing status below makes the user
        // ineligible.
        if (!sellOnLaunchStore.canShowSellOnLaunch()) {
            return false
        }

        val status = billing.getUserPremiumStatus()

        // Eligible when the subscription is Expired or when isArr holds for the returned status.
        return status is UserPremiumStatus.Expired
                || status.isArr
    }

    /**
     * Copies the link's email and activation code into the SubscriptionActivation state shown to
     * the user.
     */
    private fun PremiumActivateLinkData.LinkData.toActivateState() : SplashScreenViewModel.State.ResolvePremium.SubscriptionActivation =
        SplashScreenViewModel.State.ResolvePremium.SubscriptionActivation(this.getEmail(), this.getBranchActivationCode())


    class SellOnLaunchStore(private val persistence: PersistenceService) {
        companion object {
            const val KEY = "has_seen_sell_on_launch"
        }

        /**
         * If a user has been shown the sell on launch, return false
         * Otherwise, mark that the user has been shown the sell on launch, and return true
         */
        fun canShowSellOnLaunch() : Boolean {
            // On the first call nothing is stored, so the current time is saved and true is
            // returned. Every later call finds the saved instant and returns false.
            val seenInstant = getSellOnLaunchSeenInstant()
            if (seenInstant == null) {
                setSellOnLaunchSeenInstant(Instant.now())
            }
            return seenInstant == null
        }

        private fun getSellOnLaunchSeenInstant() : Instant? = persistence.getSingle(KEY, Instant::class.java)

        private fun setSellOnLaunchSeenInstant(instant: Instant?) {
            if (instant != null) {
                // The parameter only decides whether a write happens; the stored value is taken
                // from Instant.now() at write time.
                persistence.setSingle(KEY, Instant.now(), Instant::class.java
                )
            }
        }
    }
}
