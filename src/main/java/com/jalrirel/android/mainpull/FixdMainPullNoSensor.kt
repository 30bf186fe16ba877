/*
 * Handles a pull attempted without a sensor by launching the sensor-required screen and acting on
 * its result. onNoSensor awaits that screen; ALREADY_HAVE_SENSOR starts the add-sensor scan flow,
 * GET_SENSOR opens the buy-sensor URI in a browser, and CANCELLED does nothing. The response
 * reports true only when the add-sensor flow ends with a sensor added.
 */
package com.jalrirel.android.mainpull

import android.app.Activity
import android.content.Context
import android.net.Uri

import com.jalrirel.android.addsensor.AddSensorResult
import com.jalrirel.android.addsensor.AddSensorUtil
import com.jalrirel.android.addsensor.SensorAddFlow
import com.jalrirel.android.framework.activityresult.ActivityResult
import com.jalrirel.android.framework.service.ActivityScopedService
import com.jalrirel.android.framework.service.awaitBaseActivity
import com.jalrirel.android.mainpull.SensorRequiredActivity.Companion.SensorRequiredResult
import com.jalrirel.android.utils.BrowserLauncher

class FixdMainPullNoSensor(
        activity: Activity,
        private val addSensorUtil: AddSensorUtil,
        private val buySensorUri: Uri,
        private val browserLauncher: BrowserLauncher)
    : ActivityScopedService(activity), MainPullNoSensor {

    private suspend fun goToAddSensor(): Boolean {
        // Starts the scan flow with an empty second argument; any result other than SensorAdded
        // counts as not added.
        val request = AddSensorUtil.Request(SensorAddFlow.SCAN, "")
        val result = addSensorUtil.start(request)

        return result is AddSensorResult.SensorAdded
    }

    private fun goToBuySensorLink(context: Context) {
        browserLauncher.launch(context, buySensorUri)
    }

    private suspend fun goToSensorRequired(): SensorRequiredResult {
        val launchIntent = SensorRequiredActivity.getLaunchIntent(awaitContext())
        val result = ActivityResult(launchIntent)

        // Suspends until the launched activity returns, then maps its result code and intent to a
        // SensorRequiredResult.
        val data = result.launch(awaitBaseActivity())
        return SensorRequiredActivity.parseResultIntent(data.resultCode, data.intent)
    }

    override suspend fun onNoSensor(): MainPullNoSensor.Response {
        var didUserAddSensor = false

        when (goToSensorRequired()) {
            SensorRequiredResult.ALREADY_HAVE_SENSOR -> {
                didUserAddSensor = goToAddSensor()
            }
            SensorRequiredResult.GET_SENSOR -> {
                goToBuySensorLink(awaitContext())
            }
            SensorRequiredResult.CANCELLED -> {}
        }
        return MainPullNoSensor.Response(didUserAddSensor = didUserAddSensor)
    }
}
