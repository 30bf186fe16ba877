/*
 * Converts java.time.Period to and from a JSON object that holds years, months and days as
 * separate integers. Because both methods use String, Moshi carries that object as an escaped JSON
 * string value.
 */
package com.jalrirel.android.serialization

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.json.JSONObject
import java.time.Period

@Suppress("unused")
class PeriodAdapter {
    companion object {
        private const val DAYS_KEY = "DAYS_KEY"
        private const val MONTHS_KEY = "MONTHS_KEY"
        private const val YEARS_KEY = "YEARS_KEY"
    }

    @FromJson
    fun fromJson(periodJson: String): Period {
        // getInt throws JSONException when a key is missing or not numeric. For example, days 3,
        // months 2 and years 1 give Period.of(1, 2, 3).
        val periodJsonObj = JSONObject(periodJson)
        val days = periodJsonObj.getInt(DAYS_KEY)
        val months = periodJsonObj.getInt(MONTHS_KEY)
        val years = periodJsonObj.getInt(YEARS_KEY)
        return Period.of(years, months, days)
    }

    @ToJson
    fun toJson(period: Period): String {
        val days = period.days
        val months = period.months
        val years = period.years
        return JSONObject().also {
            it.put(DAYS_KEY, days)
            it.put(MONTHS_KEY, months)
            it.put(YEARS_KEY, years)
        }.toString()
    }
}
