package com.jalrirel.android.settings

import com.jalrirel.android.settings.ui.name.NameSettingViewModel

import org.kodein.type.p_2

/**
 * A concrete subclass keeps NameSettingViewModel in its generic superclass signature.
 */
@Suppress("ClassName")
class NameSettingViewModelType : p_2<NameSettingViewModel>()
