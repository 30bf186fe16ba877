/*
 * Declares the Retrofit endpoints for action items: a PUT that changes one item's state and a GET
 * that lists items, each returning an Rx Single that wraps the API response.
 */
package com.jalrirel.android.actionitems.internal

import com.jalrirel.android.actionitems.ActionItem
import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.serialization.adapters.Wrapped
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface ActionItemsApi {

    @PUT("action_items/{id}")
    fun updateActionItemState(@Path("id") itemId: Int, @Body body: ActionItemUpdateRequest): Single<ApiResponse.Normal<ActionItem>>

    /**
     * Only the first page of at most 50 items is requested, and a null vehicleId leaves the
     * vehicle_id query parameter out of the URL.
     */
    @GET("action_items?page=1&per_page=50")
    fun getActionItems(@Query("vehicle_id") vehicleId: Int?): Single<ApiResponse.Normal<List<ActionItem>>>

    /**
     * Request body for the PUT, with the new state serialized under the JSON key "state".
     */
    @Wrapped(name = "action_item")
    @JsonClass(generateAdapter = true)
    data class ActionItemUpdateRequest(
        @Json(name = "state") val state: ActionItem.State
    )
}
