/*
 * Hosts the premium sell screen: a Compose navigation graph of standard, downsell and
 * post-purchase pages that render the state published by PremiumSellViewModel. Each state change
 * goes through onState, which starts a checkout when the view model enters Checkout. The stored
 * user's uso decides between Upsellery activation and a Google Play billing flow, and an Upsellery
 * failure falls back to Google. Results go back to the view model through googleCheckoutComplete,
 * upselleryCheckoutComplete or nullCheckoutComplete, and the shared isDoingCheckout flag stops a
 * second checkout from starting while one is running. Each resume re-fetches the user with an
 * update mutation and stores the result, and each start loads the offering unless the screen is in
 * post-sell mode.
 */
package com.jalrirel.android.premiumsell.internal.ui

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.apollographql.apollo.exception.ApolloException
import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.appbilling.CheckoutResponse
import com.jalrirel.android.appbilling.InitialCheckoutResponse
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.appbilling.UpselleryCheckout
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.appbilling.isArr
import com.jalrirel.android.appbilling.isExpr
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.componentlibrary.LoadingDialog
import com.jalrirel.android.debugmode.debug.DebugModeConfigStore
import com.jalrirel.android.debugmode.debug.PremiumOverride
import com.jalrirel.android.device.DeviceClient
import com.jalrirel.android.device.getUpdateDeviceInput
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.toLocalDateTime
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.framework.Response
import com.jalrirel.android.graphqlapi.internal.UpdateUserMutation
import com.jalrirel.android.graphqlapi.internal.type.UpdateUserInput
import com.jalrirel.android.graphqlapi.internal.type.UserUpdateParamsInput
import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.SharedCancellationVariables
import com.jalrirel.android.premiumsell.internal.PremiumSellViewModel
import com.jalrirel.android.premiumsell.internal.trackCompletedPurchase
import com.jalrirel.android.premiumsell.internal.trackPurchaseFailure
import com.jalrirel.android.premiumsell.internal.trackSawSellPage
import com.jalrirel.android.premiumsell.internal.ui.pages.DownsellPage
import com.jalrirel.android.premiumsell.internal.ui.pages.PurchaseConfirmPage
import com.jalrirel.android.premiumsell.internal.ui.pages.StandardSellPage
import com.jalrirel.android.session.User
import com.jalrirel.android.session.UsoState
import com.jalrirel.android.session.internal.CurrentUserStore
import com.jalrirel.android.session.toLocalUser
import com.jalrirel.android.session.toUsoState
import com.jalrirel.android.utils.BrowserLauncher
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.launch
import org.kodein.di.instance
import com.android.billingclient.api.BillingResult
import java.time.Instant

internal class SellPageActivity : AppCompatActivity() {
    /**
     * Guard shared by both checkout flows. The Upsellery path clears it as soon as activation
     * returns, and the Google path clears it only in processBillingResult. While it is set,
     * further checkout starts return at once.
     */
    private var isDoingCheckout = false
    private val diAware = bindDiAware()
    private val viewModel: PremiumSellViewModel by diAware.instance()
    private val bloat: EngagementBloat by diAware.instance()
    /**
     * Injected flag. When true, the graph opens on the post-purchase page and onStart skips
     * viewModel.init, so no offering is loaded.
     */
    private val isPostSell: Boolean by diAware.instance()
    private val billing: AppBilling by diAware.instance()
    private val userStore: CurrentUserStore by diAware.instance()
    private val graphql: GraphQlClient by diAware.instance()
    private val mixpanel: Mixpanel by diAware.instance()
    private val logger: Logger = LogManager.getLogger()
    private val sharedCancellationVariables: SharedCancellationVariables by diAware.instance()
    private val browserLauncher: BrowserLauncher by diAware.instance()
    private val debugModeConfigStore: DebugModeConfigStore by diAware.instance()
    private val upselleryCheckout: UpselleryCheckout by diAware.instance()
    private val deviceClient: DeviceClient by diAware.instance()

    /**
     * Null when there is no stored user or the user has no cancelation token. onOptOutLinkClicked
     * then logs instead of opening a browser.
     */
    private val cancellationLink: String?
        get() = userStore.storedUser?.cancelationToken
            ?.let { token -> "https://staff.vendor.example/products/subscriptions/cancel/$token?source=android" }

    /**
     * Picks the first page of the graph, "standard" or "downsell". A missing user or uso gives
     * "standard", and so does a premium status of NoSubscriptions. When isArr or isExpr holds, a
     * user who can purchase with uso CAN_PURCHASE_TRIAL or CAN_PURCHASE gets "standard". Any other
     * uso, or a user who cannot purchase, gets "downsell". Any remaining status falls through to
     * "standard".
     */
    private fun getStartDestination(): String {
        val user = userStore.storedUser ?: return "standard"
        val uso = user.uso ?: return "standard"
        val canPurchase = uso.canPurchase()

        val premiumStatus = billing.getUserPremiumStatus()
        return if (premiumStatus is UserPremiumStatus.NoSubscriptions) {
            "standard"
        } else if (premiumStatus.isArr || premiumStatus.isExpr) {
            if (canPurchase) {
                when (uso) {
                    UsoState.CAN_PURCHASE_TRIAL, UsoState.CAN_PURCHASE -> "standard"
                    else -> "downsell"
                }
            } else {
                "downsell"
            }
        } else {
            "standard"
        }
    }

    /**
     * Staff-only shortcut wired to the pages' demo callback. It records a Subscribed premium
     * override in the debug store and returns RESULT_OK to the caller without running any billing.
     */
    private fun handleDemoCheckoutSuccess() {
        debugModeConfigStore.setPremiumOverride(PremiumOverride.Subscribed)
        setResult(Activity.RESULT_OK)
        finish()
        showCongratulationsToast()
    }

    @Composable
    private fun CheckoutInProgressDialog(state: PremiumSellViewModel.State) {
        when (state) {
            is PremiumSellViewModel.State.Checkout -> LoadingDialog()
            else -> {}
        }
    }

    companion object {
        object CountSubtext {
            val pseudoNumberOfSubscribers: Int
                get() {
                    val now = Instant.now().toLocalDateTime()
                    val day = now.dayOfMonth
                    val hour = now.hour
                    val base = 6154
                    // The result depends only on the local day of month and hour. For example, day
                    // 10 at hour 5 gives 6154 + 900 + 30 = 7084. Over a month it ranges from 6244
                    // (day 1, hour 0) to 9082 (day 31, hour 23).
                    return base + day * 90 + hour * 6
                }
        }
    }

    /**
     * Called from inside the setContent body, so it runs again on every recomposition that reads a
     * new state. The throttled checkout starters guard against repeated Checkout handling.
     */
    private fun onState(
        state: PremiumSellViewModel.State,
        showPostPurchaseConfirm: () -> Unit
    ) {
        when (state) {
            // Loading and load-failure states have no activity-level side effect; the pages render
            // them.
            PremiumSellViewModel.State.LoadingOffering -> {}
            PremiumSellViewModel.State.OfferingLoadFailed -> {}
            is PremiumSellViewModel.State.Checkout -> handleCheckoutState(state)
            is PremiumSellViewModel.State.AwaitingUserAction -> handleAwaitingActionState(state)
            is PremiumSellViewModel.State.CheckoutSuccess -> handleCheckoutSuccess(
                state.isUpsellery,
                showPostPurchaseConfirm
            )
        }
    }

    /**
     * Only AfterCheckoutError reacts here. Its retry handler re-runs onCheckoutClicked with the
     * same subscription and winback flag that failed.
     */
    private fun handleAwaitingActionState(action: PremiumSellViewModel.State.AwaitingUserAction) {
        when (action) {
            is PremiumSellViewModel.State.AwaitingUserAction.AfterCheckoutError -> handleCheckoutErrorRetry {
                viewModel.onCheckoutClicked(action.subForSale, action.isWinback)
            }
            else -> {}
        }
    }

    /**
     * Runs in lifecycleScope, so the checkout is tied to this activity's lifetime. A null user is
     * reported through nullCheckoutComplete. A SUBSCRIBED user skips purchasing and goes straight
     * to CheckoutSuccess. UNAVAILABLE and NOT_FOUND go to Google Play, and every other uso tries
     * Upsellery first.
     */
    private fun handleCheckoutState(state: PremiumSellViewModel.State.Checkout) {
        lifecycleScope.launch {
            val user = userStore.storedUser
            if (user == null) {
                logger.e("SellPageActivity", "🔥 USER IS NULL 🔥")
                viewModel.nullCheckoutComplete(state.subForSale)
            } else {
                when (user.uso) {
                    UsoState.SUBSCRIBED -> {
                        logger.e("SellPageActivity", "🔥 Subscribed user saw sell page 🔥")
                        viewModel.setState(
                            PremiumSellViewModel.State.CheckoutSuccess(
                                false,
                                state.subForSale.sku,
                                state.isWinback
                            )
                        )
                    }

                    UsoState.UNAVAILABLE, UsoState.NOT_FOUND -> {
                        startThrottledGoogleCheckoutFlow(
                            subForSale = state.subForSale,
                            uso = user.uso,
                            isWinback = state.isWinback
                        )
                    }

                    else -> {
                        startThrottledUpselleryCheckout(state, user, state.isWinback)
                    }
                }
            }
        }
    }

    /**
     * Returns without doing anything when a checkout is already running. The purchase outcome is
     * delivered to the callback, which reports it through processBillingResult and then logs
     * transactions to the server in a separate coroutine.
     */
    private suspend fun startThrottledGoogleCheckoutFlow(subForSale: SubForSale, uso: UsoState, isWinback: Boolean) {
        if (isDoingCheckout) return
        isDoingCheckout = true
        when (startGoogleCheckout(
            billing,
            bloat.flowString,
            uso
        ) { result ->
            processBillingResult(result, subForSale, isWinback)
            lifecycleScope.launch {
                billing.logAndroidTransactionsToServer()
            }
        }) { // Only the initial response is handled here; the purchase result arrives through the callback.
            InitialCheckoutResponse.UserAlreadyOwns -> logger.i("SellPageActivity", "Initial response: UserAlreadyOwns")
            InitialCheckoutResponse.CheckoutPending -> logger.i("SellPageActivity", "Initial response: CheckoutPending")
            InitialCheckoutResponse.CouldNotLoadOfferToken -> logger.i("SellPageActivity", "Initial response: CouldNotLoadOfferToken")
            InitialCheckoutResponse.CouldNotLoadPackage -> logger.i("SellPageActivity", "Initial response: CouldNotLoadPackage")
        }
    }

    private fun processBillingResult(
        billingResult: BillingResult,
        sub: SubForSale,
        isWinback: Boolean
    ) {
        // Converts the raw BillingResult into a CheckoutResponse for this SKU, reports it to the
        // view model, and then releases the throttle so another checkout can start.
        val response = with(CheckoutResponse) { billingResult.toCheckoutResponse(sub.sku) }
        viewModel.googleCheckoutComplete(response, sub, isWinback)
        isDoingCheckout = false
    }

    /**
     * Attempts Upsellery activation for the user's uso, universal UUID and email. On Error it
     * tracks the failure and the Play Store sell-page view, then continues into the Google flow.
     * On Success it tracks the purchase and reports completion to the view model.
     */
    private suspend fun startThrottledUpselleryCheckout(
        state: PremiumSellViewModel.State.Checkout,
        user: User,
        isWinback: Boolean
    ) {
        if (isDoingCheckout) return
        isDoingCheckout = true
        val result = upselleryCheckout.upselleryActivation(
            user.uso,
            user.universalUuid,
            user.email
        )
        // Must be cleared before the fallback call on Error. Otherwise
        // startThrottledGoogleCheckoutFlow would see the flag still set and return without
        // starting.
        isDoingCheckout = false
        when (result) {
            is Response.Error -> {
                logger.i("SellPageActivity", "failed to purchase premium - upsellery")
                // A null exception message is tracked as an empty string.
                mixpanel.trackPurchaseFailure(
                    state.subForSale.sku,
                    bloat,
                    result.exception.message ?: "",
                    "upsellery",
                    isWinback
                )
                mixpanel.trackSawSellPage(state.subForSale.sku, bloat, "PlayStore", isWinback)
                startThrottledGoogleCheckoutFlow(state.subForSale, user.uso, isWinback)
            }

            is Response.Success -> {
                logger.i("SellPageActivity", "completed premium purchase - upsellery")
                mixpanel.trackCompletedPurchase(
                    state.subForSale,
                    bloat,
                    "upsellery",
                    isWinback
                )
                viewModel.upselleryCheckoutComplete(state.subForSale, isWinback)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            // The state starts as LoadingOffering until the view model's LiveData emits its first
            // value.
            val state by viewModel.stateLiveData.observeAsState(PremiumSellViewModel.State.LoadingOffering)
            val navController = rememberNavController()
            // Passed into onState and invoked on CheckoutSuccess. It moves the graph to the
            // post-purchase page and tracks the page view.
            val post: () -> Unit = {
                navController.navigate("post-purchase")
                mixpanel.trackViewedPage("premium post sale")
            }
            val isStaff = userStore.storedUser?.isStaff() == true
            onState(state, post)
            NavHost(
                navController = navController,
                startDestination = if (isPostSell) "post-purchase" else getStartDestination(),
                route = "sell"
            ) {
                composable(route = "standard") {
                    StandardSellPage(
                        state,
                        { state.subForSaleIfAvailable?.let { viewModel.onCheckoutClicked(it, false) } },
                        { viewModel.retrySubscriptionLoad() },
                        bloat,
                        { handleDemoCheckoutSuccess() },
                        isStaff,
                    )
                    CheckoutInProgressDialog(state)
                }
                composable(route = "downsell") {
                    DownsellPage(
                        state,
                        { state.subForSaleIfAvailable?.let { viewModel.onCheckoutClicked(it, true) } },
                        { viewModel.retrySubscriptionLoad() },
                        { handleDemoCheckoutSuccess() },
                        isStaff,
                    )
                    CheckoutInProgressDialog(state)
                }
                composable(route = "post-purchase") {
                    // Disabled, so this handler never intercepts back presses; leaving the
                    // post-purchase page goes through the continue button.
                    BackHandler(enabled = false) { onContinueClicked() }
                    PurchaseConfirmPage(
                        { onOptOutLinkClicked() },
                        { onContinueClicked() },
                    )
                }
            }
        }
    }

    private fun onContinueClicked() {
        finish()
    }

    /**
     * Sets the refresh flag before opening the browser, so the flag is already set when the
     * activity finishes. When the link is null, the activity stays open and only an error is
     * logged.
     */
    private fun onOptOutLinkClicked() {
        mixpanel.trackEvent("pps started cancel email", emptyPrimitiveArgs())
        sharedCancellationVariables.shouldRefreshOnResume = true
        cancellationLink?.let {
            browserLauncher.launch(this, Uri.parse(it))
            finish()
        } ?: logger.e("SellPageActivity", "cancellation link was null")
    }

    /**
     * Every resume, including the return from the browser, re-fetches the user in a new coroutine.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            refreshUser()
        }
    }

    /**
     * Sends an update mutation with empty update params plus the current device input, so the
     * server returns the latest user. Error results are ignored, and a successful response is
     * stored only when updateUser is present.
     */
    private suspend fun refreshUser() {
        val user = userStore.storedUser ?: return
        val updateParams = UserUpdateParamsInput()
        val updateUserMutation = UpdateUserMutation(
            UpdateUserInput(
                uuid = user.universalUuid,
                email = user.email,
                params = updateParams
            ),
            deviceClient.device.getUpdateDeviceInput()
        )
        // Runs the mutation through Apollo and maps errors, data or exceptions to a Response.
        val client = graphql
        val result: Response<UpdateUserMutation.Data> = try {
            client.tagged.d("GraphQl mutation: " + updateUserMutation.name())
            val apolloResponse = client.createApolloClient(15).mutation(updateUserMutation).execute()
            val errors = apolloResponse.errors
            val operation = apolloResponse.operation
            val firstError = errors?.firstOrNull()
            // The first GraphQL error wins, even when the response also carries data.
            if (firstError != null) {
                val message = firstError.message
                client.tagged.e("GraphQl error: " + operation.name() + ": " + message)
                Response.Error(Exception(message))
            } else {
                val data = apolloResponse.data
                if (data != null) {
                    client.tagged.d("GraphQl success: " + operation.name() + " with data: " + data.toString().take(100))
                    Response.Success(data)
                } else {
                    client.tagged.e("GraphQl error: " + operation.name() + ": No data and no errors")
                    // A response with neither errors nor data becomes an Error whose exception has
                    // no message.
                    Response.Error(Exception())
                }
            }
        } catch (e: ApolloException) {
            client.tagged.e("Apollo error: " + updateUserMutation.name() + ": " + e.message)
            Response.Error(e)
        }
        when (result) {
            is Response.Error -> {}
            is Response.Success -> {
                result.value.updateUser?.let {
                    // The server response does not include the auth token here, so the stored
                    // user's authenticationToken is carried over. The uso comes from the
                    // mutation's own uso field.
                    val fixdUser = it.user.userFragment.toLocalUser(
                        user.authenticationToken,
                        it.uso.toUsoState()
                    )
                    userStore.reportCurrentUser(fixdUser)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to a stopped sell page calls init again.
        if (!isPostSell) {
            viewModel.init()
        }
    }
}
