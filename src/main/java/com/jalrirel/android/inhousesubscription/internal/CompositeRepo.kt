/*
 * Wraps a network repository with a per-user subscription cache. The three create calls always go
 * to the network, and a successful result also records the new subscription in the cache. Reading
 * active subscriptions tries the cache first and calls the network only on a miss, then stores a
 * successful network list. Failed responses pass back unchanged and never touch the cache.
 */
package com.jalrirel.android.inhousesubscription.internal

import com.jalrirel.android.inhousesubscription.BraintreeWinbackRequest
import com.jalrirel.android.inhousesubscription.ExternalRequest
import com.jalrirel.android.inhousesubscription.GooglePlayRequest
import com.jalrirel.android.inhousesubscription.InHouseResponse
import com.jalrirel.android.inhousesubscription.InHouseSubscription
import com.jalrirel.android.inhousesubscription.InHouseSubscriptionRepository

internal class CompositeRepo(
    private val networkRepo: NetworkRepo,
    private val cache: SubscriptionCache
) : InHouseSubscriptionRepository {

    override suspend fun createExternal(request: ExternalRequest): InHouseResponse<InHouseSubscription> {
        return networkRepo.createExternal(request)
            .alsoReportCreateToCache(request.userId)
    }

    override suspend fun createFromGooglePlay(request: GooglePlayRequest): InHouseResponse<InHouseSubscription> {
        return networkRepo.createFromGooglePlay(request)
            .alsoReportCreateToCache(request.userId)
    }

    override suspend fun attemptImmediateWinback(request: BraintreeWinbackRequest): InHouseResponse<InHouseSubscription> {
        return networkRepo.attemptImmediateWinback(request)
            .alsoReportCreateToCache(request.userId)
    }

    override suspend fun getActiveSubs(userId: Int): InHouseResponse<List<InHouseSubscription>> {
        // Only a null from the cache counts as a miss, so a cached empty list is returned without
        // a network call.
        return cache.getSubsForUser(userId)?.let(InHouseResponse.Companion::fromSubscriptionList)
            ?: networkRepo.getActiveSubs(userId)
                .alsoReportFetchToCache(userId)
    }


    /**
     * Only Successful responses are written to the cache. The receiver itself is returned, so the
     * network result chains straight back to the caller.
     */
    private fun InHouseResponse<InHouseSubscription>.alsoReportCreateToCache(userId: Int) : InHouseResponse<InHouseSubscription> {
        (this as? InHouseResponse.Successful)?.let { cache.reportCreatedSubscription(userId, it.value) }
        return this
    }

    private fun InHouseResponse<List<InHouseSubscription>>.alsoReportFetchToCache(userId: Int) : InHouseResponse<List<InHouseSubscription>> {
        (this as? InHouseResponse.Successful)?.let { cache.reportSubsForUser(userId, it.value) }
        return this
    }

}
