/*
 * Starts the application: it builds the dependency container on first use, pulls services from it,
 * and in onCreate turns on crash collection, registers log endpoints, initializes the A/B tester
 * and records a session event.
 */
package com.jalrirel.android

import android.app.Application
import android.net.ConnectivityManager
import android.util.Log
import com.jalrirel.android.abtest.AppAbTester
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.device.DeviceClient
import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.logger.LoggerEndpoint
import com.jalrirel.android.logger.endpoints.BetterStackLoggerEndpoint
import com.jalrirel.android.logger.endpoints.DebugLoggerEndpoint
import com.jalrirel.android.logging.ConsoleLogger
import com.jalrirel.android.logging.CrashlyticsLoggerEndpoint
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.store.ServerOverrideStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance

class App : Application(), DIAware {

    /**
     * Built lazily, so Modules.create runs the first time any injected property below is read,
     * such as deviceClient inside initLogger.
     */
    override val di: DI by lazy { Modules.create(this) }

    private val abTester: AppAbTester by instance()
    private val deviceClient: DeviceClient by instance()
    private val mixpanel: Mixpanel by instance()
    private val persistenceService: PersistenceService by instance()
    private val serverOverrideStore: ServerOverrideStore by instance()

    /**
     * Reads the shared Crashlytics instance on every access instead of keeping a field.
     */
    private val firebase: FirebaseCrashlytics
        get() = FirebaseCrashlytics.getInstance()

    private fun initLogger() {

        // Built but not registered with the log manager
        DebugLoggerEndpoint(Log.DEBUG)

        val firebaseLoggerEndpoint = CrashlyticsLoggerEndpoint()
        val betterStackLoggerEndpoint = BetterStackLoggerEndpoint(
            uniqueId = deviceClient.device.uniqueId,
            persistenceService = persistenceService,
            serverOverrideStore = serverOverrideStore,
            connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        )

        val consoleLoggerEndpoint = ConsoleLogger

        // listOfNotNull drops the leading null, so exactly three endpoints are registered, in the
        // order console, Crashlytics and the one that uses the device id and persistence.
        val endpoints = listOfNotNull<LoggerEndpoint>(
            null,
            consoleLoggerEndpoint,
            firebaseLoggerEndpoint,
            betterStackLoggerEndpoint,
        )


        // The list is spread into the vararg call.
        LogManager.instance.addEndpoints(*endpoints.toTypedArray())
    }

    override fun onCreate() {
        super.onCreate()

        // Runs before initLogger, so collection is already on when the Crashlytics endpoint starts
        // receiving entries.
        firebase.setCrashlyticsCollectionEnabled(true)

        initLogger()
        abTester.initialize()
        mixpanel.trackEvent("App Session", emptyPrimitiveArgs())
    }
}
