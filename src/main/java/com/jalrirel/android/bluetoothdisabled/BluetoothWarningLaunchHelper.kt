package com.jalrirel.android.bluetoothdisabled

/**
 * Marker interface with no members. AndroidBluetoothWarningLaunchHelper implements it.
 */
interface BluetoothWarningLaunchHelper
