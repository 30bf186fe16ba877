/*
 * Calls BuyPartsApi and turns its RxJava responses into RepoResult values. Each method awaits the
 * Single in a coroutine, logs the unwrapped data and returns it as Successful with Source API.
 * Every method catches NetworkException and returns it as ApiFail, while other exceptions reach
 * the caller except where noted.
 */
package com.jalrirel.android.buyparts.internal.api

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.api.models.ApiException
import com.jalrirel.android.buyparts.PartsBuyingSession
import com.jalrirel.android.buyparts.Product
import com.jalrirel.android.buyparts.ProductSelection
import com.jalrirel.android.buyparts.internal.api.request.CreateSessionRequest
import com.jalrirel.android.buyparts.internal.api.request.UpdateSessionRequest
import com.jalrirel.android.logger.Logger
import kotlinx.coroutines.rx2.await
import okhttp3.HttpUrl

internal class NetworkBuyPartsRepository(
    private val api: BuyPartsApi,
    private val logger: Logger
) : BuyPartsRepository {

    /**
     * Every checkout request moves the session to CHECKED_OUT with the caller's selections.
     */
    private fun List<ProductSelection>.toUpdateRequest(): UpdateSessionRequest =
        UpdateSessionRequest(PartsBuyingSession.State.CHECKED_OUT, this)

    override suspend fun createSession(request: CreateSessionRequest): RepoResult<PartsBuyingSession> = try {
        val response = api.createPartsBuyingSession(request).await().data
        logger.d("buy parts session created", response)
        RepoResult.Successful(response, RepoResult.Source.API)
    } catch (e: NetworkException) {
        logger.e(e, "Error while trying to create a parts buying session")
        RepoResult.Unsuccessful.ApiFail(e)
    } catch (e: ApiException) {
        // Only NOT_FOUND, logged as a missing vehicle, becomes ApiFail; any other ApiException
        // type is rethrown to the caller.
        when (e.type) {
            ApiException.Type.NOT_FOUND -> {
                logger.e("Vehicle not found for buy parts")
                RepoResult.Unsuccessful.ApiFail<PartsBuyingSession>(e)
            }
            else -> throw e
        }
    }

    /**
     * Only NetworkException is caught here, so an ApiException or anything else thrown by the
     * update or by requireCheckoutUrl reaches the caller.
     */
    override suspend fun getCheckoutUrl(sessionId: Int, selections: List<ProductSelection>): RepoResult<HttpUrl> = try {
        val toUpdate = selections.toUpdateRequest()
        val response = api.updateAmazonPartsBuyingSession(sessionId, toUpdate).await().data
        val url = response.requireCheckoutUrl()
        logger.d("buy parts checkout url fetched", url)
        RepoResult.Successful(url, RepoResult.Source.API)
    } catch (e: NetworkException) {
        logger.e(e, "Error while trying to get a checkout url for buy parts")
        RepoResult.Unsuccessful.ApiFail(e)
    }

    override suspend fun getProductsForSearch(searchId: Int): RepoResult<List<Product>> = try {
        // Uses the default page of 1, so only the first page of products is returned, and that
        // page is what BuyPartsRepoImpl caches.
        val response = api.getProductsFromSearch(searchId).await()
        logger.d("buy parts products fetched", response.data)
        RepoResult.Successful(response.data, RepoResult.Source.API)
    } catch (e: NetworkException) {
        logger.e(e, "Error while trying to get buy parts products for a search")
        RepoResult.Unsuccessful.ApiFail(e)
    }
}
