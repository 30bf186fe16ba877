/*
 * Registers SensorSearch in Kodein as a provider, so each lookup builds a new DefaultSensorSearch
 * from the session client, sensor service, API sensor repository, tracking endpoint and logger
 * held in the container.
 */
package com.jalrirel.android.sensor.sensorsearch

import com.jalrirel.android.apisensor.ApiSensorRepository
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.sensor.SensorService
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.tracking.TrackingEndpoint

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val sensorSearchModule = DI.Module("SensorSearchModule") {
  bind<SensorSearch>() with provider {
    val sensorService = instance<SensorService>()
    val apiSensors = instance<ApiSensorRepository>()
    val sessionClient = instance<SessionClient>()
    val trackingEndpoint = instance<TrackingEndpoint>()
    val logger = instance<Logger>()
    // The second argument is resolved from the type inferred for that parameter.
    DefaultSensorSearch(sessionClient, instance(), sensorService, apiSensors, trackingEndpoint, logger)
  }
}
