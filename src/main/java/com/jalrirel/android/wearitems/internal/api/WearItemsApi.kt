/*
 * Declares the Retrofit endpoints for a vehicle's wear items, each returning an RxJava Single of
 * the server's response wrapper. Battery health is fetched as one combined object. Oil, tire-tread
 * and wiper records are fetched as unpaged lists filtered by VIN. Writes send POST bodies built
 * from the request classes, and only wipers have a delete endpoint. BatteryHealth, declared here,
 * holds the two keys of the combined battery object.
 */
package com.jalrirel.android.wearitems.internal.api

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.wearitems.apirequest.BatteryReplacementRequest
import com.jalrirel.android.wearitems.apirequest.CreateTireTreadWearRequest
import com.jalrirel.android.wearitems.apirequest.OilReplacementRequest
import com.jalrirel.android.wearitems.apirequest.RestingVoltageRequest
import com.jalrirel.android.wearitems.apirequest.WiperReplacementRequest
import com.jalrirel.android.wearitems.models.BatteryReplacement
import com.jalrirel.android.wearitems.models.OilReplacement
import com.jalrirel.android.wearitems.models.RestingVoltage
import com.jalrirel.android.wearitems.models.TireTread
import com.jalrirel.android.wearitems.models.WiperReplacement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** A vehicle's battery: its last replacement and its last resting voltage, each null if never reported. */
@JsonClass(generateAdapter = true)
data class BatteryHealth(
    @Json(name = "replacement") val replacement: BatteryReplacement?,
    @Json(name = "resting_voltage") val restingVoltage: RestingVoltage?,
)

/**
 * The battery read takes the VIN in the path, and its two writes go to separate collections, one
 * for each record kind.
 */
interface BatteryApi {
    @GET("vehicles/{vin}/battery_health")
    fun getBatteryHealth(@Path("vin") vin: String): Single<ApiResponse.Normal<BatteryHealth>>

    @POST("battery_replacements")
    fun updateBatteryReplacement(@Body request: BatteryReplacementRequest): Single<ApiResponse.Normal<BatteryReplacement>>

    @POST("battery_resting_voltages")
    fun updateBatteryRestingVoltage(@Body request: RestingVoltageRequest): Single<ApiResponse.Normal<RestingVoltage>>
}

/**
 * Here the VIN is a query filter, not a path segment as in the battery read.
 */
interface OilApi {
    /** The latest oil replacement first. */
    @GET("oil_replacements?order[reported_at]=desc")
    fun getOilReplacements(@Query("vehicle_vin") vin: String): Single<ApiResponse.Unpaged<OilReplacement>>

    @POST("oil_replacements")
    fun createOilReplacement(@Body request: OilReplacementRequest): Single<ApiResponse.Normal<OilReplacement>>
}

interface TireApi {
    /**
     * No order is requested here, unlike the oil query, so the list comes in the server's default
     * order.
     */
    @GET("tire_tread_wears")
    fun getTireTreads(@Query("vehicle_vin") vin: String): Single<ApiResponse.Unpaged<TireTread>>

    @POST("tire_tread_wears")
    fun createTireTread(@Body request: CreateTireTreadWearRequest): Single<ApiResponse.Normal<TireTread>>
}

interface WiperApi {
    @GET("wiper_replacements")
    fun getWiperReplacements(@Query("vehicle_vin") vin: String): Single<ApiResponse.Unpaged<WiperReplacement>>

    @POST("wiper_replacements")
    fun createWiperReplacement(@Body request: WiperReplacementRequest): Single<ApiResponse.Normal<WiperReplacement>>

    /**
     * Deleting needs the record id in the path and the VIN as a query parameter, and the response
     * is typed as a wiper record.
     */
    @DELETE("wiper_replacements/{id}")
    fun deleteWiperReplacement(@Path("id") id: String, @Query("vehicle_vin") vin: String): Single<ApiResponse.Normal<WiperReplacement>>
}
