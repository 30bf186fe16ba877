/*
 * Builds DefaultActivatePremiumSettingLegacyViewModel inside an activity binding context from the
 * session, the device and the AppBilling instance that the context provides.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.device.device
import com.jalrirel.android.extensions.ActivityBindingContext
import com.jalrirel.android.session.requireSession
import kotlin.jvm.functions.Function1
import org.kodein.di.instance
import kotlin.jvm.internal.Lambda

public object DefaultActivatePremiumSettingLegacyViewModelBinding :
        Lambda<DefaultActivatePremiumSettingLegacyViewModel>(1),
        Function1<ActivityBindingContext, DefaultActivatePremiumSettingLegacyViewModel> {
    /**
     * The arguments follow the constructor's order: session, then device, then billing.
     * requireSession and device are imported extensions on the context, while only AppBilling is
     * looked up by type.
     */
    override fun invoke(viewModel: ActivityBindingContext):
            DefaultActivatePremiumSettingLegacyViewModel =
            DefaultActivatePremiumSettingLegacyViewModel(viewModel.requireSession(), viewModel
            .device, viewModel.instance<AppBilling>())
}
