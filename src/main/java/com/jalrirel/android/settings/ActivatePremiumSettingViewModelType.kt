package com.jalrirel.android.settings

import org.kodein.type.p_2

/**
 * ActivatePremiumSettingViewModel comes from this same package, so no import is needed.
 */
@Suppress("ClassName")
class ActivatePremiumSettingViewModelType : p_2<ActivatePremiumSettingViewModel>()
