/*
 * Declares a binder that writes a sensor's last-seen message into a TextView.
 */
package com.jalrirel.android.sensor.utils

import android.widget.TextView
import com.jalrirel.android.sensor.models.SensorLastSeen

interface LastSeenHelper {
    fun bindLastSeenMessage(textView: TextView, lastSeen: SensorLastSeen)
}
