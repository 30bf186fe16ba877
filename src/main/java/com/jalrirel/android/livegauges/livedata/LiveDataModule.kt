/*
 * Declares a Kodein DI module for the live gauges feature. It adds the gauge config adapter to the
 * tagged adapter set and binds the live-data input, the config store and the supported-PID lookup.
 */
package com.jalrirel.android.livegauges.livedata

import android.app.Activity
import com.jalrirel.android.arguments.primitiveArgs
import org.kodein.di.DI
import org.kodein.di.android.ActivityRetainedScope
import org.kodein.di.bind
import org.kodein.di.inSet
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.scoped
import org.kodein.di.singleton

val LiveDataModule = DI.Module("LiveDataModule") {
  // Adds to the set bound under the "Adapters" tag instead of making a single binding.
  bind<Any>(tag = "Adapters").inSet() with provider { GaugesConfig.GaugeConfigAdapter }
  // One LiveDataInput per activity, built from that activity's launch arguments
  bind<LiveDataInput>() with scoped<Activity>(ActivityRetainedScope).singleton {
    LiveDataInput.fromArgs(context.primitiveArgs, instance())
  }
  // Provider bindings build a new instance on every lookup, unlike the activity-scoped singleton
  // above.
  bind<GaugesConfigStore>() with provider { GaugesConfigStore(instance()) }
  bind<SupportedPids>() with provider { SupportedPids(instance(), instance()) }
}
