package com.jalrirel.android.findmechanic

/** Where the find-a-mechanic flow was entered from; [toString] gives the engagement name. */
enum class EntryFlow(val engagementName: String) {

    DTC_REPORT("dtc_details"),

    CONDITION("condition"),

    TIMELINE("timeline"),

    DEEP_LINK("deep_link"),

    FLOWCHART("no_dtc_decision_tree"),

    FIXD_INSPECT("fixd_inspect"),

    ODOMETER_FRAUD("odometer_fraud");

    /**
     * Interpolating an entry yields its engagement name, so FLOWCHART reads as
     * no_dtc_decision_tree.
     */
    override fun toString() = engagementName
}
