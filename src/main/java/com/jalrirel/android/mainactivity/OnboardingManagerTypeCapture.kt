/*
 * Kodein type token that captures OnboardingManager without JVM wildcards.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.onboarding.OnboardingManager
import org.kodein.type.TypeReference

class OnboardingManagerTypeCapture : TypeReference<@JvmSuppressWildcards OnboardingManager>()
