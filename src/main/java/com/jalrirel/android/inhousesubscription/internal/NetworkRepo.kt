/*
 * Sends each repository call to the injected api, suspends on the Rx source it returns with await,
 * and wraps the response data in an InHouseResponse. Any Exception raised while awaiting or
 * building the result is caught and turned into an Unsuccessful reason, with the original
 * exception kept, so callers get a result value instead of an exception. The four methods share
 * the same classification chain and hold no state of their own, so they can be called in any
 * order.
 */
package com.jalrirel.android.inhousesubscription.internal

import com.jalrirel.android.inhousesubscription.BraintreeWinbackRequest
import com.jalrirel.android.inhousesubscription.ExternalRequest
import com.jalrirel.android.inhousesubscription.GooglePlayRequest
import com.jalrirel.android.inhousesubscription.InHouseResponse
import com.jalrirel.android.inhousesubscription.InHouseResponse.Companion.isCodeAlreadyTakenError
import com.jalrirel.android.inhousesubscription.InHouseResponse.Companion.isCodeNotFoundError
import com.jalrirel.android.inhousesubscription.InHouseResponse.Companion.isNetworkError
import com.jalrirel.android.inhousesubscription.InHouseResponse.Companion.isUpstreamError
import com.jalrirel.android.inhousesubscription.InHouseResponse.Unsuccessful
import com.jalrirel.android.inhousesubscription.InHouseResponse.Unsuccessful.Reason.CODE_ALREADY_TAKEN
import com.jalrirel.android.inhousesubscription.InHouseResponse.Unsuccessful.Reason.CODE_NOT_FOUND
import com.jalrirel.android.inhousesubscription.InHouseResponse.Unsuccessful.Reason.NETWORK_ERROR
import com.jalrirel.android.inhousesubscription.InHouseResponse.Unsuccessful.Reason.UNKNOWN
import com.jalrirel.android.inhousesubscription.InHouseResponse.Unsuccessful.Reason.UPSTREAM_ERROR
import com.jalrirel.android.inhousesubscription.InHouseSubscription
import com.jalrirel.android.inhousesubscription.InHouseSubscriptionRepository
import kotlinx.coroutines.rx3.await

internal class NetworkRepo(private val api: InHouseSubscriptionApi) :
    InHouseSubscriptionRepository {
    /**
     * Asks the api for a Braintree winback and, on success, wraps the subscription it created
     * using fromCreatedSubscription.
     */
    override suspend fun attemptImmediateWinback(request: BraintreeWinbackRequest): InHouseResponse<InHouseSubscription> =
        try {
            val newSub =
                api.attemptBraintreeWinback(request).await().data
            InHouseResponse.fromCreatedSubscription(newSub)
        } catch (e: Exception) {
            // The predicates are checked top to bottom and the first match wins, so an exception
            // that matches both isUpstreamError and isNetworkError is reported as UPSTREAM_ERROR;
            // reordering these lines changes the reason callers see, and anything unmatched still
            // keeps e under UNKNOWN.
            when {
                isUpstreamError(e) -> Unsuccessful(UPSTREAM_ERROR, e)
                isCodeNotFoundError(e) -> Unsuccessful(CODE_NOT_FOUND, e)
                isCodeAlreadyTakenError(e) -> Unsuccessful(CODE_ALREADY_TAKEN, e)
                isNetworkError(e) -> Unsuccessful(NETWORK_ERROR, e)
                else -> Unsuccessful(UNKNOWN, e)
            }
        }

    /**
     * Follows the same flow as attemptImmediateWinback, but sends an ExternalRequest through
     * createExternalSubscription.
     */
    override suspend fun createExternal(request: ExternalRequest): InHouseResponse<InHouseSubscription> =
        try {
            val newSub =
                api.createExternalSubscription(request).await().data
            InHouseResponse.fromCreatedSubscription(newSub)
        } catch (e: Exception) {
            when {
                isUpstreamError(e) -> Unsuccessful(UPSTREAM_ERROR, e)
                isCodeNotFoundError(e) -> Unsuccessful(CODE_NOT_FOUND, e)
                isCodeAlreadyTakenError(e) -> Unsuccessful(CODE_ALREADY_TAKEN, e)
                isNetworkError(e) -> Unsuccessful(NETWORK_ERROR, e)
                else -> Unsuccessful(UNKNOWN, e)
            }
        }

    /**
     * Follows the same flow for a GooglePlayRequest; the classification chain below repeats the
     * other methods' chains, so a change to the reason mapping should be made in all four.
     */
    override suspend fun createFromGooglePlay(request: GooglePlayRequest): InHouseResponse<InHouseSubscription> =
        try {
            val newSub =
                api.createGooglePlaySubscription(request).await().data
            InHouseResponse.fromCreatedSubscription(newSub)
        } catch (e: Exception) {
            when {
                isUpstreamError(e) -> Unsuccessful(UPSTREAM_ERROR, e)
                isCodeNotFoundError(e) -> Unsuccessful(CODE_NOT_FOUND, e)
                isCodeAlreadyTakenError(e) -> Unsuccessful(CODE_ALREADY_TAKEN, e)
                isNetworkError(e) -> Unsuccessful(NETWORK_ERROR, e)
                else -> Unsuccessful(UNKNOWN, e)
            }
        }

    /**
     * Fetches the subscriptions for userId and wraps the list with fromSubscriptionList instead of
     * fromCreatedSubscription; failures use the same reason mapping as the create calls.
     */
    override suspend fun getActiveSubs(userId: Int): InHouseResponse<List<InHouseSubscription>> =
        try {
            val subs = api.getInHouseSubscriptions(userId).await().data
            InHouseResponse.fromSubscriptionList(subs)
        } catch (e: Exception) {
            when {
                isUpstreamError(e) -> Unsuccessful(UPSTREAM_ERROR, e)
                isCodeNotFoundError(e) -> Unsuccessful(CODE_NOT_FOUND, e)
                isCodeAlreadyTakenError(e) -> Unsuccessful(CODE_ALREADY_TAKEN, e)
                isNetworkError(e) -> Unsuccessful(NETWORK_ERROR, e)
                else -> Unsuccessful(UNKNOWN, e)
            }
        }
}
