/*
 * Declares a Kodein DI module that binds the emissions precheck launcher, scan, tracker and view
 * models, filling each constructor argument through instance() from other bindings in the
 * container.
 */
package com.jalrirel.android.emissions

import com.jalrirel.android.emissions.internal.EmissionsPrecheckScan
import com.jalrirel.android.emissions.internal.EmissionsPrecheckTracker
import com.jalrirel.android.emissions.internal.EmissionsPrecheckViewModel
import com.jalrirel.android.emissions.internal.survey.EmissionsSurveyViewModel
import com.jalrirel.android.session.requireSession

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val FixdEmissionsModule = DI.Module("EmissionsPrecheckModule") {
	bind<EmissionsPrecheckLauncher>() with activityScopedSingleton {
		EmissionsPrecheckLauncher.Impl(instance(), instance())
	}

	// provider builds a new scan on each retrieval instead of sharing one.
	bind<EmissionsPrecheckScan>() with provider { EmissionsPrecheckScan(instance()) }
	// The safe cast as? String leaves the VIN null when the screen arguments lack that key or hold
	// a non-String value.
	bind<EmissionsPrecheckViewModel>() with viewModel { EmissionsPrecheckViewModel.Impl(
		// Optional VIN taken from the screen arguments
		arguments.raw["EMISSIONS_VIN_KEY"] as? String,
		requireSession(),
		instance(),
		instance(),
		instance(),
		instance(),
	) }
	// Like the scan, a fresh tracker is built on every retrieval.
	bind<EmissionsPrecheckTracker>() with provider { EmissionsPrecheckTracker(instance()) }
	bind<EmissionsSurveyViewModel>() with viewModel { EmissionsSurveyViewModel.Impl(instance()) }

}
