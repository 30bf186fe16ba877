/*
 * Wraps a discovered classic Bluetooth device as a HardwareSensor. getDataChannel opens an
 * insecure RFCOMM socket to the device's service record, retrying with growing pauses, and exposes
 * the socket's input and output streams as a StreamDataChannel. Equality and hashing use the
 * BluetoothDevice alone, so two wrappers of the same device are equal whatever their model or RSSI
 * stream.
 */
package com.jalrirel.android.sensor.bluetooth.classic

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.obdii.data.DataChannel
import com.jalrirel.android.obdii.data.StreamDataChannel
import com.jalrirel.android.sensor.DeviceMatcher
import com.jalrirel.android.sensor.SensorModel
import com.jalrirel.android.sensor.bluetooth.BluetoothException
import com.jalrirel.android.sensor.bluetooth.HardwareSensor
import io.reactivex.Flowable
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@SuppressLint("MissingPermission")
class ClassicHardwareSensor(
    val device: BluetoothDevice,
    override val sensorModel: SensorModel,
    override val rssi: Flowable<Short>,
    logger: Logger
) : HardwareSensor {

    companion object {
        private val classicSerialUUID = DeviceMatcher.shortStringToUUID("1101")
    }

    private val logger = logger.tag("ClassicBluetoothHardwareSensor")

    /**
     * Blocks the calling thread. Attempt 1 fails and sleeps 1000 ms, attempt 2 fails and sleeps
     * 2000 ms, and attempt 3 fails and throws TroubleConnecting with the last IOException. Only
     * IOException is retried, and a fresh socket is created each loop because the failed one is
     * closed.
     */
    private fun connectSocket(device: BluetoothDevice): BluetoothSocket {
        var attempts = 0

        while (true) {
            val socket = device.createInsecureRfcommSocketToServiceRecord(classicSerialUUID)
            try {
                socket.connect()
                return socket
            } catch (e: IOException) {
                try {
                    socket.close()
                } catch (_: Exception) {}

                attempts++
                logger.w("connection error", "attempt", attempts, e.message)

                if (attempts >= 3) {
                    throw BluetoothException.TroubleConnecting(e)
                }

                Thread.sleep(attempts * 1000L)
            }
        }
    }

    override val address: String
        get() = device.address

    /**
     * Runs on Dispatchers.IO because connectSocket blocks and may sleep for three seconds in total
     * before giving up.
     */
    override suspend fun getDataChannel(): DataChannel = withContext(Dispatchers.IO) {
        logger.d("connecting to", device.name, device.address)

        val socket = connectSocket(device)
        val inputStream = socket.inputStream
        val outputStream = socket.outputStream

        StreamDataChannel(inputStream, outputStream)
    }

    override val name: String
        get() = device.name ?: sensorModel.fallbackNameForDevice(device).orEmpty()

    override fun equals(other: Any?): Boolean {
        if (other !is ClassicHardwareSensor) return false
        return other.device == device
    }

    override fun hashCode() = device.hashCode()
}
