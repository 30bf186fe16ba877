/*
 * Builds the Kodein dependency module named "Core". It pulls in the API and serialization modules,
 * binds app-wide services and registers a translator so lookups scoped to a View resolve through
 * that view's Activity. Most services are singletons, so each is created once per container and
 * shared. Serialization adapters are gathered into a set tagged "Adapters", which consumers fetch
 * by that tag. The private builder functions below are extensions on the binding scope, so their
 * instance() calls resolve dependencies from the same container.
 */
package com.jalrirel.android

import android.app.Activity
import android.view.View
import com.jalrirel.android.api.ApiModule
import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.messagebus.MessageBus
import com.jalrirel.android.models.Money
import com.jalrirel.android.serialization.ApiPagedCollectionAdapterFactory
import com.jalrirel.android.serialization.HttpUrlAdapter
import com.jalrirel.android.serialization.InstantAdapter
import com.jalrirel.android.serialization.LatLngAdapter
import com.jalrirel.android.serialization.LocalDateAdapter
import com.jalrirel.android.serialization.LocalDateTimeAdapter
import com.jalrirel.android.serialization.LocalTimeAdapter
import com.jalrirel.android.serialization.LocaleAdapter
import com.jalrirel.android.serialization.SerializationModule
import com.jalrirel.android.serialization.WrappedAdapterFactory
import com.jalrirel.android.serialization.ZoneIdAdapter
import com.jalrirel.android.serialization.ZonedDateTimeAdapter
import com.jalrirel.android.store.OmniPersistenceStore
import com.jalrirel.android.store.ServerOverrideStore
import com.jalrirel.android.utils.AndroidMailer
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.android.utils.DefaultMileageFormatter
import com.jalrirel.android.utils.DeviceBluetoothTracker
import com.jalrirel.android.utils.Mailer
import com.jalrirel.android.utils.MeasurementUnit
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.utils.PhoneCallHelper
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.bindings.SimpleContextTranslator
import org.kodein.di.inBindSet
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import org.kodein.type.generic

val coreModule = DI.Module("Core") {

    // Lets View-scoped lookups resolve against the hosting Activity
    RegisterContextTranslator(
        SimpleContextTranslator<View, Activity>(generic(), generic()) { view -> findActivity(view) }
    )

    import(ApiModule)
    import(SerializationModule)

    // The singleton is built on first lookup, and every later lookup gets the same bus.
    bind<MessageBus>() with singleton { createMessageBus() }

    bind<Mailer>() with singleton { AndroidMailer(instance(), LogManager.getLogger()) }

    bind<MileageFormatter>() with singleton { DefaultMileageFormatter(instance(), instance()) }

    // The tracker's onApplicationStarted runs once, right after the singleton is first built, so
    // anyone who retrieves it gets a tracker that has already been started.
    bind<DeviceBluetoothTracker>() with singleton {
        createDeviceBluetoothTracker().also(DeviceBluetoothTracker::onApplicationStarted)
    }

    // A provider builds a new PhoneCallHelper for every lookup instead of sharing one.
    bind<PhoneCallHelper>() with provider { PhoneCallHelper() }

    bind<BrowserLauncher>() with singleton { createBrowserLauncherImpl() }

    // Each element is declared as Any, so the set can hold both plain adapters and adapter
    // factories. Entries written without parentheses return an existing object, while the others
    // build a new instance each time the set is resolved.
    inBindSet<Any>(tag = "Adapters") {
        add { provider { InstantAdapter() } }
        add { provider { LocalTimeAdapter() } }
        add { provider { HttpUrlAdapter } }
        add { provider { LocalDateAdapter() } }
        add { provider { LocalDateTimeAdapter() } }
        add { provider { LocalTimeAdapter() } }
        add { provider { ApiPagedCollectionAdapterFactory } }
        add { provider { LatLngAdapter } }
        add { provider { Money.CurrencyAdapter } }
        add { provider { MeasurementUnit.AdapterFactory() } }
        add { provider { ZoneIdAdapter } }
        add { provider { ZonedDateTimeAdapter } }
        add { provider { WrappedAdapterFactory } }
        add { provider { LocaleAdapter } }
        add { provider { ServerOverrideStore.Server.Adapter } }
    }

    bind<ServerOverrideStore>() with singleton { createServerOverrideStore() }
    bind<OmniPersistenceStore>() with singleton { createOmniPersistenceStore() }
}

/**
 * The cast throws ClassCastException when the view's context is not itself an Activity, for
 * example when the context is a wrapper around one.
 */
private fun findActivity(view: View): Activity {
    return view.context as Activity
}

private fun createMessageBus() = MessageBus()

/**
 * Both constructor arguments are resolved by type from the container at the moment the binding is
 * first built.
 */
private fun NoArgBindingDI<Any>.createDeviceBluetoothTracker() =
    DeviceBluetoothTracker(instance(), instance())

private fun NoArgBindingDI<Any>.createBrowserLauncherImpl() = BrowserLauncher.Impl(instance())

private fun NoArgBindingDI<Any>.createServerOverrideStore() = ServerOverrideStore(instance())
private fun NoArgBindingDI<Any>.createOmniPersistenceStore() = OmniPersistenceStore(instance())
