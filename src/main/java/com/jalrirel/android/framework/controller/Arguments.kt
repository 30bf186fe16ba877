/*
 * Holds a string-keyed map of values and converts it to a JSONObject, an Android Bundle or Intent
 * extras. Every conversion reads the same raw map, and plus and slice return new copies instead of
 * changing the receiver.
 */
package com.jalrirel.android.framework.controller

import android.content.Intent
import android.os.Bundle

import java.io.Serializable

import org.json.JSONObject

data class Arguments(val raw: Map<String, Any>) {

    fun toJson(): JSONObject = JSONObject().apply {
        raw.forEach {
            put(it.key, it.value)
        }
    }

    /**
     * The type checks run in order, so each primitive gets its typed Bundle put; Serializable
     * comes last because String and boxed primitives are Serializable too. Any other value throws
     * IllegalArgumentException, which also aborts toBundle and addToIntent.
     */
    private fun putInBundle(bundle: Bundle): Unit = raw.forEach{ (key, value) ->
        when(value) {
            is String -> bundle.putString(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Short -> bundle.putShort(key, value)
            is Byte -> bundle.putByte(key, value)
            is Char -> bundle.putChar(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            else -> throw IllegalArgumentException("Invalid key $key of type $value in Arguments $bundle")
        }
    }

    fun addToIntent(intent: Intent) : Intent = intent.putExtras(toBundle())

    fun toBundle() = Bundle().let { putInBundle(it); it }

    fun hasKey(key:String) = toJson().has(key)

    /**
     * Keys present in both maps take the value from other, e.g. {a=1, b=2} + {a=3} gives {a=3,
     * b=2}.
     */
    operator fun plus(other: Arguments) = copy(raw = raw + other.raw)

    /**
     * Requested keys that are absent from raw are simply missing from the result, and no keys at
     * all yields an empty map.
     */
    fun slice(vararg keys: String) = copy(raw = raw.filterKeys { keys.contains(it) })
}
