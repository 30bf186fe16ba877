/*
 * Exception subtype that carries only the engineOffMaybe flag to its handler.
 */
package com.jalrirel.android.obdii.diagnostic

class VehicleConnectionException(val engineOffMaybe: Boolean) : Exception()
