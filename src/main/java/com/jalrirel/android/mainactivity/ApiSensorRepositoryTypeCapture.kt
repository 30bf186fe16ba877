/*
 * Kodein type token that captures ApiSensorRepository without JVM wildcards.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.apisensor.ApiSensorRepository
import org.kodein.type.TypeReference

class ApiSensorRepositoryTypeCapture : TypeReference<@JvmSuppressWildcards ApiSensorRepository>()
