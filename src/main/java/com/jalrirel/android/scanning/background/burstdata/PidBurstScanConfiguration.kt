/*
 * Holds a burst scan setup: a probability as a Double and a list of lists of Groups, each Group
 * having an id, its pids and an iteration count. The pids travel as hex strings through the
 * HexString qualifier, and each Group turns its pids into mode 1 diagnostic instructions.
 */
package com.jalrirel.android.scanning.background.burstdata

import com.jalrirel.android.obdii.instructions.GenericOBDIIDiagnosticInstruction
import com.jalrirel.android.obdii.models.Mode
import com.jalrirel.android.obdii.models.Pid
import com.jalrirel.android.obdii.HexString
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PidBurstScanConfiguration(
    @Json(name = "probability_of_scan") val probabilityOfScan: Double,
    @Json(name = "groups") val groups: List<List<Group>>
) {

    @JsonClass(generateAdapter = true)
    data class Group(
        @Json(name = "group_id") val groupId: Int,
        @HexString @Json(name = "pids") val pids: List<Byte>,
        @Json(name = "number_of_iterations") val numberOfIterations: Int
    ) {
        // One mode 01 request per pid
        val instructions
            get() = pids.map { GenericOBDIIDiagnosticInstruction(Mode(1), Pid(it)) }
    }
}
