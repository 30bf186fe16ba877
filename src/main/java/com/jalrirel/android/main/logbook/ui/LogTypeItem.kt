/*
 * Defines the fixed set of log types, each pairing an English name with the matching localized
 * string read from the context's resources.
 */
package com.jalrirel.android.main.logbook.ui

import android.content.Context
import com.jalrirel.two.R

data class LogTypeItem(
        val englishName: String,
        val localizedName: String
) {
    companion object {
        /**
         * Reads the strings again on every call and returns a map keyed by englishName. toMap
         * keeps the list order, and for a repeated key the later entry wins. All eight names here
         * are distinct, so the map has eight entries.
         */
        fun getAll(context: Context): Map<String, LogTypeItem> {
            return listOf(
                    LogTypeItem(
                            "Maintenance & Repair",
                            context.getString(R.string.log_type_maintenance_repair)
                    ),
                    LogTypeItem(
                            "Gas",
                            context.getString(R.string.log_type_gas)
                    ),
                    LogTypeItem(
                            "Car Wash",
                            context.getString(R.string.log_type_car_wash)
                    ),
                    LogTypeItem(
                            "Fines",
                            context.getString(R.string.log_type_fines)
                    ),
                    LogTypeItem(
                            "Parking",
                            context.getString(R.string.log_type_parking)
                    ),
                    LogTypeItem(
                            "Registration",
                            context.getString(R.string.log_type_registration)
                    ),
                    LogTypeItem(
                            "Tolls",
                            context.getString(R.string.log_type_tolls)
                    ),
                    LogTypeItem(
                            "Other",
                            context.getString(R.string.log_type_other)
                    )
            )
                    .map { it.englishName to it }
                    .toMap()
        }
    }
}
