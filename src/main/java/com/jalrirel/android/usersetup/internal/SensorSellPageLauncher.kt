/*
 * Opens the sensor sales page in a browser through the injected BrowserLauncher, using the
 * caller's Context.
 */
package com.jalrirel.android.usersetup.internal

import android.content.Context
import android.net.Uri
import com.jalrirel.android.utils.BrowserLauncher

internal class SensorSellPageLauncher(private val browserLauncher: BrowserLauncher) {

    fun start(context: Context) {
        browserLauncher.launch(context, sellPageUri)
    }

    companion object {
        /**
         * Because this is a getter, the Uri is parsed again on each access instead of being stored
         * once.
         */
        private val sellPageUri get() = Uri.parse("https://shop.example/sensor67")
    }
}
