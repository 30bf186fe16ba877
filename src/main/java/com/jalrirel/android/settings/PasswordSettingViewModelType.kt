package com.jalrirel.android.settings

import com.jalrirel.android.settings.ui.password.PasswordSettingViewModel

import org.kodein.type.p_2

/**
 * Keeps PasswordSettingViewModel as the generic superclass argument of this concrete class.
 */
@Suppress("ClassName")
class PasswordSettingViewModelType : p_2<PasswordSettingViewModel>()
