/*
 * Subclassing Kodein's TypeToken records DefaultEmailAddressSettingLegacyViewModel as the
 * superclass type argument, readable at runtime.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.settings.ui.email.DefaultEmailAddressSettingLegacyViewModel

import org.kodein.type.TypeToken

internal class ViewModelTypeToken25 : TypeToken<DefaultEmailAddressSettingLegacyViewModel>()
