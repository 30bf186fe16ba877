/*
 * Runs an emissions precheck over a diagnostic connection as three requests in a fixed order:
 * pending trouble codes from the engine module, then the check-engine-light state, then the
 * emissions monitor status. requestSafe wraps each reply, so a vehicle communication failure
 * becomes an Error value, and execute stops at the first one by emitting a single Error. It emits
 * one Success only when all three requests succeed. That Success list holds the trouble-code
 * result, then the light result, then one result per monitor.
 */
package com.jalrirel.android.emissionsprecheck.internal

import kotlinx.coroutines.flow.FlowCollector

import com.jalrirel.android.emissionsprecheck.toCelOnResult
import com.jalrirel.android.emissionsprecheck.toDtcCountResult
import com.jalrirel.android.emissionsprecheck.toEmissionsResults
import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.obdii.diagnostic.VehicleCommunicationException
import com.jalrirel.android.obdii.scanfunction.GenericOBDII
import com.jalrirel.android.obdii.scanfunction.ScanFunction
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent.EmissionsResult
import com.jalrirel.android.scanprep.scanclient.SensorScanProcess

internal class EmissionsPrecheckScan :
    SensorScanProcess<EmissionsPrecheckScan.EmissionsScanResult>() {

    override suspend fun FlowCollector<EmissionsScanResult>.execute(
        diagnosticInterface: DiagnosticInterface
    ): Unit {
        // The list is filled in request order, so a Success list always starts with DTC_COUNT and
        // then CEL_ON.
        val results = mutableListOf<EmissionsResult>()

        when (val response = genericObdScanFunctions.engineModule()
            .readPendingCodes
            .requestSafe(diagnosticInterface)) {
            is SingleEmissionsResponse.Success -> {
                results += response.result.toDtcCountResult()
            }

            is SingleEmissionsResponse.Error -> {
                // Emitting and then returning ends the flow after one Error, so the later requests
                // are never sent.
                emit(EmissionsScanResult.Error(response.exception))
                return
            }
        }

        when (val celResponse =
            genericObdScanFunctions.engineModule().lightOn.requestSafe(diagnosticInterface)) {
            is SingleEmissionsResponse.Success -> {
                results += celResponse.result.toCelOnResult()
            }

            is SingleEmissionsResponse.Error -> {
                emit(EmissionsScanResult.Error(celResponse.exception))
                return
            }
        }

        when (val emissionsResponse =
            genericObdScanFunctions.readEmissionsTestStatus().requestSafe(diagnosticInterface)) {
            is SingleEmissionsResponse.Success -> {
                // A null monitor status adds nothing, so a Success can hold only the two earlier
                // results.
                results += (emissionsResponse.result?.toEmissionsResults() ?: listOf())
                emit(EmissionsScanResult.Success(results))
            }

            is SingleEmissionsResponse.Error -> {
                emit(EmissionsScanResult.Error(emissionsResponse.exception))
            }
        }
    }

    sealed class EmissionsScanResult {
        data class Success(val results: List<EmissionsResult>) :
            EmissionsScanResult()

        data class Error(
            private val exception: Exception
        ) : EmissionsScanResult()
    }

    sealed class SingleEmissionsResponse<out T> {
        data class Success<T>(val result: T) :
            SingleEmissionsResponse<T>()

        data class Error<T>(val exception: Exception) :
            SingleEmissionsResponse<T>()
    }

    /**
     * This is a getter, so each use builds a new GenericOBDII instance.
     */
    private val genericObdScanFunctions
        get() = GenericOBDII()

    /**
     * Only VehicleCommunicationException is caught. Any other exception escapes execute and ends
     * the flow without an emitted result.
     */
    private suspend fun <T> ScanFunction<T>.requestSafe(diagnosticInterface: DiagnosticInterface): SingleEmissionsResponse<T> {
        return try {
            val result =
                request(diagnosticInterface = diagnosticInterface)
            SingleEmissionsResponse.Success(result)
        } catch (exception: VehicleCommunicationException) {
            SingleEmissionsResponse.Error(exception)
        }
    }
}
