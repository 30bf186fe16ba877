/*
 * Collects arguments into a mutable map through typed put overloads that each return the builder,
 * so calls can be chained. A later put with the same key overwrites the earlier value.
 */
package com.jalrirel.android.arguments

import java.io.Serializable

class PrimitiveArgsBuilder(
    initialArgs: Map<String, Any> = mapOf(),
) {
    private val map: MutableMap<String, Any> = initialArgs.toMutableMap()

    fun putPrimitiveArgs(args: Map<String, Any>) = apply { map.putAll(args) }

    fun put(
        key: String,
        value: Boolean,
    ) = apply { map[key] = value }

    fun put(
        key: String,
        value: Int,
    ) = apply { map[key] = value }

    fun put(
        key: String,
        value: Float,
    ) = apply { map[key] = value }

    fun put(
        key: String,
        value: List<String>,
    ) = apply { map[key] = value }

    fun put(
        key: String,
        value: Serializable,
    ) = apply { map[key] = value }

    fun put(
        key: String,
        value: String,
    ) = apply { map[key] = value }

    /**
     * Returns the live internal map, not a copy, so puts made after build still change it.
     */
    fun build(): Map<String, Any> = map

    /**
     * A null value is skipped and leaves any existing entry for the key unchanged.
     */
    fun optionallyPut(
        key: String,
        value: Int?,
    ) = apply {
        value?.let { put(key, it) }
    }

    fun optionallyPut(
        key: String,
        value: String?,
    ) = apply {
        value?.let { put(key, it) }
    }
}
