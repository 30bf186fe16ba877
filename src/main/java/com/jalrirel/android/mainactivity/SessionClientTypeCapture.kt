/*
 * Kodein type token that captures SessionClient without JVM wildcards.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.session.SessionClient
import org.kodein.type.TypeReference

class SessionClientTypeCapture : TypeReference<@JvmSuppressWildcards SessionClient>()
