/*
 * Builds DefaultNameSettingLegacyViewModel for each activity binding context from the
 * SessionClient and UserClient resolved through that context.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.extensions.ActivityBindingContext
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.settings.ui.name.DefaultNameSettingLegacyViewModel
import com.jalrirel.android.user.UserClient
import kotlin.jvm.functions.Function1
import org.kodein.di.instance
import kotlin.jvm.internal.Lambda

public object DefaultNameSettingLegacyViewModelBinding :
        Lambda<DefaultNameSettingLegacyViewModel>(1),
        Function1<ActivityBindingContext, DefaultNameSettingLegacyViewModel> {
    /**
     * Both clients are looked up by type alone, with no tag, so the untagged SessionClient and
     * UserClient bindings are the ones used. They are passed in the constructor's order, session
     * first.
     */
    override fun invoke(viewModel: ActivityBindingContext): DefaultNameSettingLegacyViewModel =
            DefaultNameSettingLegacyViewModel(viewModel.instance<SessionClient>(),
            viewModel.instance<UserClient>())
}
