/*
 * Contract for binding a sensor's last-seen message into a TextView, as a suspending call.
 */
package com.jalrirel.android.sensor.ui

import android.widget.TextView

import com.jalrirel.android.sensorlastseen.SensorLastSeen

interface LastSeenHelper {
    suspend fun bindLastSeenMessage(textView: TextView, lastSeen: SensorLastSeen)
}
