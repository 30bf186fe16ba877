/*
 * Kodein type token that captures BrowserLauncher without JVM wildcards.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.utils.BrowserLauncher
import org.kodein.type.TypeReference

class BrowserLauncherTypeCapture : TypeReference<@JvmSuppressWildcards BrowserLauncher>()
