package ble

import android.bluetooth.le.ScanFilter
import android.os.ParcelUuid
import java.util.UUID

/**
 * The BLE scan filters a sensor search runs with: DEFAULT finds sensors advertising one of the
 * sensors' serial services (18F0, FFF0).
 */
object BleScanOption {
    val DEFAULT: List<ScanFilter> = listOf("18F0", "FFF0").map { shortUuid ->
        ScanFilter.Builder()
            .setServiceUuid(ParcelUuid(UUID.fromString("0000$shortUuid-0000-1000-8000-00805F9B34FB")))
            .build()
    }
}
