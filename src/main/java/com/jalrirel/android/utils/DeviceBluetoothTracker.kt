/*
 * Sends a Mixpanel event on each application start when the device lacks classic Bluetooth or
 * Bluetooth Low Energy, as reported by package manager system features. Each start builds a fresh
 * TrackingService. It sends nothing for a device with both features. Otherwise it records both
 * feature flags plus board, brand, product, device and API level. Stopping the app does nothing.
 */
package com.jalrirel.android.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import com.jalrirel.android.ApplicationLifecycleBound
import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.mixpanel.Mixpanel

class DeviceBluetoothTracker(
    private val applicationContext: Context,
    private val mixpanel: Mixpanel,
) : ApplicationLifecycleBound {

    override fun onApplicationStarted() {
        getTrackingService().trackBluetooth(applicationContext)
    }

    override fun onApplicationStopped() {
        // nothing to do here
    }

    private fun getTrackingService(): TrackingService = TrackingService(mixpanel)

    class TrackingService(private val mixpanel: Mixpanel) {

        fun trackBluetooth(context: Context) {
            // True when either feature is missing, so a device with classic Bluetooth but no LE is
            // still reported.
            if (doesNotFullySupportBluetooth(context)) {
                mixpanel.trackEvent(
                    "bluetooth unsupported",
                    buildPrimitiveArgs {
                        // Both features are queried again here rather than reused from the check,
                        // so the flags show which one was missing.
                        put("classic_supported", getSupportsBluetoothClassic(context))
                        put("ble_supported", getSupportsBle(context))
                        put("device_board", Build.BOARD)
                        put("device_brand", Build.BRAND)
                        put("device_product", Build.PRODUCT)
                        put("api_version", Build.VERSION.SDK_INT)
                        put("device", Build.DEVICE)
                    },
                )
            }
        }

        private fun doesNotFullySupportBluetooth(context: Context): Boolean =
            !(getSupportsBluetoothClassic(context) && getSupportsBle(context))

        private fun getSupportsBluetoothClassic(context: Context): Boolean =
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)

        private fun getSupportsBle(context: Context): Boolean =
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
    }
}
