/*
 * A suspending handler contract whose response says whether the user added a sensor.
 */
package com.jalrirel.android.mainpull

interface MainPullNoSensor {
    data class Response(val didUserAddSensor: Boolean)

    suspend fun onNoSensor(): Response
}
