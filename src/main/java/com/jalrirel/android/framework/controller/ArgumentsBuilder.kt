/*
 * Collects key-value pairs into a mutable map through chained calls that each return this same
 * builder, then wraps that map in Arguments.
 */
package com.jalrirel.android.framework.controller

import java.io.Serializable

class ArgumentsBuilder() {

    private val map = mutableMapOf<String, Any>()

    /**
     * Passes the builder's own map without copying it, so puts made after build show up in
     * Arguments that were already built.
     */
    fun build() = Arguments(map)

    /**
     * A null value leaves the map untouched and returns this; otherwise it delegates to the
     * matching non-null put.
     */
    fun optionallyPut(key: String, s: String?): ArgumentsBuilder = s?.let { put(key, it) } ?: this
    fun put(key: String, value: String): ArgumentsBuilder = this.also { map.put(key, value) }

    /**
     * Copies every entry; it overwrites keys already present, and later puts overwrite it in turn.
     */
    fun putOtherArguments(arguments: Arguments): ArgumentsBuilder = this.also { map.putAll(arguments.raw) }

    fun optionallyPut(key: String, b: Boolean?): ArgumentsBuilder = b?.let { put(key, it) } ?: this
    fun put(key: String, b: Boolean): ArgumentsBuilder = this.also { map.put(key, b) }

    fun optionallyPut(key: String, integer: Int?): ArgumentsBuilder = integer?.let { put(key, it) } ?: this
    fun put(key: String, i: Int): ArgumentsBuilder = this.also { map.put(key, i) }

    fun optionallyPut(key: String, l: Long?): ArgumentsBuilder = l?.let { put(key, it) } ?: this
    fun put(key: String, l: Long): ArgumentsBuilder = this.also { map.put(key, l) }

    fun put(key: String, value: Serializable): ArgumentsBuilder = this.also { map.put(key, value) }
}
