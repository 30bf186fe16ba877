/*
 * Wraps a pull save as a suspendable action: the constructor captures the vehicle, request,
 * sensor, mileage result and user id, and invoking it hands all of them unchanged to the view
 * model's Impl.attemptSavePull.
 */
package com.jalrirel.android.mainactivity.mainpull

import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.obdii.helpers.MileageHelper
import com.jalrirel.android.pulleventapi.internal.CreatePullEventRequest
import com.jalrirel.android.vehicle.Vehicle
import kotlinx.coroutines.CoroutineScope

/** Coroutine action that saves the pull for the given vehicle, sensor, mileage and user. */
internal class AttemptSavePullErrorState(
    private val impl: MainPullViewModel.Impl,
    private val vehicle: Vehicle,
    private val createPullRequest: CreatePullEventRequest,
    private val sensor: LocalSensor,
    private val mileageResult: MileageHelper.MileageResult,
    private val userId: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused, so the save runs in whichever coroutine calls invoke.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        impl.attemptSavePull(vehicle, createPullRequest, sensor, mileageResult, userId)
    }
}
