/*
 * Three ways to create a vehicle: from a sensor, with or without a scan, or manually from a VIN.
 */
package com.jalrirel.android.vehicleui

enum class VehicleCreateMethod {
  FROM_SENSOR_SCAN, FROM_SENSOR_DONT_SCAN, MANUALLY_FROM_VIN
}
