package com.jalrirel.android.sensor.internal

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Context
import com.jalrirel.android.exceptions.BluetoothException
import com.jalrirel.android.obdii.data.DataChannel
import com.jalrirel.android.obdii.data.StreamDataChannel
import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.obdii.diagnostic.ELMDiagnosticInterface
import java.io.IOException
import java.util.UUID

/** The serial port profile that ELM327 sensors speak over Bluetooth Classic. */
private val SERIAL_PORT_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

internal fun getBluetoothManager(context: Context): BluetoothManager =
    context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

/**
 * Opens the sensor's serial port; a sensor out of range or switched off fails here.
 */
@SuppressLint("MissingPermission")
@Throws(BluetoothException::class)
internal fun BluetoothDevice.connectAndGetBluetoothSocket(): BluetoothSocket {
    val socket = try {
        createRfcommSocketToServiceRecord(SERIAL_PORT_UUID)
    } catch (e: SecurityException) {
        throw BluetoothException.NoPermission
    } catch (e: IOException) {
        throw BluetoothException.TroubleConnecting(e)
    }
    try {
        socket.connect()
    } catch (e: IOException) {
        runCatching { socket.close() }
        throw BluetoothException.TroubleConnecting(e)
    }
    return socket
}

/** Closing the channel closes the socket's streams, and with them the socket. */
internal fun BluetoothSocket.toDataChannel(): DataChannel = StreamDataChannel(inputStream, outputStream)

internal fun DataChannel.toDiagnosticInterface(): DiagnosticInterface = ELMDiagnosticInterface(this)
