/*
 * Declares the Retrofit endpoints for the legacy vehicle lookup chain, which runs from makes to a
 * make's models, then to the years of a make and model, then to the styles for one year. Each call
 * returns a Single that wraps an unpaged ApiResponse.
 */
package com.jalrirel.android.vindetailsapi.internal

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.vindetailsapi.VehicleAttribute
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path

internal interface LegacyApi {

    @GET("makes")
    fun getMakes(): Single<ApiResponse.Unpaged<VehicleAttribute.LegacyMake>>

    @GET("makes/{make_id}/models")
    fun getModels(@Path("make_id") makeId: Int): Single<ApiResponse.Unpaged<VehicleAttribute.LegacyModel>>

    /**
     * The three integers fill the path in make, model, year order.
     */
    @GET("makes/{make_id}/models/{model_id}/years/{year}/styles")
    fun getStyles(
        @Path("make_id") makeId: Int,
        @Path("model_id") modelId: Int,
        @Path("year") year: Int,
    ): Single<ApiResponse.Unpaged<VehicleAttribute.Style>>

    @GET("makes/{make_id}/models/{model_id}/years")
    fun getYears(
        @Path("make_id") makeId: Int,
        @Path("model_id") modelId: Int,
    ): Single<ApiResponse.Unpaged<VehicleAttribute.LegacyYear>>
}
