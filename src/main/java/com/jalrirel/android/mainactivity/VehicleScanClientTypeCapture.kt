/*
 * Kodein type token that captures VehicleScanClient without JVM wildcards.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.scanprep.scanclient.VehicleScanClient
import org.kodein.type.TypeReference

class VehicleScanClientTypeCapture : TypeReference<@JvmSuppressWildcards VehicleScanClient>()
