package com.jalrirel.android.settings

import com.jalrirel.android.settings.ui.password.DefaultPasswordSettingLegacyViewModel

import org.kodein.type.p_2

/**
 * A concrete subclass keeps DefaultPasswordSettingLegacyViewModel in its generic superclass
 * signature.
 */
@Suppress("ClassName")
class DefaultPasswordSettingLegacyViewModelType : p_2<DefaultPasswordSettingLegacyViewModel>()
