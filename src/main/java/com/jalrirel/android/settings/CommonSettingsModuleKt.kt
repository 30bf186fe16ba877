package com.jalrirel.android.settings

import org.kodein.di.DI

/**
 * Groups the settings bindings under the name "CommonSettingsModuleKt", with
 * CommonSettingsModule's init supplying them.
 */
public val CommonSettingsModuleKt: DI.Module = DI.Module("CommonSettingsModuleKt",
        init = CommonSettingsModule.init)
