package com.jalrirel.android.scanning.background

import com.jalrirel.android.freezeframes.FreezeFrame
import com.jalrirel.android.mileage.models.Gauge
import com.jalrirel.android.obdii.instructions.Protocol
import com.jalrirel.android.obdii.models.DtcResult
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent.EmissionsResult
import com.jalrirel.android.pulleventapi.models.InstructionResponse
import com.jalrirel.android.obdii.parsers.OpenLoopParser.OpenLoopState
import com.jalrirel.android.obdii.parsers.SecondaryAirParser.SecondaryAirState
import com.jalrirel.android.scanning.background.burstdata.PidBurstResult

import com.squareup.moshi.JsonClass

import java.time.Instant

/**
 * The results of a background scan
 */
@JsonClass(generateAdapter = true)
data class BackgroundScanResult(
    val vin: String,
    val sensorId: Int,
    val scanTime: Instant,
    val protocol: Protocol,
    val mileageGauges: List<Gauge>?,
    val celOn: Boolean,
    val storedDtcs: List<DtcResult.DtcCode>,
    val pendingDtcs: List<DtcResult.DtcCode>,
    val permanentDtcs: List<DtcResult.DtcCode>,
    val batteryVoltage: Double,
    val freezeFrames: List<FreezeFrame>?,
    val pidBurstResult: PidBurstResult?,
    val dtcKitResponses: List<InstructionResponse>,
    val openLoopState: OpenLoopState?,
    val secondaryAirState: SecondaryAirState?,
    val emissionsResults: List<EmissionsResult>?,
)
