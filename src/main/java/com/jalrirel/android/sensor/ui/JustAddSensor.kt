/*
 * Implements AddSensorUtil by launching the add-sensor screen from the current activity and
 * turning the result code and arguments it returns into an AddSensorResult.
 */
package com.jalrirel.android.sensor.ui

import android.app.Activity

import com.jalrirel.android.addsensor.AddSensorResult
import com.jalrirel.android.addsensor.AddSensorUtil
import com.jalrirel.android.framework.activityresult.ActivityResult
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.framework.service.ActivityScopedService
import com.jalrirel.android.sensor.ui.addsensor.toAddSensorIntent

class JustAddSensor(activity: Activity) : ActivityScopedService(activity), AddSensorUtil {
    override suspend fun start(request: AddSensorUtil.Request): AddSensorResult {
        // The awaited activity must be a BaseActivity, or the cast throws ClassCastException.
        val activity = awaitActivity() as BaseActivity
        val result = ActivityResult(request.toAddSensorIntent(activity)).launch(activity)
        return AddSensorResult.parseFromResult(result.resultCode, result.args)
    }
}
