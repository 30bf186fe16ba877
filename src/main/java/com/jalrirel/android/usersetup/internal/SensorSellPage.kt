/*
 * Opens the sensor purchase page through the injected BrowserLauncher, parsing the page Uri afresh
 * each time the getter is read.
 */
package com.jalrirel.android.usersetup.internal

import android.content.Context
import android.net.Uri
import com.jalrirel.android.utils.BrowserLauncher

internal class SensorSellPage(private val browserLauncher: BrowserLauncher) {

  fun start(context: Context) {
    browserLauncher.launch(context, sellPageUri)
  }

  companion object {
    private val sellPageUri: Uri
      get() = Uri.parse("https://www.sensor-shop.example/resources/get-sensor")
  }
}
