/*
 * Helpers for the sensor-resolution UI: matching backend sensors to Bluetooth scan results,
 * picking signal icons and list-item text, and bridging a suspended caller to the dialog's
 * completion callback. The two item-text helpers read the same A/B flag, so when no backend sensor
 * is known and the flag is on, the title becomes a prompt and the shortened address shows on a
 * second line.
 */
package com.jalrirel.android.resolvesensorui.internal

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.result.ActivityResult
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.jalrirel.android.abtest.AppAbTester
import com.jalrirel.android.abtest.CurrentAbTests
import com.jalrirel.android.abtest.isTrue
import com.jalrirel.android.activityresult.CoroutineContractLauncher
import com.jalrirel.android.activityresult.coroutineActivityResultLauncher
import com.jalrirel.android.apisensor.ApiSensor
import com.jalrirel.android.models.AndroidString
import com.jalrirel.android.resolvesensorui.R
import com.jalrirel.android.resolvesensorui.SelectSensorForScanResponse
import com.jalrirel.android.sensor.SearchResult
import com.jalrirel.android.utils.BrowserLauncher

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * A backend sensor and a scan result match only when their MAC address strings are exactly equal.
 */
internal fun ApiSensor.matches(searchResult: SearchResult) =
    macAddress == searchResult.bluetoothDevice.address

@DrawableRes
internal fun getRssiDrawableRes(rssi: Short?) =
    when {
        rssi == null -> R.drawable.signal_lowest
        // Thresholds run from strongest down and the first hit wins, e.g. -50 fails -45 but passes
        // -55 and gets the high icon; below -65 or unknown gets the lowest.
        rssi >= -45 -> R.drawable.signal_highest
        rssi >= -55 -> R.drawable.signal_high
        rssi >= -65 -> R.drawable.signal_low
        else -> R.drawable.signal_lowest
    }

internal fun Fragment.getBluetoothEnableLauncher(): CoroutineContractLauncher<Intent, ActivityResult> =
    coroutineActivityResultLauncher()

internal fun DialogFragment.generateFragmentTag() = hashCode().toString()

/**
 * Keeps the last five characters, e.g. AA:BB:CC:DD:EE:FF gives "EE:FF".
 */
private fun BluetoothDevice.truncatedMacAddress() = address.takeLast(5)

private fun AppAbTester.shouldShowTapToScanCopy(): Boolean {
    return isTrue(CurrentAbTests.showTapToScanCopy.key)
}

internal fun AppAbTester.getAbTestSensorItemTitleText(searchResult: SearchResult, apiSensor: ApiSensor?): AndroidString {
    return apiSensor?.name?.let { AndroidString.rawText(it) }
        ?: if (shouldShowTapToScanCopy()) {
            AndroidString.resourceId(R.string.tap_to_set_up)
        } else {
            AndroidString.rawText(searchResult.bluetoothDevice.address)
        }
}

internal fun AppAbTester.getAbTestSensorItemMacAddressText(searchResult: SearchResult, apiSensor: ApiSensor?): AndroidString? {
    return if (apiSensor == null && shouldShowTapToScanCopy()) {
        AndroidString.rawText(searchResult.bluetoothDevice.truncatedMacAddress())
    } else {
        null
    }
}

internal fun BrowserLauncher.showSensorHelp(context: Context) {
    val uri = Uri.parse("https://help.example/hc/en-us/articles/360056351831-Unable-To-Find-Sensor-Android")
    launch(context, uri)
}

/**
 * A continuation may be resumed only once, so onDialogComplete must fire at most once per
 * suspension.
 */
internal fun Continuation<SelectSensorForScanResponse?>.toDialogCallback(): ResolveSensorDialogFragmentShim.DialogParentCallback {
    return object : ResolveSensorDialogFragmentShim.DialogParentCallback {

        override fun onDialogComplete(response: SelectSensorForScanResponse?) {
            resume(response)
        }
    }
}
