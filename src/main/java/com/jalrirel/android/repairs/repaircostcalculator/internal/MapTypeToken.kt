/*
 * Captures Map<String, Any?> as a Kodein type reference, keeping its generic arguments.
 */
package com.jalrirel.android.repairs.repaircostcalculator.internal

import org.kodein.type.TypeReference

class MapTypeToken : TypeReference<Map<String, Any?>>()
