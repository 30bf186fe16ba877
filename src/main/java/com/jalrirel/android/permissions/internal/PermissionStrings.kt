/*
 * Supplies the permission names to check and request, picking the Bluetooth set by API level;
 * every value is a getter, reread on each access.
 */
package com.jalrirel.android.permissions.internal

import android.Manifest
import android.os.Build

internal object PermissionStrings {

    val location get() = Manifest.permission.ACCESS_FINE_LOCATION

    private val isPre31 get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.S

    val bluetoothConnect get() = Manifest.permission.BLUETOOTH_CONNECT

    val bluetoothScan get() = Manifest.permission.BLUETOOTH_SCAN

    /**
     * Below S (API 31) this is fine location alone; from S on, it is connect and scan.
     */
    val allBluetoothPermissions
        get() =
            if (isPre31) bluetoothPermissionsPre31
            else bluetoothPermissionsPost31

    private val bluetoothPermissionsPre31 get() = listOf(location)

    private val bluetoothPermissionsPost31
        get() = listOf(
            bluetoothConnect,
            bluetoothScan
        )
}
