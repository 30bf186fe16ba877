/*
 * Kodein TypeToken subclass recording DefaultLogoutSettingLegacyViewModel as its type argument for
 * runtime reading.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.settings.ui.logout.DefaultLogoutSettingLegacyViewModel

import org.kodein.type.TypeToken

internal class ViewModelTypeToken45 : TypeToken<DefaultLogoutSettingLegacyViewModel>()
