/*
 * Lists the account progress steps. Each step carries a title and a subtext string resource, a
 * Category and an engagement name. Three steps are ACTIVE (sensor, scan, live data), and the other
 * three are FUTURE.
 */
package com.jalrirel.android.accountprogress

import com.jalrirel.two.R

enum class ProgressItem(
        val titleRes: Int,
        val subtextRes: Int,
        val category: Category,
        val engagementName: String
    ) {
    ADD_FIXD_SENSOR(
        R.string.progress_item_title_sensor,
        R.string.progress_item_subtext_sensor,
        Category.ACTIVE,
        engagementName = "add sensor"
    ),
    ENTER_MILEAGE(
        R.string.progress_item_title_mileage,
        R.string.progress_item_subtext_mileage,
        Category.FUTURE,
        engagementName = "enter mileage"
    ),
    ADD_WEAR_ITEMS(
        R.string.progress_item_title_wear_items,
        R.string.progress_item_subtext_wear_items,
        Category.FUTURE,
        engagementName = "add wear items"
    ),
    SCAN_VEHICLE(
        R.string.progress_item_title_scan_vehicle,
        R.string.progress_item_subtext_scan_vehicle,
        Category.ACTIVE,
        engagementName = "scan vehicle"
    ),
    GO_TO_CAR_TALK(
        R.string.progress_item_title_car_talk,
        R.string.progress_item_subtext_car_talk,
        Category.FUTURE,
        engagementName = "car talk"
    ),
    GO_TO_LIVE_DATA(
        R.string.progress_item_title_live_data,
        R.string.progress_item_subtext_live_data,
        Category.ACTIVE,
        engagementName = "live data"
    );


    /**
     * toString yields the engagement name, so ADD_FIXD_SENSOR prints as "add sensor"; use name to
     * get the constant's identifier.
     */
    override fun toString(): String { return engagementName }

    /**
     * There are only two groupings, and the enum adds no ordering or behaviour beyond these
     * values.
     */
    enum class Category {
        ACTIVE,
        FUTURE
    }
}
