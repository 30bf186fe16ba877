/*
 * Keeps in-memory results of shop searches by exact coordinate pair and of appointment slots by
 * shop and vehicle. Callers record results with the report methods and read them back with the
 * matching getters, which return null on a miss. Entries are never evicted, and a repeat report
 * replaces the earlier list.
 */
package com.jalrirel.android.repairpalscheduling.internal

import com.jalrirel.android.repairpalscheduling.Shop
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

internal class SchedulingCache {
    private val shopsLocationMap = mutableMapOf<_ShopLocationKey, List<Shop>>()

    private val slotsMap = mutableMapOf<_ShopSlotsKey, List<ZonedDateTime>>()

    @JsonClass(generateAdapter = true)
    internal data class _ShopLocationKey(val lat: Double, val long: Double)

    @JsonClass(generateAdapter = true)
    internal data class _ShopSlotsKey(val shopId: Int, val vehicleId: Int)

    fun getCachedShopsForLocation(lat: Double, long: Double): List<Shop>? = shopsLocationMap[_ShopLocationKey(
        lat = lat,
        long = long,
    )]

    fun getCachedSlots(shopId: Int, vehicleId: Int): List<ZonedDateTime>? = slotsMap[_ShopSlotsKey(
        shopId = shopId,
        vehicleId = vehicleId,
    )]

    fun reportAppointmentSlots(shopId: Int, vehicleId: Int, slots: List<ZonedDateTime>) {
        slotsMap[_ShopSlotsKey(
            shopId = shopId,
            vehicleId = vehicleId,
        )] = slots
    }

    fun reportShopsLoaded(lat: Double, long: Double, shops: List<Shop>) {
        shopsLocationMap[_ShopLocationKey(
            lat = lat,
            long = long,
        )] = shops
    }
}
