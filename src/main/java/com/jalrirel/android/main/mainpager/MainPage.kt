package com.jalrirel.android.main.mainpager

import com.jalrirel.android.main.MainActivity

/**
 * Pages of the main pager, each carrying the name used for engagement tracking.
 */
enum class MainPage(val engagementName: String) {
    CONDITION("Condition"),

    MAINTENANCE("Timeline"),

    TOOLBOX("Toolbox"),

    PREMIUM_HOME("premium home page"),

    LOGBOOK("Logbook"),

    FACTS("Facts"),
    ;

    fun toNavigateMessage(): MainActivity.MainPagerNavigateMessage =
        MainActivity.MainPagerNavigateMessage(this)

    /**
     * String conversion returns the engagement name, so a page logged or interpolated reads
     * "Timeline" rather than MAINTENANCE.
     */
    override fun toString(): String {
        return engagementName
    }
}
