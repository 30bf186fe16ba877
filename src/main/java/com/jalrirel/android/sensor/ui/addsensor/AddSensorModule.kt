/*
 * Registers the add-sensor screen's dependencies as a Kodein DI module. Config and engagement are
 * single instances per activity-retained scope, so every consumer in that scope shares them. Both
 * view models are multitons in the same scope, keyed by the Arguments they are requested with, and
 * each needs an active session through requireSession. The entered-code store is bound as a
 * provider, so every lookup builds a fresh instance.
 */
package com.jalrirel.android.sensor.ui.addsensor

import binding.withActivityBindingContext
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.arguments
import com.jalrirel.android.sensor.ui.addsensor.internal.AddSensorConfig
import com.jalrirel.android.sensor.ui.addsensor.internal.AddSensorEngagement
import com.jalrirel.android.sensor.ui.addsensor.internal.AddSensorViewModel
import com.jalrirel.android.sensor.ui.addsensor.internal.EnteredSensorCodeStore
import com.jalrirel.android.sensor.ui.addsensor.internal.SelectNewSensorViewModel
import com.jalrirel.android.session.requireSession
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.multiton
import org.kodein.di.provider
import org.kodein.di.scoped
import org.kodein.di.singleton
import org.kodein.di.android.ActivityRetainedScope

val AddSensorModule = DI.Module("AddSensorModule") {
    bind<AddSensorConfig>() with scoped(ActivityRetainedScope).singleton {
        // The arguments are read once, when the scope first asks for the config; later requests in
        // the same scope get this cached instance.
        AddSensorConfig.fromArguments(context.arguments)
    }

    bind<AddSensorEngagement>() with scoped(ActivityRetainedScope).singleton {
        AddSensorEngagement(instance(), instance(), instance())
    }

    // One view model per activity and arguments; its coroutines start as soon as it is built.
    bind<AddSensorViewModel>() with scoped(ActivityRetainedScope).multiton { arguments: Arguments ->
        withActivityBindingContext(this, arguments) {
            AddSensorViewModel(
                instance(),
                requireSession(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
            ).also { it.startCoroutines() }
        }
    }

    bind<SelectNewSensorViewModel>() with scoped(ActivityRetainedScope).multiton { arguments: Arguments ->
        withActivityBindingContext(this, arguments) {
            // The binding returns the Impl class while callers ask for SelectNewSensorViewModel.
            SelectNewSensorViewModel.Impl(
                requireSession(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
            ).also { it.startCoroutines() }
        }
    }

    // A provider keeps no instance, so two injections get separate stores.
    bind<EnteredSensorCodeStore>() with provider {
        EnteredSensorCodeStore(instance())
    }
}
