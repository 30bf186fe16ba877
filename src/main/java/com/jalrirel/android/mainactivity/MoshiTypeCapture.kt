/*
 * Kodein type token that captures Moshi without JVM wildcards.
 */
package com.jalrirel.android.mainactivity

import com.squareup.moshi.Moshi
import org.kodein.type.TypeReference

class MoshiTypeCapture : TypeReference<@JvmSuppressWildcards Moshi>()
