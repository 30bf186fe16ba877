/*
 * Kodein type token that captures PersistenceService without JVM wildcards.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.persistence.PersistenceService
import org.kodein.type.TypeReference

class PersistenceServiceTypeCapture : TypeReference<@JvmSuppressWildcards PersistenceService>()
