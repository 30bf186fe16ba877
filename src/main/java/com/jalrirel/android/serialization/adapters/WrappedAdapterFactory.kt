/*
 * Wraps the JSON of any class annotated with Wrapped in a one-key object. With name "x", a value
 * serializes as {"x": inner}. The factory finds the annotation on the raw class and hands the
 * inner value to Moshi's next adapter.
 */
package com.jalrirel.android.serialization.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

object WrappedAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Only plain Class types are checked, so a parameterized type returns null and Moshi moves
        // on to other factories.
        val wrapper = type.let { it as? Class<*> }?.annotations?.filterIsInstance<Wrapped>()?.firstOrNull()
            ?: return null

        // nextAdapter skips this factory, so the delegate handles the unwrapped value without
        // recursing back into this wrapper.
        return Adapter(moshi.nextAdapter<Any>(this, type, annotations), wrapper.name)
    }

    class Adapter<T>(private val delegate: JsonAdapter<T>, private val name: String) : JsonAdapter<T>() {
        override fun fromJson(reader: JsonReader): T? {
            reader.beginObject()
            // Only the first key is read, and it must equal name exactly or reading fails.
            val key = reader.nextName()
            if (name != key) {
                throw JsonDataException("Expected key $name but found $key")
            }
            val value = delegate.fromJson(reader)
            reader.endObject()
            return value
        }

        override fun toJson(writer: JsonWriter, value: T?) {
            writer.beginObject()
            writer.name(name)
            delegate.toJson(writer, value)
            writer.endObject()
        }
    }
}
