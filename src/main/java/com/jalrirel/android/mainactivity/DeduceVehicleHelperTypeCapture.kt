/*
 * Kodein type token that captures DeduceVehicleHelper without JVM wildcards.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.mainactivity.mainpull.DeduceVehicleHelper
import org.kodein.type.TypeReference

class DeduceVehicleHelperTypeCapture : TypeReference<@JvmSuppressWildcards DeduceVehicleHelper>()
