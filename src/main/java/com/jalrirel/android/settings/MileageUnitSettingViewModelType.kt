package com.jalrirel.android.settings

import com.jalrirel.android.settings.ui.mileage.MileageUnitSettingViewModel

import org.kodein.type.p_2

/**
 * A concrete subclass keeps MileageUnitSettingViewModel in its generic superclass signature.
 */
@Suppress("ClassName")
class MileageUnitSettingViewModelType : p_2<MileageUnitSettingViewModel>()
