package com.jalrirel.android.mainactivity.mainpull

import com.jalrirel.android.pulleventapi.internal.CreatePullEventRequest
import com.jalrirel.android.vehicle.Vehicle
import kotlinx.coroutines.CoroutineScope

/** Coroutine action that saves the demo pull for the given vehicle and user. */
internal class AttemptSaveDemoPullErrorState(
    private val impl: MainPullViewModel.Impl,
    private val vehicle: Vehicle,
    private val createPullRequest: CreatePullEventRequest,
    private val userId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Each invoke repeats the save with the vehicle, request and user captured at
        // construction, suspending until it returns.
        impl.attemptSaveDemoPull(vehicle, createPullRequest, userId)
    }
}
