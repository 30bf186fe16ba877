/*
 * Kodein type token that captures CountryStore without JVM wildcards.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.store.CountryStore
import org.kodein.type.TypeReference

class CountryStoreTypeCapture : TypeReference<@JvmSuppressWildcards CountryStore>()
