package com.jalrirel.android.main.logbook.models

import com.jalrirel.android.api.models.ApiPagable
import com.jalrirel.android.pullevent.models.Problem
import com.squareup.moshi.JsonClass

import jsonname.JsonName

import org.threeten.bp.Instant

/**
 * id is a String to match ApiPagable<String>.
 */
@JsonClass(generateAdapter = true)
data class LogbookItem(
    @JsonName(name = "id")
    override val id: String,
    @JsonName(name = "vehicle_vin")
    val vehicleVin: String,
    @JsonName(name = "type")
    val type: String,
    @JsonName(name = "occurred_at")
    val occurredAt: Instant,
    @JsonName(name = "log")
    val log: Log?,
    @JsonName(name = "problem")
    val problem: Problem?,
) : ApiPagable<String> {

    /**
     * These values match the raw type strings. The type field stays a plain String, so types
     * outside this list still parse.
     */
    enum class Type(val value: String) {
        CODES_CLEARED("codes_cleared"),
        LOG("log"),
        NO_PROBLEM("no_problem"),
        PROBLEM("problem"),
    }
}
