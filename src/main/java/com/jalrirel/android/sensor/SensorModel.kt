/*
 * Combines device matching and diagnostic-interface provision into one sensor type contract.
 */
package com.jalrirel.android.sensor

import com.jalrirel.android.sensor.scanning.DiagnosticInterfaceProvider

interface SensorModel : DeviceMatcher, DiagnosticInterfaceProvider {
}
