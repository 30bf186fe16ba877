/*
 * Captures the generic type Map<String, Any> as a Kodein type token, so its type arguments survive
 * at runtime.
 */
package com.jalrirel.android.wearitems.selector

import org.kodein.type.TypeReference

internal class ArgsMapType : TypeReference<Map<String, Any>>()
