/*
 * Fetches confirmed fixes for a vin and code over Retrofit and turns them into Identifix values.
 * Impl creates a WrappedApi proxy and sends GET confirmed_fixes with vin and code as query
 * parameters. It suspends on the returned RxJava Single, then maps each WrappedFix in the
 * response's data list, in order, to an Identifix that also records the vin and code it was
 * requested with.
 */
package com.jalrirel.android.identifix.internal

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.identifix.Identifix
import com.jalrirel.android.models.Money

import io.reactivex.Single

import kotlinx.coroutines.rx2.await

import com.squareup.moshi.Json as Json
import com.squareup.moshi.JsonClass as JsonClass

import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

internal interface IdentifixApi {
    suspend fun getIdentifixes(vin: String, code: String): List<Identifix>

    class Impl(private val retrofit: Retrofit) : IdentifixApi {
        // This is a getter with no backing field, so each access calls retrofit.create again and
        // every getIdentifixes call uses a fresh proxy.
        private val wrappedApi: WrappedApi
            get() = retrofit.create(WrappedApi::class.java)

        override suspend fun getIdentifixes(vin: String, code: String): List<Identifix> {
            val response = wrappedApi.getIdentifixes(vin, code).await()

            return response.data.map { wrap(it, vin, code) }
        }

        // A fix with no cost_estimate yields an Identifix whose cost is null, and an empty data
        // list yields an empty result.
        private fun wrap(fix: WrappedApi.WrappedFix, vin: String, code: String): Identifix =
            Identifix(fix.rank, fix.name, fix.costEstimate?.toCost(), vin, code)

        private fun WrappedApi.WrappedFix.CostEstimate.toCost(): Identifix.Cost =
            Identifix.Cost(low, high)

        interface WrappedApi {
            @GET("confirmed_fixes")
            fun getIdentifixes(
                @Query("vin") vin: String,
                @Query("code") code: String
            ): Single<ApiResponse.Normal<List<WrappedFix>>>

            @JsonClass(generateAdapter = true)
            data class WrappedFix(
                @Json(name = "rank") val rank: Int,
                @Json(name = "name") val name: String,
                @Json(name = "cost_estimate") val costEstimate: CostEstimate?
            ) {
                @JsonClass(generateAdapter = true)
                data class CostEstimate(
                    @Json(name = "cost_low") val low: Money,
                    @Json(name = "cost_high") val high: Money
                )
            }
        }
    }
}
