/*
 * Closed set of VIN-entry dialog states: loading, network error with optional retry, and invalid
 * VIN.
 */
package com.jalrirel.android.vehicleui.vinentry

sealed class VinEntryDialog {
    object Loading : VinEntryDialog()
    data class NetworkError(val errorMessage: String?, val withRetry: Boolean) :
        VinEntryDialog()

    object InvalidVin : VinEntryDialog()
}
