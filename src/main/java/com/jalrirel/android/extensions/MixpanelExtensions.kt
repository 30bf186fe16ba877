/*
 * Names the analytics events and properties the app sends to Mixpanel. Each function builds one
 * event through trackEvent and fills its property map with put. Optional values are left out
 * instead of being sent as null. Premium status is written both as a super property and as a
 * people property.
 */
package com.jalrirel.android.extensions

import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.extensions.VINLookupMode.Companion.trackingName
import com.jalrirel.android.extensions.VINScannerResult.Companion.trackingName
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.PeopleProp
import com.jalrirel.android.mixpanel.SuperProp
import com.jalrirel.android.mixpanel.trackEvent

/**
 * Every screen reports itself as a "viewed page" event named by "page name".
 */
fun Mixpanel.trackViewedPage(screenName: String) = trackEvent("viewed page") { put("page name", screenName) }

/**
 * The caller picks the event name, and only the rating is attached to it.
 */
fun Mixpanel.trackRating(eventName: String, rating: Int) = trackEvent(eventName) { put("rating", rating) }

fun Mixpanel.flagUserAsPremium() = setPremium(true)

fun Mixpanel.flagUserAsNotPremium() = setPremium(false)

/**
 * Sets the flag in both places so that later events and the user's profile agree.
 */
private fun Mixpanel.setPremium(isPremium: Boolean) {
    updateSuperProp(SuperProp.IS_PREMIUM, isPremium)
    updatePeopleProp(PeopleProp.IS_PREMIUM, isPremium)
}

/**
 * [method] tells how the sign-in began, e.g. "auto" for a stored session or "otp".
 */
fun Mixpanel.loginStarted(method: String) = trackEvent("login started") { put("method", method) }

/**
 * The make and model keys are left out entirely when they are null.
 */
fun Mixpanel.addedAVehicle(vin: String, make: String?, model: String?, year: Int?) = trackEvent("added a vehicle") {
    put("vin", vin)
    make?.let { put("make", it) }
    model?.let { put("model", it) }
    optionallyPut("year", year)
}

/**
 * An event with no properties, because the empty block adds nothing.
 */
fun Mixpanel.selectedVehicle() = trackEvent("selected vehicle") {}

fun Mixpanel.selectedVehicleDetails(attribute: String) = trackEvent("selected vehicle details") { put("attribute", attribute) }

fun Mixpanel.viewedVehicleCreation(lookupMode: VINLookupMode) =
    trackEvent("viewed vehicle creation") { put("lookup mode", lookupMode.trackingName()) }

fun Mixpanel.viewedVINScanner(lookupMode: VINLookupMode) =
    trackEvent("viewed vin scanner") { put("lookup mode", lookupMode.trackingName()) }

/**
 * Delegates to trackVinScanResult, so the "result" key is written the same way by every caller
 * that tracks a scan result.
 */
fun Mixpanel.vinScannerResult(result: VINScannerResult) = trackEvent("vin scanner result") { trackVinScanResult(result, this) }

fun trackVinScanResult(result: VINScannerResult, args: PrimitiveArgsBuilder) = args.put("result", result.trackingName())

/**
 * [result] is the tracking name of the VIN read from the sensor during a scan.
 */
fun Mixpanel.scanVINResult(result: String) = trackEvent("scan vin result") { put("result", result) }

/**
 * Both VIN error events carry the same two keys; only the event name tells a local check apart
 * from a server rejection.
 */
fun Mixpanel.vinLocallyInvalid(reason: String, vin: String) = trackEvent("vin locally invalid") {
    put("reason", reason)
    put("vin", vin)
}

fun Mixpanel.vinServerError(reason: String, vin: String) = trackEvent("vin server error") {
    put("reason", reason)
    put("vin", vin)
}

/**
 * Which vehicle details the server decoded from [vin]; a generic vehicle decodes none.
 */
fun Mixpanel.vinDecoded(
    vin: String,
    hasYear: Boolean,
    hasMake: Boolean,
    hasModel: Boolean,
    hasSubmodel: Boolean,
    hasEngine: Boolean,
    isGeneric: Boolean,
    customName: String?,
) = trackEvent("vin decoded") {
    put("vin", vin)
    put("has year", hasYear)
    put("has make", hasMake)
    put("has model", hasModel)
    put("has submodel", hasSubmodel)
    put("has engine", hasEngine)
    put("is generic", isGeneric)
    // Only whether a custom name exists is sent, never the name itself.
    put("has custom name", customName != null)
}

/**
 * Takes the Mixpanel as a parameter instead of a receiver; details is left out when null.
 */
fun trackUpselleryActivationResult(mixpanel: Mixpanel, result: String, oldUso: String, newUso: String, details: String?) =
    mixpanel.trackEvent("upsellery activation result") {
        put("result", result)
        put("old uso", oldUso)
        put("new uso", newUso)
        details?.let { put("details", it) }
    }
