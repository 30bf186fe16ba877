/*
 * Registers the logging dependencies in a Kodein module. It binds an exception filter, a logger
 * provider and the Papertrail, Crashlytics and console endpoints as singletons, and it builds a
 * tagged set that holds those three endpoints. Each set entry fetches the singleton binding for
 * its type, so code that injects the set gets the same objects as code that injects a concrete
 * endpoint. Both the Crashlytics and Papertrail endpoints look up the ExceptionFilter binding.
 */
package com.jalrirel.android.logging

import android.content.Context
import android.net.Uri
import com.jalrirel.android.ExceptionFilter
import com.jalrirel.android.device.device
import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.logger.LoggerEndpoint
import com.jalrirel.android.papertrail.PapertrailLoggerEndpoint
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.inSet
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import org.kodein.di.with

val LoggingModule = DI.Module(name = "LoggingModule") {
    // createPapertrailEndpoint reads this by the same "PapertrailUrl" tag, so the two strings must
    // stay identical.
    constant(tag = "PapertrailUrl") with Uri.parse("tcp+tls://logs5.papertrailapp.com:PAPERTRAIL_PORT")

    // A provider runs on each lookup, but it hands out the same filter object every time.
    bind<ExceptionFilter>() with provider { provideDefaultExceptionFilter() }

    // As a singleton, the endpoint is built once, and every lookup shares that one Crashlytics
    // endpoint.
    bind<CrashlyticsLoggerEndpoint>() with singleton { createCrashlyticsEndpoint() }

    // The app's logger for the classes that inject one; it writes to the endpoints App registers.
    bind<Logger>() with provider { LogManager.getLogger() }

    bind<ConsoleLogger>() with singleton { provideConsoleLoggerInstance() }

    bind<PapertrailLoggerEndpoint>() with singleton { createPapertrailEndpoint() }

    // Each endpoint is also contributed to the tagged set of logger endpoints
    bind<LoggerEndpoint>(tag = "LoggerEndpoints").inSet() with singleton { providePapertrailEndpoint() }

    bind<LoggerEndpoint>(tag = "LoggerEndpoints").inSet() with singleton { provideCrashlyticsEndpoint() }

    bind<LoggerEndpoint>(tag = "LoggerEndpoints").inSet() with singleton { provideConsoleEndpoint() }
}

private fun provideDefaultExceptionFilter(): DefaultExceptionFilter = DefaultExceptionFilter

private fun NoArgBindingDI<*>.createCrashlyticsEndpoint(): CrashlyticsLoggerEndpoint {
    val exceptionFilter = instance<ExceptionFilter>()

    return CrashlyticsLoggerEndpoint(exceptionFilter)
}

private fun NoArgBindingDI<*>.provideConsoleLoggerInstance() = ConsoleLogger

/**
 * Runs when the singleton is first requested. It gathers the context, the tagged URL, the filter
 * and the device before constructing the endpoint.
 */
private fun NoArgBindingDI<*>.createPapertrailEndpoint(): PapertrailLoggerEndpoint {
    val context = instance<Context>()
    val papertrailUrl = instance<Uri>(tag = "PapertrailUrl")
    // Log calls with these tags are passed to the endpoint as ones it should skip.
    val tagsIgnoredForLogging = listOf("API", "EVENT", "EVENT-PAGEVIEW")
    val exceptionFilter = instance<ExceptionFilter>()
    val device = this.device

    // Calls onApplicationStarted once on the new endpoint and returns that same endpoint, so the
    // singleton is stored already started.
    fun onApplicationStarted(papertrailLoggerEndpoint: PapertrailLoggerEndpoint): PapertrailLoggerEndpoint {
        papertrailLoggerEndpoint.onApplicationStarted()
        return papertrailLoggerEndpoint
    }

    return PapertrailLoggerEndpoint(
        context,
        papertrailUrl,
        "com.jalrirel.two",
        4,
        tagsIgnoredForLogging,
        exceptionFilter,
        device
    ).let(::onApplicationStarted)
}

/**
 * This set entry resolves the PapertrailLoggerEndpoint singleton instead of building a second
 * endpoint.
 */
private fun NoArgBindingDI<*>.providePapertrailEndpoint() = instance<PapertrailLoggerEndpoint>()

private fun NoArgBindingDI<*>.provideCrashlyticsEndpoint() = instance<CrashlyticsLoggerEndpoint>()

/**
 * Returns the ConsoleLogger object through its singleton binding, so the set holds that same
 * object.
 */
private fun NoArgBindingDI<*>.provideConsoleEndpoint() = instance<ConsoleLogger>()
