/*
 * Runs an emissions pre-check on the vehicle as a sensor scan. It reads pending trouble codes, the
 * check-engine light state and the emissions test status, in that order, and collects the
 * converted results into one list. Each read goes through requestSafe, which turns a
 * VehicleCommunicationException into an Error response. The first error stops the scan and emits a
 * single Error; otherwise one Success carrying the whole list is emitted.
 */
package com.jalrirel.android.emissions.internal

import com.jalrirel.android.emissions.toCelOnResult
import com.jalrirel.android.emissions.toDtcCountResult
import com.jalrirel.android.emissions.toEmissionsResults
import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.obdii.diagnostic.VehicleCommunicationException
import com.jalrirel.android.obdii.scanfunction.GenericOBDII
import com.jalrirel.android.obdii.scanfunction.ScanFunction
import com.jalrirel.android.pulleventapi.models.EmissionsResult
import com.jalrirel.android.sensor.SensorScanProcess
import kotlinx.coroutines.flow.FlowCollector

internal class EmissionsPrecheckScan : SensorScanProcess<EmissionsPrecheckScan.EmissionsScanResult>(true) {
    override suspend fun FlowCollector<EmissionsScanResult>.execute(
        diagnosticInterface: DiagnosticInterface,
    ) {
        val list = mutableListOf<EmissionsResult>()
        // Pending codes are reduced to a single DTC count entry.
        when (val emissionsResponse = genericObdScanFunctions.engineModule().readPendingCodes.requestSafe(diagnosticInterface)) {
            is SingleEmissionsResponse.Success -> list.add(emissionsResponse.result.toDtcCountResult())
            is SingleEmissionsResponse.Error -> return emit(EmissionsScanResult.Error(emissionsResponse.exception))
        }
        when (val emissionsResponse = genericObdScanFunctions.engineModule().lightOn.requestSafe(diagnosticInterface)) {
            is SingleEmissionsResponse.Success -> list.add(emissionsResponse.result.toCelOnResult())
            is SingleEmissionsResponse.Error -> return emit(EmissionsScanResult.Error(emissionsResponse.exception))
        }
        when (val emissionsResponse = genericObdScanFunctions.readEmissionsTestStatus().requestSafe(diagnosticInterface)) {
            is SingleEmissionsResponse.Success -> list.addAll(emissionsResponse.result?.toEmissionsResults() ?: emptyList())
            is SingleEmissionsResponse.Error -> return emit(EmissionsScanResult.Error(emissionsResponse.exception))
        }

        // Reached only when all three reads succeeded: two fixed entries plus however many status
        // results the conversion yields.
        emit(EmissionsScanResult.Success(list))
    }

    // Runs this scan function, turning communication failures into an Error response.
    private suspend fun <T> ScanFunction<T>.requestSafe(diagnosticInterface: DiagnosticInterface): SingleEmissionsResponse<T> {
        // Only VehicleCommunicationException is caught; any other exception escapes execute
        // without emitting anything.
        return try {
            SingleEmissionsResponse.Success(
                request(diagnosticInterface),
            )
        } catch (ex: VehicleCommunicationException) {
            SingleEmissionsResponse.Error(ex)
        }
    }

    /**
     * Each run of execute emits at most one of these.
     */
    sealed class EmissionsScanResult {
        data class Error(
            val exception: Exception,
        ) : EmissionsScanResult()

        data class Success(
            val results: List<EmissionsResult>,
        ) : EmissionsScanResult()
    }

    /**
     * The getter builds a new GenericOBDII on every access, so each of the three reads uses its
     * own instance.
     */
    private val genericObdScanFunctions: GenericOBDII
        get() = GenericOBDII()

    sealed class SingleEmissionsResponse<T> {
        // Nullable so that Error can report no result.
        abstract val result: T?

        data class Success<T>(
            override val result: T,
        ) : SingleEmissionsResponse<T>()

        data class Error<T>(
            val exception: Exception,
        ) : SingleEmissionsResponse<T>() {
            override val result: Nothing?
                get() = null
        }
    }
}
