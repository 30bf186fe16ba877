package com.jalrirel.android.appbilling

import android.app.Activity

import com.squareup.moshi.JsonClass

interface AppBilling {

    data class ActivateRequest(
        val userId: Int,
        val deviceUniqueId: String,
        val code: String
    )

    sealed class ActivateResponse {
        object Successful: ActivateResponse()
        data class Failure(
            val reason: FailureReason
        ): ActivateResponse()

        enum class FailureReason {
            INVALID_CODE,
            CODE_ALREADY_TAKEN,
            ACTIVATION_ERROR
        }

        /**
         * Compares against the single Successful instance, so every Failure, whatever its reason,
         * reads as false.
         */
        val didSucceed: Boolean get() = this == Successful
    }

    sealed class CheckoutResponse {
        /**
         * Moshi generates an adapter only for the annotated data classes here; the object variants
         * have none.
         */
        @JsonClass(generateAdapter = true)
        data class CheckoutSucceeded(val identifier: String) : CheckoutResponse() {
            /**
             * A getter with no backing field, so it is never serialized; the JSON carries only
             * identifier.
             */
            val sku
                get() = identifier
        }
        sealed class CheckoutFailed: CheckoutResponse() {
            object UserCancelled : CheckoutFailed()
            object CouldNotLoadPackage : CheckoutFailed()
            @JsonClass(generateAdapter = true)
            data class ErrorDuringCheckout(val message: String?) : CheckoutFailed()
        }
        /**
         * True only for CheckoutSucceeded; every CheckoutFailed variant, including UserCancelled,
         * gives false.
         */
        val didCompletePurchase get() = this is CheckoutSucceeded
    }

    sealed class ImmediateWinbackResponse {
        @JsonClass(generateAdapter = true)
        data class WinbackSuccess(val subscription: Subscription) : ImmediateWinbackResponse()
        object WinbackUnavailable : ImmediateWinbackResponse()
        object OtherError : ImmediateWinbackResponse()
    }

    /**
     * Loads the subscriptions of the current user.
     */
    suspend fun loadUserSubscriptions(): List<Subscription>

    suspend fun loadGoogleSubForSale(sku: String): SubForSale?


    /**
     * @return true if subscriptions are supported on this device, false otherwise.
     */
    suspend fun areSubscriptionsSupported(): Boolean

    suspend fun activateWithCode(request: ActivateRequest): ActivateResponse

    /**
     * Starts the checkout process for an immediate winback sub.
     * @return a ImmediateWinbackResponse, describing the results of the call.
     */
    suspend fun startImmediateWinback(
        productId: String,
        flowString: String
    ): ImmediateWinbackResponse

    /**
     * Starts a new upgrade checkout request for a Google Play sub.
     * @return a [CheckoutResponse] object.
     */
    suspend fun startUpgradeCheckout(
        activity: Activity,
        oldGoogleSku: String,
        newGoogleSku: String,
        flowString: String
    ): CheckoutResponse

    /**
     * Starts a new regular checkout request for a Google Play sub.
     * @return a [CheckoutResponse] object.
     */
    suspend fun startRegularCheckout(
        activity: Activity,
        sku: String,
        flowString: String
    ): CheckoutResponse
}
