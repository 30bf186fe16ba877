/*
 * Declares the suspend calls for a vehicle's logbook: reading all its items, and creating,
 * updating and removing a user's service log. Each call is keyed by the vehicle id, and each
 * result comes wrapped in a Response.
 */
package com.jalrirel.android.logbookapi

import com.jalrirel.android.framework.Response
import com.jalrirel.android.graphqlapi.internal.fragment.CustomLogFragment
import com.jalrirel.android.logbookapi.models.CustomLogInput
import com.jalrirel.android.logbookapi.models.LogbookItem

/** A vehicle's logbook: its scans, cleared codes and the user's own service logs. */
interface LogbookRepository {
    suspend fun getLogbookItems(vehicleId: Int): Response<List<LogbookItem>>
    suspend fun createLog(log: CustomLogInput, vehicleId: Int): Response<CustomLogFragment>
    suspend fun updateLog(log: CustomLogInput, vehicleId: Int): Response<CustomLogFragment>
    /**
     * Takes the full log input, as create and update do.
     */
    suspend fun removeLog(log: CustomLogInput, vehicleId: Int): Response<Int>
}
