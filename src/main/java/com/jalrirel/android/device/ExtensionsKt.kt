@file:JvmName("ExtensionsKt")

package com.jalrirel.android.device

import com.apollographql.apollo.api.Optional
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.graphqlapi.internal.fragment.DeviceFragment
import com.jalrirel.android.graphqlapi.internal.type.DeviceParamsInput
import com.jalrirel.android.graphqlapi.internal.type.UpdateDeviceInput
import org.kodein.di.bindings.BindingDI
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.generic

/**
 * Resolves DeviceClient through Kodein and returns its current Device.
 */
fun BindingDI<*>.getDevice(): Device {
    return directDI.Instance(generic<DeviceClient>(), null).device
}

fun NoArgBindingDI<*>.getDevice(): Device {
    return directDI.Instance(generic<DeviceClient>(), null).device
}

/**
 * A null token or model becomes Optional.Absent, so that field is left out of the mutation instead
 * of being sent as null. Environment is always "release".
 */
fun Device.getUpdateDeviceInput(): UpdateDeviceInput {
    return UpdateDeviceInput(
        params = DeviceParamsInput(
            uniqueId = uniqueId,
            osVersion = osVersion,
            platform = platform,
            appVersion = appVersion,
            notificationId = notificationToken.let { token ->
                if (token != null) {
                    Optional.Present(token)
                } else {
                    Optional.Absent
                }
            },
            model = model.let { model ->
                if (model != null) {
                    Optional.Present(model)
                } else {
                    Optional.Absent
                }
            },
            environment = "release"
        )
    )
}

/**
 * Maps the server's notificationId back to notificationToken. Environment has no counterpart in
 * Device.
 */
fun DeviceFragment.toDevice(): Device {
    return Device(
        uniqueId = uniqueId,
        osVersion = osVersion,
        appVersion = appVersion,
        platform = platform,
        notificationToken = notificationId,
        model = model,
    )
}
