package com.jalrirel.android.settings

import org.kodein.di.DI

/**
 * Groups the settings bindings under the name "CommonSettingsModule", with
 * CommonSettingsModuleInit supplying them.
 */
public val CommonSettingsModule: DI.e_2 = DI.e_2("CommonSettingsModule",
        CommonSettingsModuleInit)
