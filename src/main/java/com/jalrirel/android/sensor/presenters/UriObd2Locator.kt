/*
 * Records that the port locator was viewed, then opens the fixed locator URI in a browser using
 * the caller's context; engagement is logged before the launch.
 */
package com.jalrirel.android.sensor.presenters

import android.content.Context
import android.net.Uri
import com.jalrirel.android.sensor.ui.addsensor.internal.AddSensorEngagement
import com.jalrirel.android.utils.BrowserLauncher

class UriObd2Locator(private val portLocatorUri: Uri, private val engagement: AddSensorEngagement, private val browserLauncher: BrowserLauncher) : Obd2Locator {
    override fun helpMeFindPort(context: Context) {
        engagement.viewedPortLocator()
        browserLauncher.launch(context, portLocatorUri)
    }
}
