/*
 * Maps a GraphQL Hardware value back to SensorType; UNKNOWN__ has no match and gives null.
 */
package com.jalrirel.android.models

import com.jalrirel.android.graphqlapi.internal.type.Hardware

fun Hardware.toInternal(): SensorType? = when (this) {
    Hardware.fixd_1 -> SensorType.FIXD_1
    Hardware.ap_1 -> SensorType.AP_1
    Hardware.cell_1 -> SensorType.CELLULAR_1
    Hardware.UNKNOWN__ -> null
}
