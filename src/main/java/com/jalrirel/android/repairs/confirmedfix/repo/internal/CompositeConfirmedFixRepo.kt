/*
 * Combines the three sources into one repository by asking them in turn and returning the first
 * Success.
 */
package com.jalrirel.android.repairs.confirmedfix.repo.internal

import com.jalrirel.android.repairs.confirmedfix.repo.ConfirmedFixRepository
import com.jalrirel.android.repairs.confirmedfix.repo.ConfirmedFixRepository.ConfirmedFixResponse
import com.jalrirel.android.vehicle.SelectedVehicle

private typealias Response = ConfirmedFixResponse
class CompositeConfirmedFixRepo(
    private val repair: RepairConfirmedFixRepo,
    private val identifix: IdentifixConfirmedFixRepo,
    private val causes: CausesConfirmedFixRepo
) : ConfirmedFixRepository {
    // Falls back from repair to identifix to causes; a repair network error stops the chain
    override suspend fun getFixes(keys: SelectedVehicle.VehicleKeys, engineId: Int?): Response =
        repair.getFixes(keys, engineId).let {
            // For example, if repair gives NoData and identifix gives a Success with two fixes,
            // that Success tagged IDENTIFIX is returned and causes is never called.
            when (it) {
                is ConfirmedFixResponse.Success -> it
                is ConfirmedFixResponse.NetworkError -> it
                else -> identifix.getFixes(keys, engineId).let {
                    // Any non-Success from identifix, a network error included, falls through to
                    // causes, and the causes response is returned unchanged.
                    when (it) {
                        is ConfirmedFixResponse.Success -> it
                        else -> causes.getFixes(keys, engineId)
                    }
                }
            }
        }
}
