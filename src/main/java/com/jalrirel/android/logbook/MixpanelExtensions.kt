/*
 * Each extension records a Mixpanel page view for one log screen under a fixed page name.
 */
package com.jalrirel.android.logbook

import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mixpanel.Mixpanel

fun Mixpanel.trackViewedCreateLogPage() = trackViewedPage("Create Log")

fun Mixpanel.trackViewedEditLogPage() = trackViewedPage("Edit Log")

/**
 * The logbook screen is reported under the page name "History".
 */
fun Mixpanel.trackViewedLogbook() = trackViewedPage("History")
