/*
 * Drives the premium sell screen as a state machine and publishes it through LiveData. init picks
 * a winback or yearly subscription from the billing premium status, shows it as FirstLoad and logs
 * the page view. A checkout tap moves to Checkout, and one of three completion callbacks then
 * moves to success or back to a waiting state. If there is no stored user, the state becomes
 * OfferingLoadFailed. Every transition goes through setState, which uses setValue, so callers must
 * be on the main thread.
 */
package com.jalrirel.android.premiumsell.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalrirel.android.appbilling.CheckoutResponse
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.appbilling.isArr
import com.jalrirel.android.appbilling.upselleryWinbackSub
import com.jalrirel.android.appbilling.upselleryYearlySub
import com.jalrirel.android.appbilling.userPremiumStatus
import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.session.internal.CurrentUserStore
import kotlinx.coroutines.CoroutineDispatcher

internal class PremiumSellViewModel(
  private val dispatcher: CoroutineDispatcher,
  private val mixpanel: Mixpanel,
  private val bloat: EngagementBloat,
  private val logger: Logger,
  private val userStore: CurrentUserStore,
  private val billing: AppBilling
) : ViewModel() {

  sealed class State {

    data object LoadingOffering : State()

    /**
     * These states all hold a subscription that is shown while the screen waits for a tap. They
     * differ only in what came before.
     */
    sealed class AwaitingUserAction : State() {
      data class FirstLoad(
        val subForSale: SubForSale
      ) : AwaitingUserAction()

      data class AfterCheckoutError(
        val subForSale: SubForSale,
        val isWinback: Boolean
      ) : AwaitingUserAction()

      data class AfterUserCancel(
        val subForSale: SubForSale
      ) : AwaitingUserAction()
    }

    data class Checkout(
      val subForSale: SubForSale,
      val isWinback: Boolean
    ) : State()

    data object OfferingLoadFailed : State()
    data class CheckoutSuccess(
      val isUpsellery: Boolean,
      val sku: String,
      val isWinback: Boolean
    ) : State()

    /**
     * The when is an expression over a sealed class, so each new State subclass needs a branch
     * here. It returns the offered subscription for states that hold one, and null for success,
     * loading and load failure.
     */
    val subForSaleIfAvailable: SubForSale? get() = when (this) {
      is AwaitingUserAction.AfterCheckoutError -> subForSale
      is AwaitingUserAction.AfterUserCancel -> subForSale
      is AwaitingUserAction.FirstLoad -> subForSale
      is CheckoutSuccess -> null
      is Checkout -> subForSale
      /**
       * Data objects are matched by equality, so no `is` check is needed.
       */
      LoadingOffering -> null
      OfferingLoadFailed -> null
    }
  }

  private val mutableStateLiveData = MutableLiveData<State>()
  val stateLiveData: LiveData<State>
    get() = mutableStateLiveData


  fun init() {
    // Loading is set and then replaced in the same call, because the subscription choice below
    // needs no waiting.
    setState(State.LoadingOffering)
    val isExUser = isInitialSubWinback()
    val sub = loadInitialSub(isExUser)
    setState(State.AwaitingUserAction.FirstLoad(sub))

    // If the user is missing, FirstLoad is overwritten by OfferingLoadFailed and no page view is
    // tracked.
    val user = userStore.storedUser
    if (user != null) {
      val vendor = if (user.uso.canPurchase()) "upsellery" else "PlayStore"
      // The winback flag is what gets reported as the discounted property.
      mixpanel.trackSawSellPage(sub.sku, bloat, vendor, isExUser)
    } else {
      logger.e("PremiumHomeViewModel", "🔥 USER IS NULL 🔥")
      setState(State.OfferingLoadFailed)
    }
  }

  private fun isInitialSubWinback(): Boolean {
    val userPremiumStatus = billing.userPremiumStatus
    // An Expired status or an isArr status counts as a former subscriber, for example Expired
    // gives the winback sub.
    return userPremiumStatus.isArr || userPremiumStatus is UserPremiumStatus.Expired
  }

  private fun loadInitialSub(isExUser: Boolean) =
    when (isExUser) {
      true -> upselleryWinbackSub
      false -> upselleryYearlySub
    }

  /**
   * Google Play results are always logged with the vendor "PlayStore". Every failure, including a
   * user cancel, is recorded as a purchase failure.
   */
  private fun trackCheckoutResponse(
    response: CheckoutResponse,
    sub: SubForSale,
    isWinback: Boolean
  ) = when (response) {
    is CheckoutResponse.CheckoutFailed -> {
      logger.i("PremiumHomeViewModel", "failed to purchase premium - PlayStore")
      // with(CheckoutResponse.CheckoutFailed) brings that object into scope so reasonString
      // resolves on the response.
      mixpanel.trackPurchaseFailure(
        sub.sku,
        bloat,
        with(CheckoutResponse.CheckoutFailed) { response.reasonString },
        "PlayStore",
        isWinback
      )
    }
    is CheckoutResponse.CheckoutSucceeded -> {
      logger.i("PremiumHomeViewModel", "completed premium purchase - PlayStore")
      mixpanel.trackCompletedPurchase(sub, bloat, "PlayStore", isWinback)
    }
  }

  fun onCheckoutClicked(
    subForSale: SubForSale,
    discounted: Boolean
  ) {
    val user = userStore.storedUser
    if (user == null) {
      setState(State.OfferingLoadFailed)
      logger.e("PremiumHomeViewModel", "🔥 USER IS NULL 🔥")
    } else {
      val vendor = if (user.uso.canPurchase()) "upsellery" else "PlayStore"
      mixpanel.trackStartedPurchase(subForSale, bloat, vendor, discounted)
      // The discounted flag is stored as the Checkout state's isWinback.
      setState(State.Checkout(subForSale, discounted))
    }
  }

  fun upselleryCheckoutComplete(
    subForSale: SubForSale,
    isWinback: Boolean
  ) {
    // just assume win
    setState(State.CheckoutSuccess(true, subForSale.sku, isWinback))
  }

  fun googleCheckoutComplete(
    checkoutResponse: CheckoutResponse,
    subForSale: SubForSale,
    isWinback: Boolean
  ) {
    setState(
      when (checkoutResponse) {
        // UserCancelled is compared by equality, so cancelling returns to the offer without an
        // error state.
        CheckoutResponse.CheckoutFailed.UserCancelled -> {
          State.AwaitingUserAction.AfterUserCancel(subForSale)
        }

        is CheckoutResponse.CheckoutSucceeded -> {
          // The sku comes from the response, not from subForSale, and isUpsellery is false for
          // this path.
          State.CheckoutSuccess(false, checkoutResponse.sku, isWinback)
        }

        else -> {
          State.AwaitingUserAction.AfterCheckoutError(subForSale, isWinback)
        }
      }
    )
    // Tracking runs after the state change, so observers are updated before analytics is sent.
    trackCheckoutResponse(checkoutResponse, subForSale, isWinback)
  }

  fun nullCheckoutComplete(subForSale: SubForSale) {
    // Shows the same subscription again as if it were freshly loaded.
    setState(State.AwaitingUserAction.FirstLoad(subForSale))
  }

  /**
   * Re-running init also tracks a fresh sell-page view.
   */
  fun retrySubscriptionLoad() = init()
  fun setState(state: State) = mutableStateLiveData.setValue(state)

  companion object
}
