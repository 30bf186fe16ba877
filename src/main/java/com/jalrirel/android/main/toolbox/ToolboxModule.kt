/*
 * Registers the toolbox screen's bindings: two tagged button lists, a view model built from both
 * lists, and the buttons that the "Diagnostic" list draws on. The emissions, issue forecast and
 * live data buttons come from their own scoped bindings, so each rebuilt list reuses the same
 * instances for an Activity. The view model takes both lists, and its coroutines are started
 * before the container hands it out.
 */
package com.jalrirel.android.main.toolbox

import org.kodein.di.bindings.Singleton
import org.kodein.di.bindings.Multiton
import android.app.Activity
import android.content.Context
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.extensions.ActivityBindingContext
import com.jalrirel.android.extensions.isCanada
import com.jalrirel.android.extensions.isUs
import com.jalrirel.android.extensions.locale
import com.jalrirel.android.issueforecastui.IssueForecastPresenter
import com.jalrirel.android.main.toolbox.buttons.EmissionsToolboxButton
import com.jalrirel.android.main.toolbox.buttons.IndicatorLibraryToolboxButton
import com.jalrirel.android.main.toolbox.buttons.IssueForecastToolboxButton
import com.jalrirel.android.main.toolbox.buttons.LiveDataToolboxButton
import com.jalrirel.android.main.toolbox.buttons.ToolboxButton
import com.jalrirel.android.main.toolbox.buttons.TripModeToolboxButton
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.sensor.VehicleScanClient
import com.jalrirel.android.vehicle.VehicleRepository
import com.squareup.moshi.Moshi
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.type.generic
import org.kodein.di.android.ActivityRetainedScope

val ToolboxModule: DI.Module = DI.Module("LiveGaugesModule") {
    // Being a provider, this reads the locale and builds a new list on every request.
    bind<List<ToolboxButton>>(tag = "Diagnostic") with provider {
        val locale = instance<Context>().locale
        mutableListOf<ToolboxButton>().apply {
            // For a US or Canadian locale the list is emissions, issue forecast, live data, then
            // indicator library. For any other locale it is only live data, then indicator
            // library.
            if (locale.isUs() || locale.isCanada()) {
                add(instance<EmissionsToolboxButton>())
                add(instance<IssueForecastToolboxButton>())
            }
            add(instance<LiveDataToolboxButton>())
            // This is referenced as an object, not resolved from the container, so one instance is
            // shared everywhere.
            add(IndicatorLibraryToolboxButton)
        }
    }

    bind<List<ToolboxButton>>(tag = "Performance") with provider {
        listOf(TripModeToolboxButton)
    }

    // The receiver lambda runs both tagged lookups against the ActivityBindingContext passed in,
    // which wraps the Activity and the argument map.
    val viewModelCreator: ActivityBindingContext.() -> DefaultToolboxLegacyViewModel = {
        DefaultToolboxLegacyViewModel(
            instance(tag = "Diagnostic"),
            instance(tag = "Performance"),
        )
    }
    // Starts the view model's coroutines right after it has been created
    val startingCreator: (ActivityBindingContext) -> DefaultToolboxLegacyViewModel = { context ->
        viewModelCreator(context).apply {
            startCoroutines()
        }
    }
    // The view model and the three button bindings use this same scope, so each is cached per
    // Activity within it.
    val scope = ActivityRetainedScope

    // One view model per activity and argument map
    bind<ToolboxViewModel>() with Multiton(
        scope,
        generic<Activity>(),
        true,
        generic<Map<String, Any>>(),
        generic<DefaultToolboxLegacyViewModel>(),
        null,
        true,
    ) { arguments: Map<String, Any> ->
        startingCreator(ActivityBindingContext(this, arguments))
    }

    // Created once per Activity in the scope and reused by every "Diagnostic" list the provider
    // builds.
    bind<EmissionsToolboxButton>() with Singleton(
        scope,
        generic<Activity>(),
        true,
        generic<EmissionsToolboxButton>(),
        null,
        true,
    ) {
        EmissionsToolboxButton(
            instance(),
            instance(),
            instance(),
        )
    }

    bind<IssueForecastToolboxButton>() with Singleton(
        scope,
        generic<Activity>(),
        true,
        generic<IssueForecastToolboxButton>(),
        null,
        true,
    ) {
        // The typed locals fix which binding each instance() call resolves. They are then passed
        // in the constructor's own order: presenter, repository, billing, moshi.
        val presenter: IssueForecastPresenter = instance()
        val billing: AppBilling = instance()
        val moshi: Moshi = instance()
        val repository: VehicleRepository = instance()
        IssueForecastToolboxButton(
            presenter,
            repository,
            billing,
            moshi,
        )
    }

    bind<LiveDataToolboxButton>() with Singleton(
        scope,
        generic<Activity>(),
        true,
        generic<LiveDataToolboxButton>(),
        null,
        true,
    ) {
        // These typed locals resolve the dependencies, which are then passed as client,
        // repository, moshi, service to match the constructor.
        val repository: VehicleRepository = instance()
        val client: VehicleScanClient = instance()
        val moshi: Moshi = instance()
        val service: PersistenceService = instance()
        LiveDataToolboxButton(
            client,
            repository,
            moshi,
            service,
        )
    }
}
