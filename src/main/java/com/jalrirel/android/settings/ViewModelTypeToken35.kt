/*
 * Records a legacy view model type from this package as a TypeToken argument.
 */
package com.jalrirel.android.settings

import org.kodein.type.TypeToken

internal class ViewModelTypeToken35 : TypeToken<FixdSettingsLegacyViewModel>()
