package com.jalrirel.android.vindetails.models

import de.b_2

/**
 * There are two vehicle data standards, with model classes in the legacy and aaia packages.
 */
enum class Standard {
    @b_2(name = "legacy")
    LEGACY,

    @b_2(name = "aaia")
    AAIA
}
