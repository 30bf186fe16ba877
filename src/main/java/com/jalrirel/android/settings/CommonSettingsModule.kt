/*
 * Registers the settings dependencies in a Kodein DI module, so other code can resolve stores, a
 * locale provider, setting view models, a logout handler and a setting-item converter by interface
 * type. Stores, the locale provider and the converter are singletons. The logout handler is
 * rebuilt on each retrieval, and every view model goes through the viewModel helper with a factory
 * that takes the Activity. Each instance() argument is resolved by type when the object is built,
 * so a missing binding shows up at retrieval rather than at declaration.
 */
package com.jalrirel.android.settings

import android.app.Activity
import com.jalrirel.android.api.LanguageSupportInterceptor
import com.jalrirel.android.settings.data.action.SettingItemConverter
import com.jalrirel.android.settings.data.utils.PreferencesStoreLocalePreferencesProvider
import com.jalrirel.android.settings.ui.SettingsViewModel
import com.jalrirel.android.settings.ui.currency.CurrencySettingViewModel
import com.jalrirel.android.settings.ui.currency.DefaultCurrencySettingLegacyViewModel
import com.jalrirel.android.settings.ui.email.DefaultEmailAddressSettingLegacyViewModel
import com.jalrirel.android.settings.ui.email.EmailAddressSettingViewModel
import com.jalrirel.android.settings.ui.logout.CommonLogoutHandler
import com.jalrirel.android.settings.ui.logout.DefaultLogoutSettingLegacyViewModel
import com.jalrirel.android.settings.ui.logout.LogoutHandler
import com.jalrirel.android.settings.ui.logout.LogoutSettingViewModel
import com.jalrirel.android.settings.ui.mileage.DefaultMileageUnitSettingLegacyViewModel
import com.jalrirel.android.settings.ui.mileage.MileageUnitSettingViewModel
import com.jalrirel.android.settings.ui.name.DefaultNameSettingLegacyViewModel
import com.jalrirel.android.settings.ui.name.NameSettingViewModel
import com.jalrirel.android.settings.ui.password.DefaultPasswordSettingLegacyViewModel
import com.jalrirel.android.settings.ui.password.PasswordSettingViewModel
import com.jalrirel.android.settings.ui.phone.DefaultPhoneSettingLegacyViewModel
import com.jalrirel.android.settings.ui.phone.PhoneSettingViewModel
import com.jalrirel.android.store.CurrencyStore
import com.jalrirel.android.utils.MileageUnitStore
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

val CommonSettingsModule = DI.Module("CommonSettingsModule") {
    // Kodein creates singletons lazily on first retrieval and then shares them, so each store
    // holds one state for the whole container.
    bind<CurrencyStore>() with singleton { CurrencyStore.Impl(instance()) }
    bind<MileageUnitStore>() with singleton { MileageUnitStore.Impl(instance()) }

    // Bound under the nested LocalePreferencesProvider interface, so code that asks for that
    // interface gets this preferences-backed implementation.
    bind<LanguageSupportInterceptor.LocalePreferencesProvider>() with singleton { PreferencesStoreLocalePreferencesProvider(instance()) }

    // Each factory receives the Activity given at retrieval and returns a legacy implementation,
    // so callers depend only on the bound interface.
    bind<NameSettingViewModel>() with viewModel { activity: Activity -> DefaultNameSettingLegacyViewModel(activity) }
    bind<PasswordSettingViewModel>() with viewModel { activity: Activity -> DefaultPasswordSettingLegacyViewModel(activity) }
    bind<PhoneSettingViewModel>() with viewModel { activity: Activity -> DefaultPhoneSettingLegacyViewModel(activity) }
    bind<CurrencySettingViewModel>() with viewModel { activity: Activity -> DefaultCurrencySettingLegacyViewModel(activity) }
    bind<EmailAddressSettingViewModel>() with viewModel { activity: Activity -> DefaultEmailAddressSettingLegacyViewModel(activity) }
    bind<MileageUnitSettingViewModel>() with viewModel { activity: Activity -> DefaultMileageUnitSettingLegacyViewModel(activity) }

    // Register the common LogoutHandler
    bind<LogoutHandler>(tag = "Common") with provider {
        // A provider builds a new handler on every retrieval, and only lookups that pass the
        // "Common" tag match this binding.
        CommonLogoutHandler(
            instance()
        )
    }

    bind<SettingItemConverter>() with singleton { FixdSettingItemConverter(instance()) }

    // Register the main Settings ViewModel
    bind<SettingsViewModel>() with viewModel {
        // Uses the same Activity-based factory as the per-setting view models above.
        activity: Activity ->
            FixdSettingsLegacyViewModel(activity)
    }


    bind<ActivatePremiumSettingViewModel>() with viewModel {
        activity: Activity ->
            DefaultActivatePremiumSettingLegacyViewModel(activity)
    }

    bind<LogoutSettingViewModel>() with viewModel {
        activity: Activity ->
            DefaultLogoutSettingLegacyViewModel(activity)
    }
}
