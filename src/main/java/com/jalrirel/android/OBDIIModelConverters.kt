/*
 * Turns OBD-II scan results into app models. Stored DTC results keyed by Address become a flat
 * code list, freeze-frame responses become FreezeFrame rows tied to a pull event, and mileage
 * responses become Gauge lists. Addresses are stored as their hex() string, uppercased in the
 * default locale.
 */
package com.jalrirel.android

import com.jalrirel.android.freezeframes.FreezeFrame
import com.jalrirel.android.mileage.models.Gauge
import com.jalrirel.android.mileage.models.Mileage
import com.jalrirel.android.obdii.clientsideparsing.ParsedResponse
import com.jalrirel.android.obdii.helpers.FreezeFrameHelper
import com.jalrirel.android.obdii.helpers.MileageHelper
import com.jalrirel.android.obdii.models.Address
import com.jalrirel.android.obdii.models.DtcResult
import java.util.Locale

/**
 * A Valid MIL response decides alone: if every address reports false, the result is false even
 * when stored DTCs have codes. Only a non-Valid response falls back to the stored results.
 */
internal fun ParsedResponse<Boolean>.anyMilOnOrHasCodes(storedDtcResults: Map<Address, DtcResult>): Boolean {
    val milOn = (this as? ParsedResponse.Valid)?.results?.values?.any { it }
    return milOn ?: storedDtcResults.values.any { it.hasCodes() }
}

internal fun Map<Address, DtcResult>.toCodes(): List<DtcResult.DtcCode> {
    // Non-Valid results contribute nothing, and duplicate codes across addresses are kept.
    return mapNotNull { (_, dtcResult) -> (dtcResult as? DtcResult.Valid)?.codes }.flatten()
}

/**
 * Each response needs a Valid stored entry for its address with at least dtcIndex + 1 codes;
 * otherwise the cast or the index lookup throws.
 */
internal fun List<FreezeFrameHelper.FreezeFrameResponse>.toFreezeFrames(storedDtcResults: Map<Address, DtcResult>, pullEventId: Int): List<FreezeFrame> {
    return map { freezeFrameResponse ->
        FreezeFrame(
            id = -1,
            pullEventId = pullEventId,
            pid = freezeFrameResponse.pid.value,
            data = freezeFrameResponse.data,
            index = freezeFrameResponse.dtcIndex,
            address = freezeFrameResponse.address.value.hex().uppercase(Locale.getDefault()),
            dtcCode = (storedDtcResults[freezeFrameResponse.address] as DtcResult.Valid).codes[freezeFrameResponse.dtcIndex].value,
            measurements = emptyList()
        )
    }
}

internal fun MileageHelper.MileageResult.toGauges(): List<Gauge> {
    // Gauges from distance since cleared come first, then gauges from distance with MIL.
    return distanceSinceCleared.toGauges(Mileage.Source.DISTANCE_SINCE_CLEARED) +
        distanceWithMil.toGauges(Mileage.Source.DISTANCE_WITH_MIL)
}

internal fun ParsedResponse<Int>.toGauges(source: Mileage.Source): List<Gauge> {
    return when (this) {
        is ParsedResponse.UnusableResponse -> emptyList()
        is ParsedResponse.Valid -> results.map { (address, result) ->
            Gauge(
                source = source,
                address = address.value.hex().uppercase(Locale.getDefault()),
                valueInKilometers = result
            )
        }
    }
}
