package com.jalrirel.android.settings

import com.jalrirel.android.settings.ui.phone.DefaultPhoneSettingLegacyViewModel

import org.kodein.type.p_2

/**
 * A concrete subclass keeps DefaultPhoneSettingLegacyViewModel in its generic superclass
 * signature.
 */
@Suppress("ClassName")
class DefaultPhoneSettingLegacyViewModelType : p_2<DefaultPhoneSettingLegacyViewModel>()
