/*
 * Waits helpTimerDelay milliseconds, then sets the troubleshoot mode to Help on Bluetooth Classic,
 * otherwise to PromptBluetoothSwitch.
 */
package com.jalrirel.android.scanprep.internal.pages

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun helpTimerEffect(helpTimerDelay: Long, isBluetoothClassic: Boolean, troubleshootMode: MutableState<TroubleshootMode>) {
    delay(helpTimerDelay)
    troubleshootMode.value =
        if (isBluetoothClassic) TroubleshootMode.Help else TroubleshootMode.PromptBluetoothSwitch
}
