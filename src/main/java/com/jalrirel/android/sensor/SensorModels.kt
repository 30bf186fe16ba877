/*
 * Catalogues the supported sensor models using Kotlin interface delegation. Each model forwards
 * DiagnosticInterfaceProvider to its own new ELM() instance and DeviceMatcher to a Bluetooth
 * matcher built from accepted names and MAC-address regexes; the BLE matchers also take three
 * short UUID strings. Fixed models are singleton objects, while the Viecar variants take their
 * advertised Bluetooth name at construction.
 */
package com.jalrirel.android.sensor

import com.jalrirel.android.sensor.scanning.DiagnosticInterfaceProvider

object SensorModels {

    /**
     * This is the only model that uses the non-BLE matcher, so it has no UUIDs, and its single
     * address pattern contains no wildcards.
     */
    object Old : SensorModel, DiagnosticInterfaceProvider by DiagnosticInterfaceProvider.ELM(),
        DeviceMatcher by (BluetoothDeviceMatcher(listOf("OBDII"), listOf(Regex("00:0D:18:00:00:01"))))

    object Setosmart : SensorModel,
        DiagnosticInterfaceProvider by DiagnosticInterfaceProvider.ELM(),
        DeviceMatcher by (BleBluetoothDeviceMatcher(
            listOf("FIXD"),
            listOf(Regex("00:11:67:11:[A-F0-9]{2}:[A-F0-9]{2}"), Regex("00:19:5D:F4:[A-F0-9]{2}:[A-F0-9]{2}")),
            DeviceMatcher.BleCommunicationUUIDs(
                DeviceMatcher.shortStringToUUID("18F0"),
                DeviceMatcher.shortStringToUUID("2AF0"),
                DeviceMatcher.shortStringToUUID("2AF1")
            )
        ))

    /**
     * Because this is a data class, two Viecar instances with the same bluetoothName compare
     * equal.
     */
    data class Viecar(private val bluetoothName: String) : SensorModel,
        DiagnosticInterfaceProvider by DiagnosticInterfaceProvider.ELM(),
        DeviceMatcher by (BleBluetoothDeviceMatcher(
            listOf(bluetoothName),
            listOf(
                Regex("88:1B:99:[A-F0-9]{2}:[A-F0-9]{2}:[A-F0-9]{2}"),
                Regex("8C:DE:52:[A-F0-9]{2}:[A-F0-9]{2}:[A-F0-9]{2}"),
                Regex("34:81:F4:[A-F0-9]{2}:[A-F0-9]{2}:[A-F0-9]{2}")
            ),
            DeviceMatcher.BleCommunicationUUIDs(
                DeviceMatcher.shortStringToUUID("FFF0"),
                DeviceMatcher.shortStringToUUID("FFF1"),
                DeviceMatcher.shortStringToUUID("FFF2")
            )
        ))

    /**
     * This is a plain class, so equality is by identity: two ViecarV2 instances built with the
     * same name are not equal.
     */
    class ViecarV2(private val bluetoothName: String) : SensorModel,
        DiagnosticInterfaceProvider by DiagnosticInterfaceProvider.ELM(),
        DeviceMatcher by (BleBluetoothDeviceMatcher(
            listOf(bluetoothName),
            listOf(Regex("66:1B:11:[A-F0-9]{2}:[A-F0-9]{2}:[A-F0-9]{2}")),
            DeviceMatcher.BleCommunicationUUIDs(
                DeviceMatcher.shortStringToUUID("FFF0"),
                DeviceMatcher.shortStringToUUID("FFF1"),
                DeviceMatcher.shortStringToUUID("FFF2")
            )
        ))
}
