/*
 * Passes a ScanPrepResponse between screens as JSON text stored under one map key, and adds small
 * sensor conversions and analytics calls for the scan-prep flow. toResultIntent serializes the
 * response into an Intent's primitive args through putScanPrepResponse. The receiving side calls
 * requireScanPrepResponse, which reads the ActivityResult's args and decodes them with
 * getScanPrepResponse. Both directions use SCAN_PREP_RESPONSE_KEY, and the JSON only round-trips
 * when the Moshi instances on each side can handle ScanPrepResponse.
 */
@file:JvmName("ExtensionsKt")

package com.jalrirel.android.scanprep.internal

import android.content.Intent

import androidx.activity.result.ActivityResult

import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.extensions.getArgs
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.scanprep.ScanPrepResponse
import com.jalrirel.android.sensor.SearchSensorResult
import com.jalrirel.android.serialization.deserialize
import com.jalrirel.android.serialization.serialize
import com.squareup.moshi.Moshi

import java.time.Instant

internal const val SCAN_PREP_RESPONSE_KEY = "SCAN_PREP_RESULT_KEY"

internal fun Map<String, Any?>.getScanPrepResponse(moshi: Moshi): ScanPrepResponse? {
    // A missing key and a value that is not a String both give null here rather than a cast error.
    val scanPrepJson = this[SCAN_PREP_RESPONSE_KEY] as? String

    return scanPrepJson?.let { moshi.deserialize(it, ScanPrepResponse::class.java) }
}

internal fun PrimitiveArgsBuilder.putScanPrepResponse(
    response: ScanPrepResponse,
    moshi: Moshi
): PrimitiveArgsBuilder = put(SCAN_PREP_RESPONSE_KEY, moshi.serialize(response, ScanPrepResponse::class.java))

/**
 * discoveredAt records when this conversion runs.
 */
internal fun SearchSensorResult.toLocalSensor(name: String) = LocalSensor(
    name = name,
    macAddress = this.address,
    discoveredAt = Instant.now(),
    sensorType = this.sensorType
)

/**
 * Throws IllegalStateException when no response can be read from the result's args.
 */
internal fun ActivityResult.requireScanPrepResponse(moshi: Moshi): ScanPrepResponse {
    return checkNotNull(getArgs().getScanPrepResponse(moshi))
}

internal fun ScanPrepResponse.toResultIntent(moshi: Moshi): Intent {
    return Intent().addPrimitiveArgs {
        putScanPrepResponse(this@toResultIntent, moshi)
    }
}

// Keeps only the last five characters of the address.
internal fun String.truncatedMacAddress() = takeLast(5)

/**
 * These send fixed page names to trackViewedPage, so renaming a string changes what analytics
 * records.
 */
internal fun Mixpanel.trackInstallInVehiclePage() = trackViewedPage("Add Sensor - Install In Vehicle")

internal fun Mixpanel.trackSensorRequiredPage() = trackViewedPage("sensor required")

internal fun Mixpanel.trackWhatYouNeedFragmentSeen() = trackViewedPage("setup tips")

/**
 * Logged as a custom event with empty args rather than as a page view.
 */
internal fun Mixpanel.trackUserHasNoSensors() = trackEvent("setup does not have sensor", emptyPrimitiveArgs())
