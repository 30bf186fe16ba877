/*
 * Kodein type token for MileageUnitSettingViewModel, capturing its full generic type.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.settings.ui.mileage.MileageUnitSettingViewModel

import org.kodein.type.TypeReference

@Suppress("ClassName")
class MileageUnitSettingViewModelType : TypeReference<MileageUnitSettingViewModel>()
