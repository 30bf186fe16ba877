/*
 * Wraps another IOException as the cause of a new IOException subtype.
 */
package com.jalrirel.android.obdii.diagnostic

import java.io.IOException

class SensorConnectionException(cause: IOException) : IOException(cause)
