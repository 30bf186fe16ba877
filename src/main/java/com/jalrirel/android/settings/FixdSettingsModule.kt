/*
 * Registers the settings feature's dependency bindings: one shared item converter and three view
 * models. The converter is a container-wide singleton, while each view model is built once per
 * activity scope, takes its dependencies from the container when first requested, and has its
 * coroutines started before it is returned.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.device.getDevice
import com.jalrirel.android.extensions.ActivityBindingContext
import com.jalrirel.android.extensions.activityScopedSingletonWithArguments
import com.jalrirel.android.session.requireSession
import com.jalrirel.android.settings.data.action.SettingItemConverter
import com.jalrirel.android.settings.internal.ActivatePremiumSettingViewModel
import com.jalrirel.android.settings.internal.DefaultActivatePremiumSettingViewModel
import com.jalrirel.android.settings.ui.SettingsViewModel
import com.jalrirel.android.settings.ui.logout.DefaultLogoutSettingViewModel
import com.jalrirel.android.settings.ui.logout.LogoutHandler
import com.jalrirel.android.settings.ui.logout.LogoutSettingViewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

val FixdSettingsModule = DI.Module("FixdSettingsModule") {

    // With sync set, creation of the converter is synchronized, so concurrent first lookups still
    // get one instance.
    val converter = singleton(sync = true, creator = { FixdSettingItemConverter() })
    bind<SettingItemConverter>() with converter

    // View models live once per activity and start their coroutines on creation.
    bind<SettingsViewModel>() with activityScopedSingletonWithArguments {
        FixdSettingsViewModel().also { it.startCoroutines() }
    }

    bind<ActivatePremiumSettingViewModel>() with activityScopedSingletonWithArguments {
        // Session, device and billing are resolved only when an activity first requests this view
        // model, not when the module loads.
        DefaultActivatePremiumSettingViewModel(requireSession(), getDevice(), instance<AppBilling>())
            .also { it.startCoroutines() }
    }

    bind<LogoutSettingViewModel>() with activityScopedSingletonWithArguments {
        // Kodein resolves this only if a LogoutHandler is bound under the "Common" tag; an
        // untagged binding does not match.
        DefaultLogoutSettingViewModel(instance<LogoutHandler>(tag = "Common"))
            .also { it.startCoroutines() }
    }

}
