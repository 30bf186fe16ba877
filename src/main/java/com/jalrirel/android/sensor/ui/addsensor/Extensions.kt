/*
 * Builds the add-sensor launch intent from a request's flow and suggested code.
 */
package com.jalrirel.android.sensor.ui.addsensor

import android.content.Context
import android.content.Intent

import com.jalrirel.android.addsensor.AddSensorUtil

fun AddSensorUtil.Request.toAddSensorIntent(context: Context): Intent =
        AddSensorActivity.launchIntent(context, flow, suggestedCode)
