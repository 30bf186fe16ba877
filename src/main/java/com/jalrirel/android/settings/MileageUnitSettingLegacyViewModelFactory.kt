package com.jalrirel.android.settings

import com.jalrirel.android.extensions.ActivityBindingContext
import com.jalrirel.android.settings.ui.mileage.DefaultMileageUnitSettingLegacyViewModel
import com.jalrirel.android.utils.MileageUnitStore

import kotlin.jvm.functions.Function1

import org.kodein.type.c_2
import org.kodein.type.p_2
import org.kodein.type.s_2

import yc.m_2

/**
 * Builds the mileage unit legacy view model from an activity binding context through a
 * single-argument invoke.
 */
internal object MileageUnitSettingLegacyViewModelFactory : m_2<DefaultMileageUnitSettingLegacyViewModel>(1),
    Function1<ActivityBindingContext, DefaultMileageUnitSettingLegacyViewModel> {
    /**
     * MileageUnitStore is resolved from the context's directDI on each call, with null as the
     * second argument, and is the sole constructor argument.
     */
    override fun invoke(scopeContext: ActivityBindingContext): DefaultMileageUnitSettingLegacyViewModel =
        DefaultMileageUnitSettingLegacyViewModel(
            scopeContext.directDI.Instance(
                c_2(s_2.e(object : p_2<MileageUnitStore>() {}.superType), MileageUnitStore::class.java),
                null,
            ),
        )
}
