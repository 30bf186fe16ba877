package com.jalrirel.android.vindetailsapi

import qb.o_2

/**
 * AAIA is the only value. Its label "aaia" matches the one VinDetails.Adapter maps to the AAIA
 * subtype.
 */
enum class Standard {
    @o_2(name = "aaia") AAIA
}
