/*
 * Declares the legacy catalog endpoints as a Retrofit service, and each method returns an RxJava
 * Single that emits one unpaged response or an error. The calls form a chain: a make id from
 * getMakes feeds getModels, the make and model ids feed getYears, and all three values select the
 * styles.
 */
package com.jalrirel.android.vindetails.api

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.vindetails.models.legacy.Make
import com.jalrirel.android.vindetails.models.legacy.Model
import com.jalrirel.android.vindetails.models.legacy.Style
import com.jalrirel.android.vindetails.models.legacy.Year

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path

interface LegacyApi {
    @GET("makes")
    fun getMakes(): Single<ApiResponse.Unpaged<Make>>

    @GET("makes/{make_id}/models")
    fun getModels(@Path("make_id") makeId: Int): Single<ApiResponse.Unpaged<Model>>

    @GET("makes/{make_id}/models/{model_id}/years/{year}/styles")
    fun getStyles(
        @Path("make_id") makeId: Int,
        @Path("model_id") modelId: Int,
        @Path("year") year: Int
    ): Single<ApiResponse.Unpaged<Style>>

    @GET("makes/{make_id}/models/{model_id}/years")
    fun getYears(
        @Path("make_id") makeId: Int,
        @Path("model_id") modelId: Int
    ): Single<ApiResponse.Unpaged<Year>>
}
