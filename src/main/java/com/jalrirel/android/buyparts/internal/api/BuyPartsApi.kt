/*
 * Declares the Retrofit endpoints of the Amazon parts-buying service: creating, updating and
 * reading sessions, and creating and reading searches and their products. Each call returns an
 * RxJava Single of an ApiResponse wrapper, Normal for one object or Paged for a list, which
 * callers await from a coroutine before reading its data field.
 */
package com.jalrirel.android.buyparts.internal.api

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.buyparts.PartsBuyingSearch
import com.jalrirel.android.buyparts.PartsBuyingSession
import com.jalrirel.android.buyparts.Product
import com.jalrirel.android.buyparts.internal.api.request.AddSearchRequest
import com.jalrirel.android.buyparts.internal.api.request.CreateSessionRequest
import com.jalrirel.android.buyparts.internal.api.request.UpdateSessionRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface BuyPartsApi {

    /**
     * Only this endpoint sends the X-Endpoint-Version header, pinning session creation to that API
     * version.
     */
    @POST("parts_buying/amazon/sessions")
    @Headers("X-Endpoint-Version: 2018-02-04")
    fun createPartsBuyingSession(
        @Body request: CreateSessionRequest
    ): Single<ApiResponse.Normal<PartsBuyingSession>>

    /**
     * Sends a new state and selections for the session; the network repository uses this for
     * checkout and reads the checkout URL from the returned session.
     */
    @PUT("parts_buying/amazon/sessions/{id}")
    fun updateAmazonPartsBuyingSession(
        @Path("id") sessionId: Int?,
        @Body options: UpdateSessionRequest
    ): Single<ApiResponse.Normal<PartsBuyingSession>>

    @GET("parts_buying/amazon/sessions/{id}")
    fun getAmazonPartsBuyingSessionState(
        @Path("id") sessionId: Int?
    ): Single<ApiResponse.Normal<PartsBuyingSession>>

    /**
     * page defaults to 1, so callers that omit it get only the first page.
     */
    @GET("parts_buying/amazon/searches/{search_id}/products")
    fun getProductsFromSearch(
        @Path("search_id") searchId: Int?,
        @Query("page") page: Int = 1
    ): Single<ApiResponse.Paged<Product>>

    @GET("parts_buying/amazon/searches/{id}")
    fun getAmazonSearchById(
        @Path("id") searchId: Int?
    ): Single<ApiResponse.Normal<PartsBuyingSearch>>

    @POST("parts_buying/amazon/searches")
    fun addNewSearch(
        @Body request: AddSearchRequest
    ): Single<ApiResponse.Normal<PartsBuyingSearch>>
}
