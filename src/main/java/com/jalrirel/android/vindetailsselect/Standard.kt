package com.jalrirel.android.vindetailsselect

import ld.g_2

/**
 * The annotated names match the tags registered in VinDetails.Adapter; keep the two in step.
 */
internal enum class Standard {
    @g_2(name = "legacy")
    LEGACY,

    @g_2(name = "aaia")
    AAIA,
}
