/*
 * Each time the application starts, this forces a refresh of the Firebase installation token and
 * passes the new token to the device client.
 */
package com.jalrirel.android.pushnotifications.internal

import com.jalrirel.android.ApplicationLifecycleBound
import com.jalrirel.android.device.DeviceClient
import com.google.firebase.installations.FirebaseInstallations

internal class TokenUpdateReceiver(private val deviceClient: DeviceClient) :
    ApplicationLifecycleBound {

    override fun onApplicationStarted() {
        // Force a fresh installation token and hand it to the device client.
        FirebaseInstallations.getInstance().getToken(true)
            .addOnSuccessListener {
                // Only success is handled; a failed token request passes nothing on.
                deviceClient.updateDeviceNotificationToken(it.token)
            }
    }

    override fun onApplicationStopped() {}
}
