/*
 * Moves argument maps between Kotlin maps, Android Bundles and Intents, and org.json objects, and
 * reads them back from an Activity's intent or a Fragment's arguments. Every write into a Bundle
 * goes through addPrimitiveArgItem, which picks a typed put from the value's runtime type and
 * rejects anything else. Reading a Bundle back keeps only non-null values.
 */
package com.jalrirel.android.arguments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import org.json.JSONObject
import java.io.Serializable

fun Intent.addPrimitiveArgs(args: Map<String, Any?>): Intent = putExtras(args.toBundle())

/**
 * Entries whose stored value is null are dropped, so the result holds non-null values only.
 */
fun Bundle.toPrimitiveArgs(): Map<String, Any> =
    keySet()
        .mapNotNull { key ->
            get(key)?.let { item ->
                key to item
            }
        }.toMap()

fun Intent.addPrimitiveArgs(block: PrimitiveArgsBuilder.() -> Unit): Intent = putExtras(buildPrimitiveArgs(block).toBundle())

fun JSONObject.toPrimitiveArgs(): Map<String, Any> {
    val map = mutableMapOf<String, Any>()
    keys().forEach { key ->
        map[key] = get(key)
    }
    return map
}

/**
 * Falls back to an empty map when the intent carries no extras.
 */
val Activity.primitiveArgs: Map<String, Any>
    get() = intent.extras?.toPrimitiveArgs() ?: emptyPrimitiveArgs()

fun Fragment.getPrimitiveArgs(): Map<String, Any> = arguments?.toPrimitiveArgs() ?: emptyPrimitiveArgs()

fun emptyPrimitiveArgs(): Map<String, Any> = mapOf()

fun buildPrimitiveArgs(block: PrimitiveArgsBuilder.() -> Unit): Map<String, Any> = PrimitiveArgsBuilder().apply(block).build()

fun Map<String, Any?>.toBundle(): Bundle =
    Bundle().apply {
        forEach { entry ->
            addPrimitiveArgItem(entry.key, entry.value)
        }
    }

fun Map<String, Any?>.toJson(): JSONObject =
    JSONObject().apply {
        forEach {
            put(it.key, it.value)
        }
    }

private fun Bundle.addPrimitiveArgItem(
    key: String,
    value: Any?,
): Bundle =
    apply {
        // Order matters here: String and the boxed primitives are also Serializable, so they must
        // match before the Serializable branch. A null value matches no branch and throws.
        when (value) {
            is String -> putString(key, value)
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Short -> putShort(key, value)
            is Byte -> putByte(key, value)
            is Char -> putChar(key, value)
            is Double -> putDouble(key, value)
            is Float -> putFloat(key, value)
            is Serializable -> putSerializable(key, value)
            else -> throw IllegalArgumentException("Invalid key $key of type $value in Arguments $this")
        }
    }
