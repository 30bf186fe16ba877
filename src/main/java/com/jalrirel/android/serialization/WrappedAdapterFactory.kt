/*
 * Moshi factory that wraps each class annotated with @Wrapped in a one-key JSON object named by
 * the annotation. The inner value is handed to whichever adapter Moshi would otherwise pick.
 * create returns null for types that are not plain classes or lack the annotation, so other
 * factories handle them.
 */
package com.jalrirel.android.serialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

object WrappedAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val classType = (type as? Class<*>) ?: return null
        val annotationWrapped = classType.annotations?.filterIsInstance<Wrapped>()?.firstOrNull() ?: return null
        // nextAdapter skips this factory, so the delegate does not wrap the same type again.
        val delegate: JsonAdapter<Any?> = moshi.nextAdapter(this, type, annotations)
        return Adapter(delegate, annotationWrapped.name)
    }

    class Adapter<T>(private val delegate: JsonAdapter<T>, private val name: String): JsonAdapter<T>() {
        override fun fromJson(reader: JsonReader): T? {
            reader.beginObject()

            val key = reader.nextName()
            // Exactly one key is read, and it must equal name exactly.
            if (name != key) throw JsonDataException("Expected key $name but found $key")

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
