/*
 * Sends analytics events about clearing codes through trackEvent, each with a fixed event name and
 * properties keyed by readable strings.
 */
package com.jalrirel.android.mainactivity.postscan.clearedcodes

import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent

fun Mixpanel.codesClearedEngineStatus(wasRunning: Boolean) {
    trackEvent("codes cleared engine status") {
        put("was running", wasRunning)
    }
}

fun Mixpanel.codesClearedFailType(lightType: String) {
    trackEvent("codes cleared failed light type") {
        put("light type", lightType)
    }
}

fun Mixpanel.codesClearedResult(success: Boolean, alternateClearCodes: Boolean) {
    trackEvent("codes cleared result") {
        put("success", success)
        put("mode", alternateClearCodes.modeString())
    }
}

fun Mixpanel.trackPageView(alternateClearCodes: Boolean) {
    trackEvent("saw codes cleared") {
        put("mode", alternateClearCodes.modeString())
    }
}

/**
 * Turns the alternateClearCodes flag into the mode property, so true is recorded as alternate and
 * false as basic.
 */
private fun Boolean.modeString() = if (this) "alternate" else "basic"
