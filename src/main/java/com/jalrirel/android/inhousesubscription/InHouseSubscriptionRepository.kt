/*
 * A suspend-based contract for reading a user's active subscriptions and creating them from Google
 * Play, external or Braintree winback requests, with each result wrapped in InHouseResponse.
 */
package com.jalrirel.android.inhousesubscription

interface InHouseSubscriptionRepository {
    suspend fun getActiveSubs(userId: Int): InHouseResponse<List<InHouseSubscription>>
    suspend fun createFromGooglePlay(request: GooglePlayRequest): InHouseResponse<InHouseSubscription>
    suspend fun createExternal(request: ExternalRequest): InHouseResponse<InHouseSubscription>
    suspend fun attemptImmediateWinback(request: BraintreeWinbackRequest): InHouseResponse<InHouseSubscription>
}
