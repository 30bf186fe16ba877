/*
 * Declares Retrofit GET endpoints for walking from make to model to year to style, where each path
 * embeds the ids chosen at the levels above. Every call returns an Rx Single of an unpaged
 * ApiResponse holding the items for that level.
 */
package com.jalrirel.android.vindetailsselect.internal.api

import com.jalrirel.android.api.models.ApiResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface LegacyApi {
  @GET("makes")
  fun getMakes(): Single<ApiResponse.Unpaged<VehicleAttribute.LegacyMake>>

  @GET("makes/{make_id}/models")
  fun getModels(@Path("make_id") makeId: Int): Single<ApiResponse.Unpaged<VehicleAttribute.LegacyModel>>

  @GET("makes/{make_id}/models/{model_id}/years")
  fun getYears(
      @Path("make_id") makeId: Int,
      @Path("model_id") modelId: Int
  ): Single<ApiResponse.Unpaged<VehicleAttribute.LegacyYear>>

  /**
   * Styles form the last level of this sequence, and their request needs the make, model and year
   * ids together.
   */
  @GET("makes/{make_id}/models/{model_id}/years/{year}/styles")
  fun getStyles(
      @Path("make_id") makeId: Int,
      @Path("model_id") modelId: Int,
      @Path("year") year: Int
  ): Single<ApiResponse.Unpaged<VehicleAttribute.Style>>
}
