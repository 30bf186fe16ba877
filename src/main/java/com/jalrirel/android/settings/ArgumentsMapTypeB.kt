/*
 * Kodein type token for a map keyed by String with any value type.
 */
package com.jalrirel.android.settings

import org.kodein.type.TypeReference

@Suppress("ClassName")
class ArgumentsMapTypeB : TypeReference<Map<String, *>>()
