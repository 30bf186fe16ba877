package com.jalrirel.android.device

import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.graphqlapi.internal.type.UpdateDeviceInput

/**
 * The device as the input of the GraphQL device update.
 */
val Device.updateDeviceInput: UpdateDeviceInput
    get() = getUpdateDeviceInput()
