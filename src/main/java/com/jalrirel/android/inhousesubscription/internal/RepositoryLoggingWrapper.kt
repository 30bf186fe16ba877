/*
 * Wraps another InHouseSubscriptionRepository, passing each call straight to it and returning its
 * result unchanged. Only the immediate winback path adds a side effect: when that call comes back
 * Unsuccessful, a Mixpanel event with the failure reason is sent before the result is returned.
 */
package com.jalrirel.android.inhousesubscription.internal

import com.jalrirel.android.inhousesubscription.BraintreeWinbackRequest
import com.jalrirel.android.inhousesubscription.ExternalRequest
import com.jalrirel.android.inhousesubscription.GooglePlayRequest
import com.jalrirel.android.inhousesubscription.InHouseResponse
import com.jalrirel.android.inhousesubscription.InHouseSubscription
import com.jalrirel.android.inhousesubscription.InHouseSubscriptionRepository
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent

internal class RepositoryLoggingWrapper(
  private val wrapped: InHouseSubscriptionRepository,
  private val mixpanel: Mixpanel
): InHouseSubscriptionRepository {
  override suspend fun attemptImmediateWinback(
    request: BraintreeWinbackRequest
  ): InHouseResponse<InHouseSubscription> =
    wrapped.attemptImmediateWinback(request).alsoLogWinbackIfNeeded()

  override suspend fun createExternal(request: ExternalRequest): InHouseResponse<InHouseSubscription> = wrapped.createExternal(request)

  override suspend fun createFromGooglePlay(request: GooglePlayRequest): InHouseResponse<InHouseSubscription> = wrapped.createFromGooglePlay(request)

  override suspend fun getActiveSubs(userId: Int): InHouseResponse<List<InHouseSubscription>> = wrapped.getActiveSubs(userId)

  /**
   * Returns the receiver itself so it can be chained after the wrapped call; successful responses
   * pass through without any event.
   */
  private fun InHouseResponse<InHouseSubscription>.alsoLogWinbackIfNeeded(): InHouseResponse<InHouseSubscription> {
    if (this is InHouseResponse.Unsuccessful) {
      mixpanel.trackEvent("Immediate Winback Checkout Error") {
        // Only the reason enum is recorded, not the exception carried with it.
        put("reason", reason)
      }
    }
    return this
  }
}
