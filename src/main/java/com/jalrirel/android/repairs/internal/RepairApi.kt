/*
 * Fetches repair data for a vehicle or a pull event from a REST backend through Retrofit and hands
 * it to coroutine callers. Each public method builds the WrappedApi service, issues one GET that
 * yields an RxJava Single, and suspends on it with await, so network or parsing failures surface
 * as exceptions thrown from the call. Available-repair lists are returned in the response shape as
 * received. Estimate bodies are decoded into the nested server classes and then mapped to
 * RepairEstimate, keeping the response status.
 */
package com.jalrirel.android.repairs.internal

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.models.Money
import com.jalrirel.android.repairs.AvailableRepair
import com.jalrirel.android.repairs.RepairEstimate
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class RepairApi(private val retrofit: Retrofit) {
    /**
     * Same endpoint as getCommonAvailableRepairs; the two methods differ only in the
     * common_repairs query value sent, which is false here.
     */
    suspend fun getAllAvailableRepairs(vehicleId: Int) = getWrappedApi()
        .getAvailableRepairs(vehicleId, onlyQueryCommonRepairs = false)
        .await()

    suspend fun getCommonAvailableRepairs(vehicleId: Int) = getWrappedApi()
        .getAvailableRepairs(vehicleId, onlyQueryCommonRepairs = true)
        .await()

    /**
     * repairName is never sent to the server; it is used only when mapping the estimate body,
     * while repairId fills the available_repair_id path segment.
     */
    suspend fun getRepairEstimate(
        vehicleId: Int,
        repairName: String,
        repairId: Int,
        postalCode: String,
    ): ApiResponse.Normal<RepairEstimate> {
        val response = getWrappedApi().getServerRepairEstimate(vehicleId, repairId, postalCode).await()
        return ApiResponse.Normal(response.status, response.data.toRepairEstimate(repairName))
    }

    suspend fun getRepairsForPull(pullEventId: Int, zipCode: String): ApiResponse.Normal<List<RepairEstimate>> {
        val response = getWrappedApi().getRepairs(pullEventId, zipCode).await()
        // Each server repair is mapped on its own, so an empty list from the server gives an empty
        // result that still carries the status.
        return ApiResponse.Normal(response.status, response.data.map(WrappedApi.ServerRepair::toRepairEstimate))
    }

    /**
     * retrofit.create returns a new proxy for the interface on each call, so every request method
     * builds one before it is used.
     */
    private fun getWrappedApi() = retrofit.create(WrappedApi::class.java)

    interface WrappedApi {
        @GET("vehicles/{vehicle_id}/available_repairs")
        fun getAvailableRepairs(
            @Path("vehicle_id") vehicleId: Int,
            @Query("common_repairs") onlyQueryCommonRepairs: Boolean,
        ): Single<ApiResponse.Normal<List<AvailableRepair>>>

        @GET("vehicles/{vehicle_id}/repairs/{available_repair_id}")
        fun getServerRepairEstimate(
            @Path("vehicle_id") vehicleId: Int,
            @Path("available_repair_id") availableRepairId: Int,
            @Query("postal_code") postalCode: String,
        ): Single<ApiResponse.Normal<ServerRepairEstimate>>

        @GET("pull_events/{id}/repairs")
        fun getRepairs(
            @Path("id") pullId: Int,
            @Query("postal_code") zipCode: String,
        ): Single<ApiResponse.Normal<List<ServerRepair>>>

        // All three price ranges must be present, but either bound inside a range may be null.
        @JsonClass(generateAdapter = true)
        data class ServerRepairEstimate(
            @Json(name = "total_price")
            val serverTotalRange: ServerPriceRange,
            @Json(name = "parts_price")
            val serverPartsRange: ServerPriceRange,
            @Json(name = "labor_price")
            val serverLaborRange: ServerPriceRange,
        ) {
            @JsonClass(generateAdapter = true)
            data class ServerPriceRange(
                @Json(name = "low")
                val low: Money?,
                @Json(name = "high")
                val high: Money?,
            )
        }

        // Unlike the estimate ranges, the total bounds here are non-null, while the parts and
        // labor bounds may be absent; the JSON key service fills name.
        @JsonClass(generateAdapter = true)
        data class ServerRepair(
            @Json(name = "service")
            val name: String,
            @Json(name = "associated_issue_ids")
            val associatedIssueIds: List<Int>,
            @Json(name = "total_cost_low")
            val totalCostLow: Money,
            @Json(name = "total_cost_high")
            val totalCostHigh: Money,
            @Json(name = "parts_cost_low")
            val partsCostLow: Money?,
            @Json(name = "parts_cost_high")
            val partsCostHigh: Money?,
            @Json(name = "labor_cost_low")
            val laborCostLow: Money?,
            @Json(name = "labor_cost_high")
            val laborCostHigh: Money?,
            @Json(name = "provider")
            val providerString: String,
        )
    }
}
