/*
 * Retrofit interface for fetching a single push notification and updating its state on the server.
 * Both calls return an RxJava Single of the wrapped PushNotification, and the update body is
 * serialised by a Moshi-generated adapter.
 */
package com.jalrirel.android.pushnotifications.internal

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.pushnotifications.PushNotification
import com.jalrirel.android.serialization.adapters.Wrapped
import io.reactivex.Single
import java.time.Instant
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface PushNotificationApi {

    /**
     * Both endpoints send the same endpoint-version header, so a change to one should be checked
     * against the other.
     */
    @GET("push_notifications/{id}")
    @Headers("X-Endpoint-Version: 2018-11-15")
    fun getPushById(@Path(value = "id") id: Int): Single<ApiResponse.Normal<PushNotification>>

    @PUT("push_notifications/{id}")
    @Headers("X-Endpoint-Version: 2018-11-15")
    fun updatePushNotification(
        @Path(value = "id") pushId: Int,
        @Body request: PushNotificationApi.UpdatePushRequest
    ): Single<ApiResponse.Normal<PushNotification>>

    /**
     * The state and instant are serialised under the JSON keys state and timestamp, and the
     * Wrapped annotation applies the push_notification name to the body.
     */
    @JsonClass(generateAdapter = true)
    @Wrapped("push_notification")
    data class UpdatePushRequest(
        @Json("state")
        val state: PushNotification.State,
        @Json("timestamp")
        val timestamp: Instant
    )
}
