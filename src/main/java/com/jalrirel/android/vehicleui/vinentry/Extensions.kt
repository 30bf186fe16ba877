/*
 * Rejects empty and whitespace-only VINs; any other text passes unchecked.
 */
package com.jalrirel.android.vehicleui.vinentry

internal fun String.isVinAcceptableToSendToServer(): Boolean = isNotBlank()
