/*
 * Declares the warranty entry point and its engagement flows, where each flow carries a string
 * name that is passed on.
 */
package com.jalrirel.android.warrantydefault

import androidx.appcompat.app.AppCompatActivity

interface WarrantyUI {
    suspend fun start(activity: AppCompatActivity, flow: Flow)

    enum class Flow(val engagementName: String) {
        NO_DTC("noDTC"),
        ACTION_ITEM("actionItem"),
        CAR_TALK("carTalk"),
        ISSUE_FORECAST("issueForecast"),
        VEHICLE_VALUE("vehicleValue"),
        SCAN_PAGE("scanPage");

        // This returns the engagement name, so NO_DTC prints as noDTC.
        override fun toString() = engagementName
    }
}
