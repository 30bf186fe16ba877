/*
 * Describes a discovered sensor: its identity, model and live signal strength, plus a suspending
 * call that opens its data channel or throws TroubleConnecting.
 */
package com.jalrirel.android.sensor.bluetooth

import com.jalrirel.android.obdii.data.DataChannel
import com.jalrirel.android.sensor.SensorModel

import io.reactivex.Flowable

import kotlin.jvm.Throws

interface HardwareSensor {
    val name: String
    val address: String
    val sensorModel: SensorModel
    val rssi: Flowable<Short>

    @Throws(BluetoothException.TroubleConnecting::class)
    suspend fun getDataChannel(): DataChannel
}
