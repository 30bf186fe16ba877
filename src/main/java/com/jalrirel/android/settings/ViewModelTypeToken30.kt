/*
 * TypeToken subclass that keeps DefaultMileageUnitSettingLegacyViewModel as its type argument for
 * runtime type lookups.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.settings.ui.mileage.DefaultMileageUnitSettingLegacyViewModel

import org.kodein.type.TypeToken

internal class ViewModelTypeToken30 : TypeToken<DefaultMileageUnitSettingLegacyViewModel>()
