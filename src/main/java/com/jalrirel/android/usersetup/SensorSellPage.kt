/*
 * Opens the sensor sales web page in a browser through the injected launcher; the URI is parsed
 * again on each start call.
 */
package com.jalrirel.android.usersetup

import android.content.Context
import android.net.Uri
import com.jalrirel.android.utils.BrowserLauncher

class SensorSellPage(private val browserLauncher: BrowserLauncher) {

    fun start(context: Context) {
        val uri = sellPageUri
        browserLauncher.launch(context, uri)
    }

    companion object {
        private val sellPageUri: Uri get() = Uri.parse("https://www.vendor.example/resources/get-sensor")
    }
}
