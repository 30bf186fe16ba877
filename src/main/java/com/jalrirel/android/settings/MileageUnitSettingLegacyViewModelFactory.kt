/*
 * Builds a DefaultMileageUnitSettingLegacyViewModel from an activity binding context, as a
 * one-argument Kotlin function object. It resolves the untagged MileageUnitStore binding from the
 * context's DirectDI and hands it to the constructor. If no such binding exists, the lookup throws
 * during this call.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.extensions.ActivityBindingContext
import com.jalrirel.android.settings.ui.mileage.DefaultMileageUnitSettingLegacyViewModel
import com.jalrirel.android.utils.MileageUnitStore

import kotlin.jvm.functions.Function1

import org.kodein.type.generic

import kotlin.jvm.internal.Lambda

internal object MileageUnitSettingLegacyViewModelFactory : Lambda<DefaultMileageUnitSettingLegacyViewModel>(1),
    Function1<ActivityBindingContext, DefaultMileageUnitSettingLegacyViewModel> {
    override fun invoke(scopeContext: ActivityBindingContext): DefaultMileageUnitSettingLegacyViewModel =
        DefaultMileageUnitSettingLegacyViewModel(
            scopeContext.directDI.Instance(
                generic<MileageUnitStore>(),
                null,
            ),
        )
}
