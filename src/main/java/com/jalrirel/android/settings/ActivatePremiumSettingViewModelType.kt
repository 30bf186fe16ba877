/*
 * Captures ActivatePremiumSettingViewModel as a Kodein type token, read from the generic
 * superclass.
 */
package com.jalrirel.android.settings

import org.kodein.type.TypeReference

@Suppress("ClassName")
class ActivatePremiumSettingViewModelType : TypeReference<ActivatePremiumSettingViewModel>()
