/*
 * Contract shared by the network and caching repositories: create a buy-parts session, turn
 * product selections into a checkout URL, and list a search's products, each wrapped in
 * RepoResult.
 */
package com.jalrirel.android.buyparts.internal.api

import com.jalrirel.android.buyparts.PartsBuyingSession
import com.jalrirel.android.buyparts.Product
import com.jalrirel.android.buyparts.ProductSelection
import com.jalrirel.android.buyparts.internal.api.request.CreateSessionRequest
import okhttp3.HttpUrl

internal interface BuyPartsRepository {

    suspend fun createSession(request: CreateSessionRequest): RepoResult<PartsBuyingSession>
    suspend fun getCheckoutUrl(sessionId: Int, selections: List<ProductSelection>): RepoResult<HttpUrl>
    suspend fun getProductsForSearch(searchId: Int): RepoResult<List<Product>>
}
