package com.jalrirel.android.mainactivity.misseddtc

/**
 * Where the missed-DTC page was opened from.
 */
enum class MissedDtcEntryPoint { SCAN_PAGE, NO_DTC_HUB }
