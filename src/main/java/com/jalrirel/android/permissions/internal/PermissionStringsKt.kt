/*
 * Supplies permission names and lists, choosing the Bluetooth list by the running API level. Every
 * value is a getter, so each access rebuilds the list and runs the version check again.
 */
package com.jalrirel.android.permissions.internal

private val isPre31: Boolean get() {
    // VERSION_CODES.S is API 31, the level that added BLUETOOTH_CONNECT and BLUETOOTH_SCAN.
    return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S
}
public val fineLocationPermissionString: String get() {
    return android.Manifest.permission.ACCESS_FINE_LOCATION
}
public val coarseLocationPermissionString: String get() {
    return android.Manifest.permission.ACCESS_COARSE_LOCATION
}

public val bluetoothConnectPermissionString: String get() {
    return android.Manifest.permission.BLUETOOTH_CONNECT
}
public val bluetoothScanPermissionString: String get() {
    return android.Manifest.permission.BLUETOOTH_SCAN
}

/**
 * For example, on API 30 this returns only fine location, and on API 33 it returns connect and
 * scan.
 */
public val allBluetoothPermissions: List<String> get() {
    return if (isPre31) {
        bluetoothPermissionsPre31
    }
    else {
        bluetoothPermissionsPost31
    }
}

/**
 * Fine location permission and coarse location permission.
 */
public val locationPermissions: List<String> get() {
    return listOf(fineLocationPermissionString, coarseLocationPermissionString)
}

private val bluetoothPermissionsPost31: List<String> get() {
    return listOf(bluetoothConnectPermissionString, bluetoothScanPermissionString)
}

private val bluetoothPermissionsPre31: List<String> get() {
    return listOf(fineLocationPermissionString)
}
