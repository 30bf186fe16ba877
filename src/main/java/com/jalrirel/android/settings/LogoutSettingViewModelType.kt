package com.jalrirel.android.settings

import com.jalrirel.android.settings.ui.logout.LogoutSettingViewModel

import org.kodein.type.p_2

/**
 * A concrete subclass keeps LogoutSettingViewModel in its generic superclass signature.
 */
@Suppress("ClassName")
class LogoutSettingViewModelType : p_2<LogoutSettingViewModel>()
