/*
 * Backs the premium home screen by turning billing status and the user's uso state into a
 * SubscriptionState, and publishing that state and one-off Events through LiveData. Purchases take
 * one of two paths. The Upsellery activation path falls back to the Google Play flow when
 * activation fails. The Google path goes through billing.buy, whose callback records engagement,
 * reloads state and emits failure events. refreshUser runs an UpdateUserMutation only while the
 * shared shouldRefreshOnResume flag is set, then pushes the returned user into CurrentUserStore.
 * Every state and event change goes through LiveData.setValue, which must run on the main thread.
 */
package com.jalrirel.android.mainactivity.premiumhome.internal.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingResult
import com.apollographql.apollo.exception.ApolloException
import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.appbilling.CheckoutResponse
import com.jalrirel.android.appbilling.GooglePremiumSku
import com.jalrirel.android.appbilling.InitialCheckoutResponse
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.appbilling.UpselleryCheckout
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.appbilling.upselleryWinbackSub
import com.jalrirel.android.appbilling.upselleryYearlySub
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.appbilling.isArr
import com.jalrirel.android.appbilling.toNonWinback
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.device.getUpdateDeviceInput
import com.jalrirel.android.framework.Response
import com.jalrirel.android.graphqlapi.internal.UpdateUserMutation
import com.jalrirel.android.graphqlapi.internal.type.UpdateUserInput
import com.jalrirel.android.graphqlapi.internal.type.UserUpdateParamsInput
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mainactivity.premiumhome.internal.PremiumHomeEngagement
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell.SharedCancellationVariables
import com.jalrirel.android.session.User
import com.jalrirel.android.session.UsoState
import com.jalrirel.android.session.internal.CurrentUserStore
import com.jalrirel.android.session.toLocalUser
import com.jalrirel.android.session.toUsoState
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * billing, engagement and upselleryCheckout are internal rather than private, so code outside this
 * class in the module can use them directly.
 */
internal class PremiumHomeViewModel(
    private val dispatcher: CoroutineDispatcher,
    internal val billing: AppBilling,
    internal val engagement: PremiumHomeEngagement,
    private val graphql: GraphQlClient,
    private val userStore: CurrentUserStore,
    private val logger: Logger,
    private val sharedCancellationVariables: SharedCancellationVariables,
    internal val upselleryCheckout: UpselleryCheckout,
    private val device: Device
) : ViewModel() {
    /**
     * Events are one-shot signals for dialogs. dismissDialog replaces the current event with null,
     * so observers must accept a null value.
     */
    sealed class Event {
        /**
         * The checkout failure types all collapse into these three kinds. USER_ALREADY_OWNS and
         * USER_CANCELLED are produced only by processBillingResult.
         */
        data class BillingFlowFailed(val errorType: ErrorType) : Event() {
            enum class ErrorType {
                USER_CANCELLED,
                USER_ALREADY_OWNS,
                UNKNOWN,
            }
        }

        data object UserSubscribed : Event()
        data object UserIsNull : Event()
    }

    /**
     * The states that carry a SubForSale are the ones with an offer to show. Subscribing is set
     * while a purchase or user refresh is in flight.
     */
    sealed class SubscriptionState {
        data object Loading : SubscriptionState()
        data object Subscribing : SubscriptionState()
        data object Subscribed : SubscriptionState()
        data class Arr(val subForSale: SubForSale) : SubscriptionState()
        data class Exp(val subForSale: SubForSale) : SubscriptionState()
        data class Unsubscribed(val subForSale: SubForSale) : SubscriptionState()

        /**
         * Returns a non-null offer exactly for Arr, Exp and Unsubscribed.
         */
        fun subIfAvailable(): SubForSale? = when (this) {
            is Arr -> subForSale
            is Exp -> subForSale
            is Unsubscribed -> subForSale
            is Subscribing,
            is Loading,
            Subscribed -> null
        }

        /**
         * Arr and Exp count as discounted offers. Callers pass this flag into the engagement
         * calls, and the Upsellery path uses it to choose the Google fallback.
         */
        val isDiscounted get() = when (this) {
            is Arr -> true
            is Exp -> true
            Loading,
            Subscribing,
            Subscribed,
            is Unsubscribed -> false
        }

        /**
         * Returns a non-null badge for the same three states in which subIfAvailable returns an
         * offer.
         */
        fun badge() = when (this) {
            is Arr -> "1"
            is Exp -> "1"
            is Unsubscribed -> "1"
            Loading,
            Subscribing,
            Subscribed -> null
        }
    }

    private val mutableEventLD: MutableLiveData<Event> = MutableLiveData()
    private val mutableStateLD: MutableLiveData<SubscriptionState> = MutableLiveData()

    /**
     * Chooses the offer synchronously from the billing premium status and the user's uso. For
     * example, NoSubscriptions with CAN_PURCHASE_TRIAL gives Unsubscribed(upselleryYearlySub) with
     * its trial period, while any other purchasable uso gets the same sub with freeTrialPeriod
     * cleared.
     */
    private fun loadSubscriptionState(user: User): SubscriptionState {
        val canPurchase = user.uso.canPurchase()
        return when (val userPremiumStatus = billing.getUserPremiumStatus()) {
            UserPremiumStatus.NoSubscriptions -> {
                if (canPurchase) {
                    val sub = when (user.uso) {
                        UsoState.CAN_PURCHASE_TRIAL -> upselleryYearlySub
                        else -> upselleryYearlySub.copy(freeTrialPeriod = null)
                    }
                    SubscriptionState.Unsubscribed(sub)
                }
                else {
                    // When the user cannot purchase here, the default yearly Google offer is
                    // loaded instead. If that lookup returns null, the user is shown as
                    // Subscribed.
                    val subForSale = billing.loadGoogleSubForSale(GooglePremiumSku.defaultYearly().skuString, true)
                    if (subForSale != null) SubscriptionState.Unsubscribed(subForSale) else SubscriptionState.Subscribed
                }
            }
            is UserPremiumStatus.Expired -> {
                // For an expired subscription, the two purchasable trial states get the yearly
                // offer. Any other purchasable uso gets the winback offer as Exp.
                if (canPurchase) {
                    when (user.uso) {
                        UsoState.CAN_PURCHASE_TRIAL -> SubscriptionState.Unsubscribed(upselleryYearlySub)
                        UsoState.CAN_PURCHASE ->
                            SubscriptionState.Unsubscribed(upselleryYearlySub.copy(freeTrialPeriod = null))
                        else -> SubscriptionState.Exp(upselleryWinbackSub)
                    }
                } else {
                    // When the user cannot purchase, the default expired-user Google offer is
                    // used. A null result falls back to Subscribed.
                    val subForSale = billing.loadGoogleSubForSale(GooglePremiumSku.defaultExp().skuString, false)
                    if (subForSale != null) SubscriptionState.Exp(subForSale) else SubscriptionState.Subscribed
                }
            }
            is UserPremiumStatus.Active -> {
                // Only ARR active subscriptions can produce an offer, and every other active
                // subscription maps to Subscribed. Winback uso states get the winback Arr offer
                // without any Google lookup.
                if (userPremiumStatus.isArr) {
                    when (user.uso) {
                        UsoState.SUBSCRIBED_WINBACK,
                        UsoState.SUBSCRIBED_WINBACK_IN_TRIAL ->
                            SubscriptionState.Arr(upselleryWinbackSub)
                        else -> {
                            // The Google ARR offer must exist before anything is offered. If it
                            // exists and the user can also purchase, the Upsellery yearly offer
                            // takes precedence.
                            val subForSale = billing.loadGoogleSubForSale(GooglePremiumSku.defaultArr().skuString, false)
                            if (subForSale != null) {
                                if (canPurchase) {
                                    SubscriptionState.Unsubscribed(upselleryYearlySub)
                                } else {
                                    SubscriptionState.Arr(subForSale)
                                }
                            } else SubscriptionState.Subscribed
                        }
                    }
                } else SubscriptionState.Subscribed
            }
        }
    }

    /**
     * Handles the final result of the Google purchase. The first engagement argument is false on
     * this path and true on the Upsellery path. Success reloads state from billing, and failure
     * emits a BillingFlowFailed event.
     */
    private fun processBillingResult(billingResult: BillingResult, sub: SubForSale, user: User, isDiscounted: Boolean) {
        when (val checkoutResponse = with(CheckoutResponse) { billingResult.toCheckoutResponse(sub.sku) }) {
            is CheckoutResponse.CheckoutSucceeded -> {
                engagement.completedPremiumPurchase(false, sub, isDiscounted)
                refreshInfo(user)
            }
            is CheckoutResponse.CheckoutFailed ->  {
                engagement.failedPremiumPurchase(false, sub, isDiscounted)
                // CouldNotLoadPackage and ErrorDuringCheckout both become UNKNOWN. Because this
                // when is used as a value it must stay exhaustive, so any new CheckoutFailed case
                // has to be mapped here.
                val errorType = when (checkoutResponse) {
                    CheckoutResponse.CheckoutFailed.CouldNotLoadPackage,
                    is CheckoutResponse.CheckoutFailed.ErrorDuringCheckout -> Event.BillingFlowFailed.ErrorType.UNKNOWN
                    CheckoutResponse.CheckoutFailed.UserAlreadyOwns -> Event.BillingFlowFailed.ErrorType.USER_ALREADY_OWNS
                    CheckoutResponse.CheckoutFailed.UserCancelled -> Event.BillingFlowFailed.ErrorType.USER_CANCELLED
                }
                setEvent(Event.BillingFlowFailed(errorType))
            }
        }
    }

    private fun setState(state: SubscriptionState) = mutableStateLD.setValue(state)
    private fun clearEvent() {
        mutableEventLD.setValue(null)
    }
    val stateLD: LiveData<SubscriptionState> get() = mutableStateLD
    val eventLD: LiveData<Event> get() = mutableEventLD

    /**
     * LiveData replays its last value to new observers, so clearing the event stops a dismissed
     * dialog from reappearing when the observer reattaches.
     */
    fun dismissDialog() = clearEvent()

    /**
     * Recomputes state from the current billing status without awaiting anything, so it reflects
     * only what billing already knows.
     */
    fun refreshInfo(user: User) {
        setState(loadSubscriptionState(user))
    }

    /**
     * Does nothing unless shouldRefreshOnResume is set. Otherwise it switches to Subscribing and
     * sends an UpdateUserMutation whose params object carries only default values, along with the
     * device input.
     */
    suspend fun refreshUser(user: User) {
        if (sharedCancellationVariables.shouldRefreshOnResume.not()) {
            return
        }
        setState(SubscriptionState.Subscribing)
        val userParams = UserUpdateParamsInput()
        val updateUserInput = UpdateUserInput(
            uuid = user.universalUuid,
            email = user.email,
            params = userParams,
        )
        val deviceInput = device.getUpdateDeviceInput()
        val updateMutation = UpdateUserMutation(
            updateUserInput,
            deviceInput
        )
        // Only ApolloException is caught here. Any other exception thrown by the client propagates
        // to the caller, and the flag is then not cleared.
        val mutationResponse = try {
            graphql.tagged.d("GraphQl mutation: ${updateMutation.name()}")
            val apolloResponse = graphql
                .createApolloClient(15)
                .mutation(updateMutation)
                .execute()
            // A response that has both errors and data is treated as an error, because the error
            // check comes first.
            val error = apolloResponse.errors?.firstOrNull()
            val data = apolloResponse.data
            when {
                error != null -> {
                    val errorMsg = "GraphQl error: ${updateMutation.name()}: ${error.message}"
                    graphql.tagged.e(errorMsg)
                    Response.Error(Exception(error.message))
                }
                data != null -> {
                    // The logged data is truncated to its first 100 characters.
                    graphql.tagged.d("GraphQl success: ${updateMutation.name()} with data: " + data.toString().take(100))
                    Response.Success(data)
                }
                else -> {
                    graphql.tagged.e("GraphQl error: ${updateMutation.name()}: No data and no errors")
                    Response.Error(Exception())
                }
            }
        } catch (e: ApolloException) {
            graphql.tagged.e("Apollo error: ${updateMutation.name()}: ${e.message}")
            Response.Error(e)
        }
        // An Error result leaves the stored user unchanged, but the flag is still cleared below.
        when (mutationResponse) {
            is Response.Error -> { /* No-op */ }
            is Response.Success -> {
                // If updateUser is null this returns early and skips clearing
                // shouldRefreshOnResume, so the next call tries the mutation again.
                val updatedUser = mutationResponse.value.updateUser ?: return
                val newUser = updatedUser.user.userFragment.toLocalUser(
                    user.authenticationToken,
                    updatedUser.uso.toUsoState()
                )
                userStore.reportCurrentUser(newUser)
            }
        }
        sharedCancellationVariables.shouldRefreshOnResume = false
    }

    fun setEvent(event: Event) {
        mutableEventLD.setValue(event)
    }

    /**
     * Starts the Google Play purchase and handles only the initial response here. The final result
     * arrives later through the callback, which calls processBillingResult and then logs
     * transactions to the server in a new coroutine.
     */
    suspend fun startGoogleBillingFlow(subForSale: SubForSale, activity: AppCompatActivity, user: User, isDiscounted: Boolean) {
        setState(SubscriptionState.Subscribing)
        engagement.startedPremiumPurchase(false, subForSale, isDiscounted)
        val initialBillingResponse = billing
            .buy(activity, subForSale.sku, PremiumSellEntryPoint.HOME_PAGE.toEngagementName()) {
                processBillingResult(it, subForSale, user, isDiscounted)
                viewModelScope.launch(dispatcher) {
                    billing.logAndroidTransactionsToServer()
                }
            }
        // This when is also used as a value, so every InitialCheckoutResponse case has to be
        // listed.
        val responseString = when (initialBillingResponse) {
            InitialCheckoutResponse.CheckoutPending -> "CheckoutPending"
            InitialCheckoutResponse.CouldNotLoadOfferToken -> "CouldNotLoadOfferToken"
            InitialCheckoutResponse.CouldNotLoadPackage -> "CouldNotLoadPackage"
            InitialCheckoutResponse.UserAlreadyOwns -> "UserAlreadyOwns"
        }
        logger.i("PremiumHomeViewModel", "Initial response: $responseString")
        // Only CheckoutPending means the purchase UI is continuing. Every other initial response
        // restores an offer state and emits UNKNOWN, so UserAlreadyOwns here shows UNKNOWN, not
        // USER_ALREADY_OWNS.
        if (initialBillingResponse is InitialCheckoutResponse.CheckoutPending) {
            return
        } else {
            // The restored state depends only on isDiscounted, so an offer that came from Arr
            // comes back as Exp.
            if (isDiscounted) {
                this.setState(SubscriptionState.Exp(subForSale))
            } else {
                this.setState(SubscriptionState.Unsubscribed(subForSale))
            }
            this.setEvent(Event.BillingFlowFailed(errorType = Event.BillingFlowFailed.ErrorType.UNKNOWN))
        }
    }

    /**
     * Tries Upsellery activation first in viewModelScope on the given dispatcher. On success it
     * emits UserSubscribed, records completion and reloads state. On error it records the failure,
     * reloads state and falls back to the Google flow.
     */
    fun startUpselleryBillingFlow(subForSale: SubForSale, activity: AppCompatActivity, user: User, isDiscounted: Boolean) {
        setState(SubscriptionState.Subscribing)
        engagement.startedPremiumPurchase(true, subForSale, isDiscounted)
        viewModelScope.launch(dispatcher) {
            val response = upselleryCheckout
                .upselleryActivation(user.uso, user.universalUuid, user.email)
            when (response) {
                is Response.Error -> {
                    engagement.failedPremiumPurchase(true, subForSale, isDiscounted)
                    refreshInfo(user)
                    // A discounted offer stays discounted on Google only when the uso allows a
                    // Google winback. For example, an Exp winback offer for a uso without that
                    // permission is retried as subForSale.toNonWinback() with isDiscounted false.
                    if (isDiscounted && user.uso.allowGoogleWinback()) {
                        startGoogleBillingFlow(subForSale, activity, user, isDiscounted = true)
                    } else {
                        startGoogleBillingFlow(subForSale.toNonWinback(), activity, user, isDiscounted = false)
                    }
                }
                is Response.Success -> {
                    setEvent(Event.UserSubscribed)
                    engagement.completedPremiumPurchase(true, subForSale, isDiscounted)
                    refreshInfo(user)
                }
            }
        }
    }

    companion object
}
