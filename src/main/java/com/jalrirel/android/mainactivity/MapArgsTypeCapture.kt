/*
 * Kodein type token for a string-keyed map, keeping the wildcard on its nullable values.
 */
package com.jalrirel.android.mainactivity

import org.kodein.type.TypeReference

class MapArgsTypeCapture : TypeReference<Map<String, @JvmWildcard Any?>>()
