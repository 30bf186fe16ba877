/*
 * Kodein type token that captures PremiumHomeViewModel without JVM wildcards, for binding lookup.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.mainactivity.premiumhome.internal.ui.PremiumHomeViewModel
import org.kodein.type.TypeReference

class PremiumHomeViewModelTypeCapture : TypeReference<@JvmSuppressWildcards PremiumHomeViewModel>()
