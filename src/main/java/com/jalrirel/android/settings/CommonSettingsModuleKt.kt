package com.jalrirel.android.settings

import org.kodein.di.DI

/**
 * Groups the settings bindings under the name "CommonSettingsModule", with
 * CommonSettingsModuleInit supplying them.
 */
public val CommonSettingsModule: DI.Module = DI.Module("CommonSettingsModule",
        init = CommonSettingsModuleInit)
