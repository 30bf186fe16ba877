/*
 * Models the outcome of a purchase flow as a closed set: success carrying the product identifier,
 * or one of four failure kinds. A Play Billing BillingResult is mapped onto it by response code,
 * and failures can be given a short readable reason.
 */
package com.jalrirel.android.appbilling

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.squareup.moshi.JsonClass

internal sealed class CheckoutResponse {
  @JsonClass(generateAdapter = true)
  data class CheckoutSucceeded(val identifier: String) : CheckoutResponse() {
    /**
     * An alias of identifier with no backing field, so it adds nothing to the JSON form.
     */
    val sku: String
      get() = identifier
  }

  sealed class CheckoutFailed : CheckoutResponse() {
    @JsonClass(generateAdapter = true)
    data class ErrorDuringCheckout(val message: String) : CheckoutFailed()
    data object UserCancelled : CheckoutFailed()
    data object UserAlreadyOwns : CheckoutFailed()
    data object CouldNotLoadPackage : CheckoutFailed()

    companion object {
      val CheckoutFailed.reasonString: String
        get() =
          when (this) {
            is ErrorDuringCheckout -> "Error during checkout"
            UserCancelled -> "User cancelled"
            UserAlreadyOwns -> "User already owns"
            CouldNotLoadPackage -> "Could not load package"
          }
    }
  }

  companion object {
    fun BillingResult.toCheckoutResponse(sku: String): CheckoutResponse {
      return when (responseCode) {
        // Success carries the sku passed in, not anything read from the result.
        BillingClient.BillingResponseCode.OK -> CheckoutSucceeded(sku)
        BillingClient.BillingResponseCode.USER_CANCELED -> CheckoutFailed.UserCancelled
        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> CheckoutFailed.UserAlreadyOwns
        else -> CheckoutFailed.ErrorDuringCheckout(debugMessage)
      }
    }
  }
}
