/*
 * Selects the card variant; only MAINTENANCE_PAGE adds the footer row.
 */
package com.jalrirel.android.timelinepage

enum class NextServiceIntervalCardMode {
    MAINTENANCE_PAGE,
    BUYERS_GUIDE,
}
