package com.jalrirel.android.device

import com.jalrirel.android.deviceapi.Device
import org.kodein.di.DirectDIAware
import org.kodein.di.instance

/**
 * This installation as the app's backend knows it.
 */
interface DeviceClient {
    /**
     * Built from the current stored data on every read.
     */
    val device: Device

    /**
     * Stores the new push token and sends the device to the server; returns the device.
     */
    suspend fun onNotificationTokenUpdated(token: String): Device

    /**
     * Sends the current device to the server; true when the server took it.
     */
    suspend fun refreshDeviceOnServer(): Boolean
}

/**
 * The current device, from the bound [DeviceClient].
 */
val DirectDIAware.device: Device
    get() = directDI.instance<DeviceClient>().device
