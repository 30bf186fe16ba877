/*
 * Defines how confirmed fixes are loaded for a vehicle and optional engine id. It also defines the
 * result callers branch on: a Success that carries the fixes and the Source that produced them, or
 * one of two singleton failure states.
 */
package com.jalrirel.android.repairs.confirmedfix.repo

import com.jalrirel.android.repairs.confirmedfix.ConfirmedFix
import com.jalrirel.android.vehicle.SelectedVehicle

interface ConfirmedFixRepository {
    suspend fun getFixes(keys: SelectedVehicle.VehicleKeys, engineId: Int?): ConfirmedFixResponse

    sealed class ConfirmedFixResponse {
        data class Success(val fixes: List<ConfirmedFix>, val source: Source) : ConfirmedFixResponse()

        object NetworkError : ConfirmedFixResponse()
        object NoData : ConfirmedFixResponse()

        companion object {
            /**
             * These factories only tag a list with its Source and do not check whether it is
             * empty, so each caller decides when to return NoData instead.
             */
            fun fromRepairPal(fixes: List<ConfirmedFix>) = Success(fixes, Source.REPAIR_PAL)
            fun fromIdentifix(fixes: List<ConfirmedFix>) = Success(fixes, Source.IDENTIFIX)
            fun fromCauses(fixes: List<ConfirmedFix>) = Success(fixes, Source.CAUSES)
            fun networkError() = NetworkError
            fun noData() = NoData
        }

        enum class Source {
            REPAIR_PAL, IDENTIFIX, CAUSES;
            fun isRepairPal() = this == REPAIR_PAL
        }
    }
}
