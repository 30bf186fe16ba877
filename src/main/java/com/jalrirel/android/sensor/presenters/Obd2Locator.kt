/*
 * Declares a single action, given a Context, for helping find a port.
 */
package com.jalrirel.android.sensor.presenters

import android.content.Context

interface Obd2Locator {
    fun helpMeFindPort(context: Context)
}
