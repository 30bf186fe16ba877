/*
 * Builds Mixpanel analytics events for the find-mechanic screens, scheduling steps and shop calls
 * by calling trackEvent with a fixed event name and a block that adds properties. Seven of the
 * events carry the entry flow under "flow"; the load event reports the shop count and an optional
 * closest distance instead.
 */
package com.jalrirel.android.findmechanic.internal

import com.jalrirel.android.findmechanic.EntryFlow
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent

internal fun Mixpanel.calledRepairShop(flow: EntryFlow) = trackEvent("called repair pal shop") {
    put("flow", flow)
}

internal fun Mixpanel.repairPalLoaded(
    count: Int,
    closest: Int?
) = trackEvent("repair pal loaded") {
    put("shop count", count)
    // Closest distance is added only when it is known, so a null leaves the property out rather
    // than sending null.
    closest?.let { put("closest distance", closest) }
}

internal fun Mixpanel.repairPalSawSchedulePage(flow: EntryFlow) =
    trackEvent("repair pal saw schedule page") {
        put("flow", flow)
    }

internal fun Mixpanel.repairPalScheduleFailed(
    flow: EntryFlow,
    type: RepairPalFailureType
) = trackEvent("repair pal schedule failed") {
    put("flow", flow)
    // The failure type is sent as its toString text.
    put("type", type.toString())
}

internal fun Mixpanel.repairPalScheduled(flow: EntryFlow) = trackEvent("repair pal scheduled") {
    put("flow", flow)
}

internal fun Mixpanel.repairPalSelectedDate(flow: EntryFlow) =
    trackEvent("repair pal selected date") {
        put("flow", flow)
    }

internal fun Mixpanel.repairPalStartedSchedule(flow: EntryFlow) =
    trackEvent("repair started schedule") {
        put("flow", flow)
    }

internal fun Mixpanel.sawRepairPalPage(
    flow: EntryFlow
) = trackEvent("saw repair pal page") {
    put("flow", flow)
}
