/*
 * Builds a DefaultEmailAddressSettingLegacyViewModel from an activity binding context, as a
 * one-argument Kotlin function object. It resolves the untagged SessionClient and then UserClient
 * bindings from the context's DirectDI, and either lookup throws if its binding is missing.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.extensions.ActivityBindingContext
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.settings.ui.email.DefaultEmailAddressSettingLegacyViewModel
import com.jalrirel.android.user.UserClient

import kotlin.jvm.functions.Function1

import org.kodein.type.generic

import kotlin.jvm.internal.Lambda

internal object EmailAddressSettingLegacyViewModelFactory : Lambda<DefaultEmailAddressSettingLegacyViewModel>(1),
    Function1<ActivityBindingContext, DefaultEmailAddressSettingLegacyViewModel> {
    override fun invoke(scopeContext: ActivityBindingContext): DefaultEmailAddressSettingLegacyViewModel {
        val sessionClient = scopeContext.directDI.Instance(
            generic<SessionClient>(),
            null,
        )
        val userClient = scopeContext.directDI.Instance(
            generic<UserClient>(),
            null,
        )
        // The constructor takes the user client first and the session client second, which is the
        // reverse of the order they were resolved in.
        return DefaultEmailAddressSettingLegacyViewModel(
            userClient,
            sessionClient,
        )
    }
}
