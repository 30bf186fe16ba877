/*
 * Kodein type token that captures DebugModeConfigStore without JVM wildcards.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.debugmode.debug.DebugModeConfigStore
import org.kodein.type.TypeReference

class DebugModeConfigStoreTypeCapture : TypeReference<@JvmSuppressWildcards DebugModeConfigStore>()
