package com.jalrirel.android.settings

import com.jalrirel.android.settings.ui.phone.PhoneSettingViewModel

import org.kodein.type.p_2

/**
 * A concrete subclass keeps PhoneSettingViewModel in its generic superclass signature.
 */
@Suppress("ClassName")
class PhoneSettingViewModelType : p_2<PhoneSettingViewModel>()
