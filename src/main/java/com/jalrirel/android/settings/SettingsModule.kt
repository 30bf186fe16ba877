/*
 * Wires the settings screens into a Kodein DI module. It pulls in the document viewer and sensor
 * management modules, then binds the stores, a locale preferences provider and each settings view
 * model as singletons. Each singleton is built lazily once per container and then shared, so any
 * state a view model holds outlasts a single screen. Constructor arguments are filled positionally
 * from instance() lookups, Dispatchers.Main and the shared device value.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.api.LanguageSupportInterceptor
import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.apisensormanagementpage.sensorManagementModule
import com.jalrirel.android.device.device
import com.jalrirel.android.documentviewer.DocumentViewerModule
import com.jalrirel.android.settings.data.utils.PreferencesStoreLocalePreferencesProvider
import com.jalrirel.android.settings.viewmodels.BluetoothModeViewModel
import com.jalrirel.android.settings.viewmodels.DeleteAccountViewModel
import com.jalrirel.android.settings.viewmodels.EmailAddressSettingViewModel
import com.jalrirel.android.settings.viewmodels.LanguageSettingViewModel
import com.jalrirel.android.settings.viewmodels.LogoutSettingViewModel
import com.jalrirel.android.settings.viewmodels.MileageUnitSettingViewModel
import com.jalrirel.android.settings.viewmodels.NameSettingViewModel
import com.jalrirel.android.settings.viewmodels.PhoneSettingViewModel
import com.jalrirel.android.settings.viewmodels.ZipCodeViewModel
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.store.CountryStore
import com.jalrirel.android.utils.MileageUnitStore
import kotlinx.coroutines.Dispatchers
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

val settingsModule = DI.Module("SettingsModule") {
    // importOnce lets DocumentViewerModule also be imported by other modules in the same container
    // without a duplicate-import error.
    importOnce(DocumentViewerModule)
    import(sensorManagementModule)

    bind<CountryStore>() with singleton { CountryStore.Impl(instance()) }
    bind<MileageUnitStore>() with singleton { MileageUnitStore.Impl(instance()) }
    // Bound under the interceptor's provider interface, so lookups of that interface get this
    // preferences-backed implementation.
    bind<LanguageSupportInterceptor.LocalePreferencesProvider>() with singleton {
        PreferencesStoreLocalePreferencesProvider(instance(), instance())
    }

    bind<NameSettingViewModel>() with singleton {
        // Each instance() call is resolved by the type of the constructor parameter in that
        // position.
        NameSettingViewModel(
            instance(),
            instance(),
            Dispatchers.Main,
            device,
        )
    }

    bind<EmailAddressSettingViewModel>() with singleton {
        // The typed locals pin the lookup types, and graphQlClient is passed before sessionClient
        // to match the constructor order.
        val sessionClient: SessionClient = instance()
        val graphQlClient: GraphQlClient = instance()
        EmailAddressSettingViewModel(
            graphQlClient,
            sessionClient,
            Dispatchers.Main,
        )
    }

    bind<DeleteAccountViewModel>() with singleton {
        val sessionClient: SessionClient = instance()
        val graphQlClient: GraphQlClient = instance()
        DeleteAccountViewModel(
            graphQlClient,
            sessionClient,
            Dispatchers.Main
        )
    }

    // Logout and Bluetooth view models get both of their dependencies from the container and are
    // given no dispatcher here.
    bind<LogoutSettingViewModel>() with singleton {
        LogoutSettingViewModel(instance(), instance())
    }

    bind<BluetoothModeViewModel>() with singleton {
        BluetoothModeViewModel(instance(), instance())
    }

    bind<MileageUnitSettingViewModel>() with singleton {
        MileageUnitSettingViewModel(instance())
    }

    bind<PhoneSettingViewModel>() with singleton {
        PhoneSettingViewModel(
            instance(),
            instance(),
            Dispatchers.Main,
            instance(),
            device,
        )
    }

    bind<LanguageSettingViewModel>() with singleton {
        // The dispatcher goes in third, between the first two container lookups and the last two.
        LanguageSettingViewModel(
            instance(),
            instance(),
            Dispatchers.Main,
            instance(),
            instance(),
            device,
        )
    }

    bind<ZipCodeViewModel>() with singleton {
        ZipCodeViewModel(instance())
    }
}
