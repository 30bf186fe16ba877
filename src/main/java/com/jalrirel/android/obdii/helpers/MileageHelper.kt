/*
 * Reads three mileage figures from the vehicle through generic OBD-II requests and bundles them
 * into one serializable result.
 */
package com.jalrirel.android.obdii.helpers

import com.jalrirel.android.logger.Logger
import com.jalrirel.android.obdii.clientsideparsing.ParsedResponse
import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.obdii.diagnostic.VehicleCommunicationException
import com.jalrirel.android.obdii.scanfunction.GenericOBDII
import com.squareup.moshi.JsonClass
import java.io.EOFException

object MileageHelper {
    /**
     * Get odometer data from the vehicle.
     */
    @Throws(VehicleCommunicationException::class, EOFException::class, InterruptedException::class)
    suspend fun getMileageData(genericOBDII: GenericOBDII, diagnosticInterface: DiagnosticInterface, logger: Logger): MileageResult {
        // The three requests run one after another; an exception from any of them propagates, and
        // no partial result is returned.
        val mileageSinceMilOff = diagnosticInterface.request(genericOBDII.distanceSinceCleared())
        val mileageWithMilOn = diagnosticInterface.request(genericOBDII.distanceWithMIL())
        val odometer = diagnosticInterface.request(genericOBDII.odoTest(logger))
        return MileageResult(
            distanceSinceCleared = mileageSinceMilOff,
            distanceWithMil = mileageWithMilOn,
            odometer = odometer
        )
    }

    /**
     * Moshi generates the JSON adapter for this class; only the odometer may parse to null, while
     * the two distances are non-null ints.
     */
    @JsonClass(generateAdapter = true)
    data class MileageResult(
        val distanceSinceCleared: ParsedResponse<Int>,
        val distanceWithMil: ParsedResponse<Int>,
        val odometer: ParsedResponse<Int?>,
    )
}
