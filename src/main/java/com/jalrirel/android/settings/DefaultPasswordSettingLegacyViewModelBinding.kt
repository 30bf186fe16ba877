/*
 * Creates DefaultPasswordSettingLegacyViewModel inside an activity binding context and resolves
 * its two clients from that context.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.extensions.ActivityBindingContext
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.settings.ui.password.DefaultPasswordSettingLegacyViewModel
import com.jalrirel.android.user.UserClient
import kotlin.jvm.functions.Function1
import org.kodein.di.instance
import kotlin.jvm.internal.Lambda

public object DefaultPasswordSettingLegacyViewModelBinding :
        Lambda<DefaultPasswordSettingLegacyViewModel>(1),
        Function1<ActivityBindingContext, DefaultPasswordSettingLegacyViewModel> {
    /**
     * Unlike the name and phone bindings, this one passes UserClient first and SessionClient
     * second to match this view model's constructor, so keep that order when editing.
     */
    override
    fun invoke(viewModel: ActivityBindingContext): DefaultPasswordSettingLegacyViewModel =
            DefaultPasswordSettingLegacyViewModel(viewModel.instance<UserClient>(),
            viewModel.instance<SessionClient>())
}
