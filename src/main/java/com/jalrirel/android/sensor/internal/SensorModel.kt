/*
 * Lists the known sensor hardware models, each with an assumed advertised name, MAC address
 * patterns that identify it and, where set, BLE service and characteristic UUIDs. Each pattern is
 * a regular expression with a fixed prefix, mostly followed by two-digit hex wildcards. The
 * wildcards accept only uppercase hex, so a lowercase address would not match. A model whose
 * bleUUIDs is null has no BLE UUIDs defined here.
 */
package com.jalrirel.android.sensor.internal

import com.squareup.moshi.JsonClass
import java.util.UUID

internal enum class SensorModel(
    val assumedName: String,
    val macAddressPatterns: List<Regex>,
    val bleUUIDs: BleCommunicationUUIDs?
) {
    /**
     * Its single pattern has no wildcards, so it matches exactly one address.
     */
    OLD_KICKSTARTER(
        assumedName = "OBDII",
        macAddressPatterns = listOf(
            "00:0D:18:00:00:01".toRegex()
        ),
        bleUUIDs = null
    ),
    SETOSMART(
        assumedName = "FIXD",
        macAddressPatterns = listOf(
            "00:11:67:11:[A-F0-9]{2}:[A-F0-9]{2}".toRegex(),
            "00:19:5D:F4:[A-F0-9]{2}:[A-F0-9]{2}".toRegex()
        ),
        bleUUIDs = BleCommunicationUUIDs(
            service = "18F0".shortStringToUUID(),
            readCharacteristic = "2AF0".shortStringToUUID(),
            writeCharacteristic = "2AF1".shortStringToUUID()
        )
    ),
    /**
     * Shares all three BLE UUIDs with VIECAR_V2; the two differ only in their address patterns.
     */
    VIECAR(
        assumedName = "FIXD",
        macAddressPatterns = listOf(
            "88:1B:99:[A-F0-9]{2}:[A-F0-9]{2}:[A-F0-9]{2}".toRegex(),
            "8C:DE:52:[A-F0-9]{2}:[A-F0-9]{2}:[A-F0-9]{2}".toRegex(),
            "34:81:F4:[A-F0-9]{2}:[A-F0-9]{2}:[A-F0-9]{2}".toRegex()
        ),
        bleUUIDs = BleCommunicationUUIDs(
            service = "FFF0".shortStringToUUID(),
            readCharacteristic = "FFF1".shortStringToUUID(),
            writeCharacteristic = "FFF2".shortStringToUUID()
        )
    ),
    VIECAR_V2(
        assumedName = "FIXD",
        macAddressPatterns = listOf(
            "66:1B:11:[A-F0-9]{2}:[A-F0-9]{2}:[A-F0-9]{2}".toRegex()
        ),
        bleUUIDs = BleCommunicationUUIDs(
            service = "FFF0".shortStringToUUID(),
            readCharacteristic = "FFF1".shortStringToUUID(),
            writeCharacteristic = "FFF2".shortStringToUUID()
        )
    );

    /**
     * Groups the service UUID with the read and write characteristic UUIDs; Moshi generates its
     * JSON adapter.
     */
    @JsonClass(generateAdapter = true)
    data class BleCommunicationUUIDs(
        val service: UUID,
        val readCharacteristic: UUID,
        val writeCharacteristic: UUID
    )
}
