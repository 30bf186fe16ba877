/*
 * Launches NoDtcHub for a vehicle, suspending until it yields one of two next steps.
 */
package com.jalrirel.android.nodtchub

import com.jalrirel.android.mainactivity.MainActivityInterface

interface NoDtcHubLauncher {
    enum class NoDtcHubResult {
        GO_TO_TIMELINE,
        ADD_VEHICLE
    }

    suspend fun launch(mainActivity: MainActivityInterface, vehicleId: Int, vagSerialId: String?): NoDtcHubResult
}
