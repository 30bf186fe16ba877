/*
 * Sends Mixpanel analytics events for the live data screen. Each extension calls trackEvent with a
 * fixed event name and either empty arguments or a JSONObject of fields converted through
 * toPrimitiveArgs. Only the add-gauge and loaded events carry properties.
 */
package com.jalrirel.android.livedata.internal

import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.arguments.toPrimitiveArgs
import com.jalrirel.android.mixpanel.Mixpanel
import org.json.JSONObject

internal fun Mixpanel.liveDataViewed() {
    trackEvent("ld viewed", emptyPrimitiveArgs())
}

internal fun Mixpanel.liveDataAddGauge(dataType: String, unit: String, format: String) {
    trackEvent(
        "ld added gauge",
        JSONObject().put("data type", dataType).put("unit", unit).put("format", format)
            .toPrimitiveArgs()
    )
}

internal fun Mixpanel.liveDataStartAddGauge() {
    trackEvent("ld start add gauge", emptyPrimitiveArgs())
}

internal fun Mixpanel.liveDataLoaded(gaugeCount: Int) {
    trackEvent("ld loaded", JSONObject().put("gauge count", gaugeCount).toPrimitiveArgs())
}
