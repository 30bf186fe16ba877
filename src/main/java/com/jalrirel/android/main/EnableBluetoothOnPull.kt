/*
 * Handles a pull action by asking the activity to enable Bluetooth.
 */
package com.jalrirel.android.main

internal suspend fun MainActivity.enableBluetoothOnPull() {
    requestEnableBluetooth()
}
