/*
 * Declares the Retrofit endpoints for recall alerts: one fetches every alert of a vehicle and one
 * marks a single alert as seen, with the body for the second defined alongside.
 */
package com.jalrirel.android.recalls.internal

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.recalls.RecallAlert
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface RecallAlertApi {

    @GET("vehicles/{vehicle_id}/recall_alerts")
    fun getRecalls(@Path("vehicle_id") vehicleId: Int): Single<ApiResponse.Normal<List<RecallAlert>>>

    /**
     * Callers that omit body send {"recall_alert":{"state":"seen"}}, built from the defaults of
     * UpdateBody and FakeAlert.
     */
    @PUT("recall_alerts/{id}")
    fun setRecallAsSeen(
        @Path("id") alertId: Int,
        @Body body: UpdateBody = UpdateBody.get()
    ): Single<ApiResponse.Normal<RecallAlert>>

    @JsonClass(generateAdapter = true)
    data class UpdateBody(
        @Json(name = "recall_alert") val alert: FakeAlert = FakeAlert()
    ) {
        @JsonClass(generateAdapter = true)
        data class FakeAlert(@Json(name = "state") val state: String = "seen")

        companion object {
            /**
             * Each call returns a new instance holding the default seen state.
             */
            fun get(): UpdateBody {
                return UpdateBody()
            }
        }
    }
}
