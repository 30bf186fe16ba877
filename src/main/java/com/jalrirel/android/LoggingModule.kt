/*
 * Kodein module that shares the single LogManager instance, hands out loggers made by it, and,
 * once the container is ready, registers each endpoint contributed to the "LoggerEndpoints" set on
 * that manager.
 */
package com.jalrirel.android

import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.logger.LoggerEndpoint
import org.kodein.di.DI
import org.kodein.di.bindFactory
import org.kodein.di.bindProvider
import org.kodein.di.bindSet
import org.kodein.di.bindSingleton
import org.kodein.di.instance

val LoggingModule = DI.Module(name = "Core.LoggingModule") {
	// Runs after the container is built, so the set already holds every endpoint bound into it.
	onReady {
		val manager = instance<LogManager>()
		for (it in instance<Set<LoggerEndpoint>>("LoggerEndpoints")) {
			manager.addEndpoint(it)
		}
	}

	bindSet<LoggerEndpoint>("LoggerEndpoints")

	// the manager that App registers its endpoints on
	bindSingleton<LogManager> {
		LogManager.instance
	}

	bindProvider<Logger> {
		instance<LogManager>().newLogger
	}
	// Tagged variant: each lookup with a tag string builds a new logger for that tag.
	bindFactory<String, Logger> { tag: String ->
		instance<LogManager>().getNewLogger(tag)
	}
}
