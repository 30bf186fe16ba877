/*
 * Declares the subscription HTTP endpoints for Retrofit, each returning an RxJava Single. The
 * three create calls all POST to the same subscriptions path and differ only in the request body
 * type; each yields one subscription. The read takes the user as a query parameter and returns a
 * paged list.
 */
package com.jalrirel.android.inhousesubscription.internal

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.inhousesubscription.BraintreeWinbackRequest
import com.jalrirel.android.inhousesubscription.ExternalRequest
import com.jalrirel.android.inhousesubscription.GooglePlayRequest
import com.jalrirel.android.inhousesubscription.InHouseSubscription

import io.reactivex.rxjava3.core.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface InHouseSubscriptionApi {

    @POST("subscriptions")
    fun createExternalSubscription(
        @Body requestBody: ExternalRequest
    ): Single<ApiResponse.Normal<InHouseSubscription>>

    @POST("subscriptions")
    fun createGooglePlaySubscription(
        @Body requestBody: GooglePlayRequest
    ): Single<ApiResponse.Normal<InHouseSubscription>>

    @POST("subscriptions")
    fun attemptBraintreeWinback(
        @Body requestBody: BraintreeWinbackRequest
    ): Single<ApiResponse.Normal<InHouseSubscription>>

    /**
     * A caller that omits product gets "fixd_premium" as the default, and user_id is always sent.
     */
    @GET("subscriptions")
    fun getInHouseSubscriptions(
        @Query("user_id") userId : Int,
        @Query("product") product : String = "fixd_premium"
    ): Single<ApiResponse.Paged<InHouseSubscription>>
}
