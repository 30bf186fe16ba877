package com.jalrirel.android.settings

import com.jalrirel.android.settings.ui.SettingsViewModel

import org.kodein.type.p_2

/**
 * A concrete subclass keeps SettingsViewModel in its generic superclass signature.
 */
@Suppress("ClassName")
class SettingsViewModelType : p_2<SettingsViewModel>()
