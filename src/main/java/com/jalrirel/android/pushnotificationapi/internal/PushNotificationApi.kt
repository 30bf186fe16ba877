/*
 * Declares the Retrofit endpoint that updates one push notification's state and the request body
 * sent to it, with the Single emitting the server's response that wraps the updated
 * PushNotification.
 */
package com.jalrirel.android.pushnotificationapi.internal

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.pushnotificationapi.PushNotification
import com.jalrirel.android.serialization.Wrapped
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.reactivex.rxjava3.core.Single
import java.time.Instant
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface PushNotificationApi {

    /**
     * The id argument fills the path segment, so id 42 gives push_notifications/42; the body is
     * serialised by the request type's Moshi adapter.
     */
    @Headers("X-Endpoint-Version: 2018-11-15")
    @PUT("push_notifications/{id}")
    fun updatePushNotification(
        @Path("id") id: Int,
        @Body request: UpdatePushRequest
    ): Single<ApiResponse.Normal<PushNotification>>

    /**
     * Both fields are required, because the JSON adapter for this class rejects a body that is
     * missing either key or has a null in it.
     */
    @Wrapped(name = "push_notification")
    @JsonClass(generateAdapter = true)
    data class UpdatePushRequest(
        @Json(name = "state") val state: PushNotification.State,
        @Json(name = "timestamp") val timestamp: Instant
    )
}
