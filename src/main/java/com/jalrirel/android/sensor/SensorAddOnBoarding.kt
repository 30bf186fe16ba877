package com.jalrirel.android.sensor

import com.jalrirel.android.deeplink.SensorOnBoardingFlags
import com.jalrirel.android.sensor.ui.AddSensorUtil
import com.jalrirel.android.sensor.ui.addsensor.SensorAddFlow

class SensorAddOnBoarding(
    private val addSensorUtil: AddSensorUtil,
    private val sensorOnBoardingFlags: SensorOnBoardingFlags
) {

    /**
     * Launches the sensor add if the user has not clicked a link on the prep modal.
     * Launches add sensor with sell info.
     */
    suspend fun launchSensorAddIfNeeded() {
        // If either the haven't-received or haven't-bought flag is set, add-sensor is not launched
        // at all.
        if (!clickedLinkOnSensorPrep(sensorOnBoardingFlags)) {
            launchAddSensorWithSell()
        }
    }

    /**
     * Launches Add Sensor with the registration flow.
     */
    private suspend fun launchAddSensorWithSell(){
        // Always starts the REGISTRATION flow.
        val sensorAddFlow =
            AddSensorUtil.Request(SensorAddFlow.REGISTRATION, null)
        addSensorUtil.start(sensorAddFlow)
    }

    /**
     * @return true if the "haven't received" or "haven't bought" link was clicked
     * on the sensor prep modal
     */
    private fun clickedLinkOnSensorPrep(sensorOnBoardingFlags: SensorOnBoardingFlags): Boolean{
        return  sensorOnBoardingFlags.shouldShowHaventReceived()
                ||
                sensorOnBoardingFlags.shouldShowHaventBought()
    }

}
