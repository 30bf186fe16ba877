/*
 * Suspends the caller until the sensor-resolving dialog fragment delivers a
 * SelectSensorForScanResponse, which reaches the coroutine through a callback built from its
 * continuation.
 */
package com.jalrirel.android.resolvesensorui

import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.resolvesensorui.internal.ResolveSensorDialogFragmentShim
import com.jalrirel.android.resolvesensorui.internal.generateFragmentTag
import com.jalrirel.android.resolvesensorui.internal.toDialogCallback
import kotlin.coroutines.suspendCoroutine

suspend fun AppCompatActivity.showResolveSensorDialog(): SelectSensorForScanResponse =
    suspendCoroutine { continuation ->
        ResolveSensorDialogFragmentShim.newInstance(continuation.toDialogCallback()).also {
            it.show(supportFragmentManager, it.generateFragmentTag())
        }
    }
