/*
 * Builds a Device from static device data and the persisted notification token, and sends it to
 * the server through DeviceNetwork; the getter rebuilds the Device on every read.
 */
package com.jalrirel.android.device.internal

import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.device.DeviceClient
import com.jalrirel.android.device.DeviceNetwork

internal class DefaultDeviceClient(
    private val staticData: StaticDeviceData,
    private val notificationTokenStore: NotificationTokenStore,
    private val network: DeviceNetwork
) : DeviceClient {

    override val device: Device
        get() = Device(
            uniqueId = staticData.uniqueId,
            osVersion = staticData.osVersion,
            appVersion = staticData.appVersion,
            platform = staticData.platform,
            notificationToken = notificationToken,
            model = staticData.model
        )

    override suspend fun onNotificationTokenUpdated(token: String): Device {
        notificationTokenStore.setToken(token)
        // Storing the token first means the device sent to the server already carries the new
        // token; the network result is discarded and the local device is returned regardless.
        device.let { device ->
            network.refreshDevice(device)
            return device
        }
    }

    override suspend fun refreshDeviceOnServer(): Boolean =
        network.refreshDevice(device) is DeviceNetwork.Response.Success

    private val notificationToken: String?
        get() = notificationTokenStore.token
}
