/*
 * Describes the running Android device for the server: a fixed platform name, the injected app
 * version, the API level, the persisted unique ID and a readable model name.
 */
package com.jalrirel.android.device.internal

import android.os.Build
import com.jalrirel.android.extensions.capitalized

internal interface StaticDeviceData {

    val platform: String
    val appVersion: String
    val osVersion: String
    val uniqueId: String
    val model: String?

    class AndroidImpl(
        private val deviceIdStore: DeviceIdStore,
        private val injectedAppVersion: String
    ) : StaticDeviceData {

        override val platform: String
            get() = "android"

        override val appVersion: String
            get() = injectedAppVersion

        // This is the API level number, not the release version string.
        override val osVersion: String
            get() = Build.VERSION.SDK_INT.toString()

        override val uniqueId: String
            get() = deviceIdStore.deviceUniqueId

        override val model: String?
            get() = deviceModelName

        private val deviceModelName: String
            get() {
                val manufacturer = Build.MANUFACTURER
                val model = Build.MODEL
                // The prefix check is case-sensitive. With manufacturer "acme", model "acme x1"
                // yields capitalized("acme x1"), while model "X1" yields capitalized("acme") + "
                // X1". A model such as "Acme x1" differs in case, so it still gets the
                // manufacturer prepended.
                return if (model.startsWith(manufacturer, ignoreCase = false)) {
                    model.capitalized()
                } else {
                    manufacturer.capitalized() + " " + model
                }
            }
    }
}
