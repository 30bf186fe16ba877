/*
 * Opens a Bluetooth connection to a device and layers a logged data channel and a diagnostic
 * interface on top of it. Also reads and writes a saved preference for Bluetooth Classic over BLE,
 * stored as one boolean key.
 */
package com.jalrirel.android.sensor

import android.bluetooth.BluetoothDevice
import com.jalrirel.android.obdii.data.withLogging
import com.jalrirel.android.exceptions.BluetoothException
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.sensor.internal.connectAndGetBluetoothSocket
import com.jalrirel.android.sensor.internal.toDataChannel
import com.jalrirel.android.sensor.internal.toDiagnosticInterface

/**
 * The steps build on each other: socket, then data channel, then logging wrapper, then diagnostic
 * interface. Connection failures surface as BluetoothException.
 */
@Throws(BluetoothException::class)
fun BluetoothDevice.connectAndGetDiagnosticInterface(logger: Logger): DiagnosticInterface = connectAndGetBluetoothSocket()
	.toDataChannel()
	.withLogging(logger)
	.toDiagnosticInterface()

/**
 * A missing value reads as false. The boxed Boolean type lets getSingle return null.
 */
fun PersistenceService.doesUserPreferBluetoothClassic(): Boolean =
	getSingle("setting_force_bluetooth_classic", Boolean::class.javaObjectType) ?: false
fun PersistenceService.setUserPrefersBluetoothClassic() =
	setSingle("setting_force_bluetooth_classic", true, Boolean::class.javaObjectType)
fun PersistenceService.setUserPrefersBle() =
	setSingle("setting_force_bluetooth_classic", false, Boolean::class.javaObjectType)
