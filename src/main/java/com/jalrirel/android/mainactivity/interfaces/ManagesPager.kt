/*
 * Lists the pages a pager can scroll to, each tagged with an engagement name.
 */
package com.jalrirel.android.mainactivity.interfaces

interface ManagesPager {
    enum class MainPage(val engagementName: String) {
        CONDITION("Condition"),
        MAINTENANCE("Timeline"),
        TOOLBOX("Toolbox"),
        PREMIUM_HOME("premium home page"),
        LOGBOOK("Logbook"),
        FACTS("Facts");

        /**
         * Printing a page yields its engagement name, so MAINTENANCE prints as Timeline.
         */
        override fun toString(): String {
            return engagementName
        }
    }

    fun scrollToPage(page: MainPage)
}
