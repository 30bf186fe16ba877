/*
 * Lists the hardware kinds of sensor and maps each one to its GraphQL Hardware value.
 */
package com.jalrirel.android.models

import com.jalrirel.android.graphqlapi.internal.type.Hardware

enum class SensorType {
    FIXD_1,
    AP_1,
    CELLULAR_1,
    ;

    fun toGraphQl(): Hardware = when (this) {
        FIXD_1 -> Hardware.fixd_1
        AP_1 -> Hardware.ap_1
        CELLULAR_1 -> Hardware.cell_1
    }

}
