/*
 * Kotlin extensions on Moshi that turn single values and lists into JSON strings and back, and
 * pass a value through an Intent as a string extra. Each call builds its adapter from the Moshi
 * instance, makes it accept null, and writes null properties.
 */
package com.jalrirel.android.serialization

import android.content.Intent
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Any exception, including malformed JSON, becomes null, the same result as a JSON null.
 */
fun <T> Moshi.deserialize(json:String, clazz:Class<T>):T? {
	return try {
		adapter<T>(clazz).nullSafe().serializeNulls().fromJson(json)
	} catch ( e:Exception) {
		null
	}
}

fun <T> Moshi.deserializeFromIntent(intent:Intent, key:String, clazz:Class<T>):T? {
	return intent.getStringExtra(key)?.let {
		deserialize(it,clazz)
	}
}

fun <T> Moshi.deserializeList(json:String, elementClazz:Class<T>):List<T>? {
	// The List<T> type is built at runtime because the element type is known only from
	// elementClazz.
	val adapter=adapter<List<T>>(Types.newParameterizedType(List::class.java, elementClazz))
	return try {
		adapter.nullSafe().serializeNulls().fromJson(json)
	} catch ( e:Exception) {
		null
	}
}

/**
 * Unlike the read helpers, this doesn't catch exceptions from the adapter.
 */
fun <T> Moshi.serialize(input:T, clazz:Class<T>):String {
	return adapter<T>(clazz).nullSafe().serializeNulls().toJson(input)
}
fun <T> Moshi.serializeList(list:List<T>, elementClazz:Class<T>):String {
	val adapter=adapter<List<T>>(Types.newParameterizedType(List::class.java, elementClazz))
	return adapter.nullSafe().serializeNulls().toJson(list)
}

fun <T> Moshi.serializeToIntent(intent:Intent, key:String, value:T, clazz:Class<T>):Intent {
	return intent.putExtra(key, serialize(value, clazz))
}
