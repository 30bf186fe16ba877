/*
 * Supplies DefaultPhoneSettingLegacyViewModel to injection through an ActivityBindingContext,
 * built from the SessionClient and UserClient that the context resolves.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.extensions.ActivityBindingContext
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.settings.ui.phone.DefaultPhoneSettingLegacyViewModel
import com.jalrirel.android.user.UserClient
import kotlin.jvm.functions.Function1
import org.kodein.di.instance
import kotlin.jvm.internal.Lambda

public object DefaultPhoneSettingLegacyViewModelBinding : Lambda<DefaultPhoneSettingLegacyViewModel>(1),
        Function1<ActivityBindingContext, DefaultPhoneSettingLegacyViewModel> {
    /**
     * The argument order is SessionClient then UserClient, the same as the name binding and the
     * reverse of the password binding.
     */
    override fun invoke(viewModel: ActivityBindingContext): DefaultPhoneSettingLegacyViewModel =
            DefaultPhoneSettingLegacyViewModel(viewModel.instance<SessionClient>(),
            viewModel.instance<UserClient>())
}
