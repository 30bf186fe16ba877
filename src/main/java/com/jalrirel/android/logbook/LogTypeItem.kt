/*
 * Builds the fixed set of log categories, pairing each stable English key with its label read from
 * the app's string resources for the given Context.
 */
package com.jalrirel.android.logbook

import android.content.Context
import com.jalrirel.android.R

data class LogTypeItem(
    val englishName: String,
    val localizedName: String
) {
    companion object {
        fun getAll(context: Context): Map<String, LogTypeItem> {
            // The map is keyed by englishName, so lookups work the same in any locale; associateBy
            // keeps array order and would let a later duplicate key replace an earlier entry.
            return arrayOf(
                LogTypeItem("Maintenance & Repair", context.getString(R.string.log_type_maintenance_repair)),
                LogTypeItem("Gas", context.getString(R.string.log_type_gas)),
                LogTypeItem("Car Wash", context.getString(R.string.log_type_car_wash)),
                LogTypeItem("Fines", context.getString(R.string.log_type_fines)),
                LogTypeItem("Parking", context.getString(R.string.log_type_parking)),
                LogTypeItem("Registration", context.getString(R.string.log_type_registration)),
                LogTypeItem("Tolls", context.getString(R.string.log_type_tolls)),
                LogTypeItem("Other", context.getString(R.string.log_type_other))
            ).associateBy { it.englishName }
        }
    }
}
