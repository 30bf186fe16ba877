/*
 * Models a logbook entry whose id serves as its ApiPagable key. It carries a type string and an
 * optional nested Log and Problem.
 */
package com.jalrirel.android.main.logbook.models

import com.jalrirel.android.api.models.ApiPagable
import com.jalrirel.android.pullevent.models.Problem
import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

import org.threeten.bp.Instant

@JsonClass(generateAdapter = true)
data class LogbookItem(
    @Json(name = "id")
    override val id: String,
    @Json(name = "vehicle_vin")
    val vehicleVin: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "occurred_at")
    val occurredAt: Instant,
    @Json(name = "log")
    val log: Log?,
    @Json(name = "problem")
    val problem: Problem?,
) : ApiPagable<String> {

    /**
     * Lists known values of the type string. The type field itself is a plain String, so a value
     * outside this list still parses.
     */
    enum class Type(val value: String) {
        CODES_CLEARED("codes_cleared"),
        LOG("log"),
        NO_PROBLEM("no_problem"),
        PROBLEM("problem"),
    }
}
