/*
 * Declares the dependency bindings for the live-data screen. It adds the gauge config adapter to
 * the tagged adapter set, builds one LiveDataInput per activity-retained scope from the activity's
 * arguments, and builds the config store and supported PIDs from other bindings in the container.
 */
package com.jalrirel.android.livegauges.ui.livedata

import com.jalrirel.android.framework.controller.getArguments
import com.jalrirel.android.livegauges.ui.livedata.gaugesconfig.GaugesConfig
import com.jalrirel.android.livegauges.ui.livedata.gaugesconfig.GaugesConfigStore
import com.jalrirel.android.livegauges.ui.livedata.scanning.SupportedPids
import org.kodein.di.DI
import org.kodein.di.android.ActivityRetainedScope
import org.kodein.di.bind
import org.kodein.di.inSet
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.scoped
import org.kodein.di.singleton

val LiveDataModule = DI.Module(name = "LiveDataModule") {
	// Contributes the gauge config adapter to the shared "Adapters" set
	bind<Any>(tag = "Adapters").inSet() with provider { GaugesConfig.GaugeConfigAdapter }
	// One input per activity, read from the activity's arguments
	bind<LiveDataInput>() with scoped(ActivityRetainedScope).singleton {
		// Arguments are parsed once per scope, and that input is reused until the scope ends.
		LiveDataInput.fromArgs(context.getArguments())
	}
	// A provider builds a new store for each injection; instance() resolves the constructor
	// argument by its expected type.
	bind<GaugesConfigStore>() with provider { GaugesConfigStore(instance()) }
	// Each of the three instance() calls is resolved by the type of the matching constructor
	// parameter.
	bind<SupportedPids>() with provider { SupportedPids(instance(), instance(), instance()) }
}
