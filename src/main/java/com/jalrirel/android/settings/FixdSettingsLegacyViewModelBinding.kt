/*
 * Creates FixdSettingsLegacyViewModel within an activity binding context without resolving any
 * dependencies.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.extensions.ActivityBindingContext
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

public object FixdSettingsLegacyViewModelBinding : Lambda<FixdSettingsLegacyViewModel>(1),
        Function1<ActivityBindingContext, FixdSettingsLegacyViewModel> {
    /**
     * The context is ignored, so each call returns a new instance built with the no-argument
     * constructor.
     */
    override fun invoke(viewModel: ActivityBindingContext): FixdSettingsLegacyViewModel =
            FixdSettingsLegacyViewModel()
}
