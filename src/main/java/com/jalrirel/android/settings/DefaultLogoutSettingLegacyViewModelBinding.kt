/*
 * Creates DefaultLogoutSettingLegacyViewModel in an activity binding context and gives it the
 * LogoutHandler bound under the tag "Common".
 */
package com.jalrirel.android.settings

import com.jalrirel.android.extensions.ActivityBindingContext
import com.jalrirel.android.settings.ui.logout.DefaultLogoutSettingLegacyViewModel
import com.jalrirel.android.settings.ui.logout.LogoutHandler
import kotlin.jvm.functions.Function1
import org.kodein.di.instance
import kotlin.jvm.internal.Lambda

public object DefaultLogoutSettingLegacyViewModelBinding :
        Lambda<DefaultLogoutSettingLegacyViewModel>(1),
        Function1<ActivityBindingContext, DefaultLogoutSettingLegacyViewModel> {
    /**
     * The tag must match the one used when the handler was registered. A LogoutHandler bound with
     * no tag, or under another tag, is not picked up here.
     */
    override fun invoke(viewModel: ActivityBindingContext): DefaultLogoutSettingLegacyViewModel =
            DefaultLogoutSettingLegacyViewModel(viewModel.instance<LogoutHandler>(tag =
            "Common"))
}
