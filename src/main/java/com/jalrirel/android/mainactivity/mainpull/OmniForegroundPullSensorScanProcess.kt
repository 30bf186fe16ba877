/*
 * Sends a fixed list of OBD instructions through a diagnostic interface and emits one result
 * tagged with the scan stage it belongs to. executeInstructions sends the instructions in order,
 * replacing any VIN request with a built reply when VIN override is enabled, and converts each
 * reply to a GraphQL input. While that runs, updateFreezeFrameState reports progress, but only for
 * AfterScan stages with a freeze-frame next key. On success, execute copies the fields of the
 * matching OmniStage into an OmniPullData and emits it. When vehicle communication fails, execute
 * checks the battery voltage before rethrowing.
 */
package com.jalrirel.android.mainactivity.mainpull

import com.jalrirel.android.debugmode.debug.VinOverrideMode
import com.jalrirel.android.graphqlapi.internal.fragment.ScanEventFragment
import com.jalrirel.android.graphqlapi.internal.fragment.VehicleFragment
import com.jalrirel.android.graphqlapi.internal.type.NextKey
import com.jalrirel.android.graphqlapi.internal.type.OmniResponseInput
import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.models.OmniInstruction
import com.jalrirel.android.models.SensorType
import com.jalrirel.android.obdii.FreezeFramesState
import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.obdii.diagnostic.VehicleCommunicationException
import com.jalrirel.android.obdii.helpers.VinEncoder
import com.jalrirel.android.obdii.instructions.Protocol
import com.jalrirel.android.obdii.models.OmniResponse
import com.jalrirel.android.scanprep.scanclient.SensorOmniScanProcess
import kotlinx.coroutines.flow.FlowCollector
import java.time.Instant

class OmniForegroundPullSensorScanProcess(
  private val deviceUniqueId: String,
  private val omniInstructions: List<OmniInstruction>,
  private val sensorType: SensorType,
  private val omniStage: OmniStage,
  private val freezeFrameState: FreezeFramesState,
  private val vinOverrideMode: VinOverrideMode,
) : SensorOmniScanProcess<OmniForegroundPullSensorScanProcess.OmniPullData>() {

  /**
   * In execute, each stage variant maps to the OmniPullData variant of the same name, which
   * carries the stage's fields plus the collected responses.
   */
  sealed class OmniStage {
    data class BeforeVehicle(val attemptCount: Int) : OmniStage()
    data class AfterVehicle(val scanUuid: String, val vehicleFragment: VehicleFragment) : OmniStage()
    data class AfterScan(
      val scanUuid: String,
      val scanEventFragment: ScanEventFragment,
      val vehicleFragment: VehicleFragment,
      val nextKey: NextKey,
    ) : OmniStage()
  }

  sealed class OmniPullData {
    data class BeforeVehicle(val responses: List<OmniResponseInput>, val attemptCount: Int) :
      OmniPullData()

    data class AfterVehicle(
      val responses: List<OmniResponseInput>,
      val scanUuid: String,
      val vehicleFragment: VehicleFragment,
    ) : OmniPullData()

    data class AfterScan(
      val responses: List<OmniResponseInput>,
      val scanUuid: String,
      val scanEventFragment: ScanEventFragment,
      val vehicleFragment: VehicleFragment,
      val nextKey: NextKey,
    ) : OmniPullData()
  }

  private val logger = LogManager.getLogger("OmniForegroundPullSensorScanProcess")

  private suspend fun executeInstructions(
    diagnosticInterface: DiagnosticInterface
  ): List<OmniResponseInput> {
    // Reports 0 before the first send, so the progress count starts empty; e.g. with 3
    // instructions the reports are 0, 1, 2, 3.
    updateFreezeFrameState(currentCount = 0)
    return omniInstructions
      .mapIndexed { i, instruction ->
        when {
          // An overridden VIN request never reaches the interface and reports no progress, so the
          // count jumps past it when the next instruction reports i + 1.
          shouldOverrideVin(instruction) -> toVinlessResponse(instruction)
          else -> {
            val response = diagnosticInterface.sendOmniInstruction(instruction)
            // Uses i + 1 so that after the last instruction, current equals max.
            updateFreezeFrameState(currentCount = i + 1)
            response
          }
        }
      }
      .map { it.toGraphQl(deviceUniqueId, sensorType) }
  }

  private fun shouldOverrideVin(instruction: OmniInstruction): Boolean {
    // "0902" is the OBD mode 09, PID 02 request for the VIN; it is matched anywhere in the request
    // text, followed by a carriage return.
    return vinOverrideMode.isEnabled && instruction.request.contains("0902\r")
  }

  private fun toVinlessResponse(instruction: OmniInstruction): OmniResponse {
    return when (vinOverrideMode) {
      is VinOverrideMode.Force -> {
        // The VIN is always encoded for Protocol.CAN_11_500, whatever protocol the vehicle
        // actually uses.
        val encodedVin = VinEncoder.encode(vinOverrideMode.vin, Protocol.CAN_11_500)
        OmniResponse(
          id = instruction.id,
          request = instruction.request,
          response = encodedVin,
          startTime = Instant.now(),
          endTime = Instant.now(),
        )
      }
      // The other modes get a reply that mimics the adapter's no-data text, with a carriage return
      // and a prompt, so later parsing treats it as an empty VIN answer.
      VinOverrideMode.Disabled,
      VinOverrideMode.ForceDisabled -> {
        OmniResponse(
          id = instruction.id,
          request = instruction.request,
          response = "NO DATA\r>",
          startTime = Instant.now(),
          endTime = Instant.now(),
        )
      }
    }
  }

  /**
   * generate_freeze reports Pid progress and parse_freeze reports FreezeFrame progress, both out
   * of omniInstructions.size; every other stage or key reports nothing.
   */
  private fun updateFreezeFrameState(currentCount: Int) {
    when (val stage = omniStage) {
      is OmniStage.AfterScan -> {
        when (stage.nextKey) {
          NextKey.generate_freeze -> {
            freezeFrameState.reportState(
              state = FreezeFramesState.State.Pid(
                current = currentCount,
                max = omniInstructions.size,
              )
            )
          }
          NextKey.parse_freeze -> {
            freezeFrameState.reportState(
              state = FreezeFramesState.State.FreezeFrame(
                current = currentCount,
                max = omniInstructions.size,
              )
            )
          }
          NextKey.UNKNOWN__ -> {}
        }
      }
      is OmniStage.AfterVehicle -> {}
      is OmniStage.BeforeVehicle -> {}
    }

  }

  override suspend fun FlowCollector<OmniPullData>.execute(
    diagnosticInterface: DiagnosticInterface,
  ) {
    try {
      val omniResponses = executeInstructions(diagnosticInterface)
      // Builds the pull data only after all instructions have finished, so a failure part way
      // through emits nothing.
      val data = when (val stage = omniStage) {
        is OmniStage.AfterScan -> {
          OmniPullData.AfterScan(
            responses = omniResponses,
            scanUuid = stage.scanUuid,
            scanEventFragment = stage.scanEventFragment,
            vehicleFragment = stage.vehicleFragment,
            nextKey = stage.nextKey,
          )
        }
          is OmniStage.AfterVehicle -> {
          OmniPullData.AfterVehicle(
            responses = omniResponses,
            scanUuid = stage.scanUuid,
            vehicleFragment = stage.vehicleFragment,
          )
        }
        is OmniStage.BeforeVehicle -> {
          OmniPullData.BeforeVehicle(
            responses = omniResponses,
            attemptCount = stage.attemptCount,
          )
        }
      }
      emit(data)
    } catch (e: VehicleCommunicationException) {
      logger.i("🔥 Failed to communicate with vehicle with exception: $e")
      // A battery reading below 12.8 V is reported as a low-voltage connection instead.
      val voltage = diagnosticInterface.readBatteryVoltage()
      // For example, 12.4 V becomes LowVoltageConnectionException, while exactly 12.8 V rethrows
      // the original exception.
      if (voltage < 12.8) throw LowVoltageConnectionException(voltage)
      throw e
    } catch (e: Exception) {
      // Exceptions thrown inside the catch above do not reach this clause. Coroutine cancellation
      // exceptions do, and are logged and rethrown like any other failure.
      logger.i("🔥 Failed to communicate with vehicle with generic exception: $e")
      throw e
    }
  }

  companion object
}
