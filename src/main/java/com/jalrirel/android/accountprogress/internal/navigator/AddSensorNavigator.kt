/*
 * Opens the add-sensor screen in its account-progress flow from the main activity, tagged with the
 * add-sensor progress item.
 */
package com.jalrirel.android.accountprogress.internal.navigator

import android.content.Context
import android.content.Intent

import com.jalrirel.android.accountprogress.ProgressItem
import com.jalrirel.android.accountprogress.internal.TaggedWithProgressItem
import com.jalrirel.android.addsensor.SensorAddFlow
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.sensor.ui.addsensor.AddSensorActivity

class AddSensorNavigator : ProgressNavigator, TaggedWithProgressItem {
    override val progressItem = ProgressItem.ADD_FIXD_SENSOR

    private fun getIntent(context: Context): Intent =
        AddSensorActivity.launchIntent(context, SensorAddFlow.ACCOUNT_PROGRESS, null)

    /**
     * Declared suspend although it only starts the activity, so callers must invoke it from a
     * coroutine.
     */
    suspend fun navigate(activity: MainActivity) = activity.startActivity(getIntent(activity))
}
