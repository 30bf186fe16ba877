/*
 * Converts a java.time.Period to and from JSON object text that holds separate day, month and year
 * integers, for use as Moshi adapter methods. toJson writes the three fields under fixed keys, and
 * fromJson reads the same keys back. A Period written here therefore round-trips with the same
 * field values.
 */
package com.jalrirel.android.serialization.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.Period
import org.json.JSONObject

class PeriodAdapter {

    @FromJson
    fun fromJson(periodJson: String): Period {
        val jsonObject = JSONObject(periodJson)
        val days: Int = jsonObject.getInt(DAYS_KEY)
        val months: Int = jsonObject.getInt(MONTHS_KEY)
        val years: Int = jsonObject.getInt(YEARS_KEY)
        // Period.of keeps the fields as given and does not normalize them, so 1 year and 14 months
        // stays P1Y14M.
        return Period.of(years, months, days)
    }

    @ToJson
    fun toJson(period: Period): String {
        val days: Int = period.days
        val months: Int = period.months
        val years: Int = period.years
        val jsonObject = JSONObject()
        jsonObject.put(DAYS_KEY, days)
        jsonObject.put(MONTHS_KEY, months)
        jsonObject.put(YEARS_KEY, years)
        // Moshi writes this returned String as a JSON string value, so the object text appears
        // escaped inside the outer document.
        return jsonObject.toString()
    }

    companion object {
        private const val DAYS_KEY = "DAYS_KEY"
        private const val MONTHS_KEY = "MONTHS_KEY"
        private const val YEARS_KEY = "YEARS_KEY"
    }
}
