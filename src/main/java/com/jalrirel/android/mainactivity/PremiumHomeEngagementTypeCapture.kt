/*
 * Kodein type token that captures PremiumHomeEngagement without JVM wildcards, for binding lookup.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.mainactivity.premiumhome.internal.PremiumHomeEngagement
import org.kodein.type.TypeReference

class PremiumHomeEngagementTypeCapture : TypeReference<@JvmSuppressWildcards PremiumHomeEngagement>()
