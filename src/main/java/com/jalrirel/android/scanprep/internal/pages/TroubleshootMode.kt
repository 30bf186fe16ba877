/*
 * Names the four troubleshooting states a caller can switch between.
 */
package com.jalrirel.android.scanprep.internal.pages

internal enum class TroubleshootMode {
    None,
    PromptBluetoothSwitch,
    AttemptingClassicBluetooth,
    Help
}
