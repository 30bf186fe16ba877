package com.jalrirel.android.bluetoothdisabled

/**
 * Warns that Bluetooth is off, when background scanning finds it so. AndroidBluetoothWarningLaunchHelper
 * implements it.
 */
interface BluetoothWarningLaunchHelper {
    fun attemptLaunch()
}
