/*
 * Kodein type token that captures SharedCancellationVariables without JVM wildcards, for binding
 * lookup.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.premiumsell.SharedCancellationVariables
import org.kodein.type.TypeReference

class SharedCancellationVariablesTypeCapture : TypeReference<@JvmSuppressWildcards SharedCancellationVariables>()
