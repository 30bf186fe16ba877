/*
 * Records analytics events for the find-a-mechanic feature: each public method sends one named
 * engagement event through the inherited trackEngagementEvent. Four events carry the EntryFlow
 * that led the user there. The search event also sends the search location and result count. The
 * page-view event sends only a fixed page name.
 */
package com.jalrirel.android.findmechanic

import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.framework.controller.toArguments
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents
import org.json.JSONObject

class FindMechanicEngagement(override val endpoint: TrackingEndpoint) : TracksEvents {
  /**
   * Each constant carries the string sent in tracking, and events use engagementName rather than
   * the constant name, so DTC_LIST reports as dtc_report.
   */
  enum class EntryFlow(val engagementName: String) {
    DTC_LIST("dtc_report"),
    DTC_REPORT("dtc_details"),
    CONDITION("condition"),
    SIDE_MENU("side_menu"),
    TIMELINE("timeline"),
    DEEP_LINK("deep_link"),
    FLOWCHART("no_dtc_decision_tree"),
    DIAGNOSTIC_POPUP("confirmed_fix_popup"),
    DIAGNOSTIC_DETAILS("confirmed_fix_details"),
    CONFIRMED_FIX_EMPTY("no_confirmed_fixes"),
    ACTION_ITEM("action_item"),
    REPAIR_COST_CALCULATOR("repair_cost_calculator");

    override fun toString() = engagementName
  }

  fun viewedFindMechanic() {
    trackEngagementEvent("viewed page", ArgumentsBuilder().apply {
      put("page name", "Find a Mechanic")
    }.build())
  }

  fun searchedForRepairShop(
    locationLatitude: Double,
    locationLongitude: Double,
    numberOfResults: Int,
    entryFlow: EntryFlow
  ) {
    trackEngagementEvent("searched for repair shop", JSONObject().apply {
      put("location latitude", locationLatitude)
      put("location longitude", locationLongitude)
      put("number of results", numberOfResults)
      // The enum object itself is put into the JSONObject, and its toString supplies the
      // engagement name wherever the object is turned into text.
      put("flow", entryFlow)
    }.toArguments())
  }

  fun sawRepairPalPage(flow: EntryFlow) {
    trackEngagementEvent("saw repair pal page", JSONObject().run {
      put("flow", flow)
      toArguments()
    })
  }

  fun calledRepairShop(flow: EntryFlow) {
    trackEngagementEvent("called repair pal shop", JSONObject().run {
      put("flow", flow)
      toArguments()
    })
  }

  fun scheduledRepairPal(flow: EntryFlow) {
    trackEngagementEvent("scheduled repair pal", JSONObject().run {
      put("flow", flow)
      toArguments()
    })
  }
}
