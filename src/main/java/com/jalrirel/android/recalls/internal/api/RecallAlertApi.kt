/*
 * Declares the Retrofit endpoints for listing a vehicle's recall alerts and marking one alert as
 * seen. Each returns an Rx Single of the API's Normal wrapper, whose data field holds the payload.
 */
package com.jalrirel.android.recalls.internal.api

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.recalls.RecallAlert
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface RecallAlertApi {
    @GET("vehicles/{vehicle_id}/recall_alerts")
    fun getRecalls(@Path("vehicle_id") vehicleId: Int): Single<ApiResponse.Normal<List<RecallAlert>>>

    /**
     * Because the body defaults to UpdateBody.get(), callers pass only the id and the request is
     * sent as {"recall_alert":{"state":"seen"}}.
     */
    @PUT("recall_alerts/{id}")
    fun setRecallAsSeen(
        @Path("id") alertId: Int,
        @Body recall: UpdateBody = UpdateBody.get(),
    ): Single<ApiResponse.Normal<RecallAlert>>

    @JsonClass(generateAdapter = true)
    data class UpdateBody(
        @Json(name = "recall_alert") val alert: FakeAlert = FakeAlert(),
    ) {
        @JsonClass(generateAdapter = true)
        data class FakeAlert(
            @Json(name = "state") val state: String = "seen",
        )

        companion object {
            fun get() = UpdateBody()
        }
    }
}
