/*
 * Supplies a Moshi adapter for any enum that marks one constant with @FallbackEnumValue, so an
 * unrecognized JSON string decodes to that constant instead of failing. The factory returns null,
 * declining the type, for non-enums and for enums with no marked constant. The adapter maps each
 * constant to its @Json name, or to its own name when it has no annotation. It matches incoming
 * strings against that list by position.
 */
package com.jalrirel.android.pulleventapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

internal object FallbackEnumAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        @Suppress("UNCHECKED_CAST")
        val c = Types.getRawType(type) as Class<Enum<*>>
        if (!c.isEnum) {
            return null
        }

        // If several constants carry the annotation, the first one in declaration order is used.
        val e = c.enumConstants
            ?.firstOrNull { c.getField(it.name).getAnnotation(FallbackEnumValue::class.java) != null }
            ?: return null
        return Adapter(c, e)
    }

    class Adapter(
        enumType: Class<Enum<*>>,
        private val default: Enum<*>
    ) : JsonAdapter<Enum<*>>() {
        private val constants = enumType.enumConstants ?: arrayOf<Enum<*>>()
        private val names = constants
            .map { e -> enumType.getField(e.name).getAnnotation(Json::class.java)?.name ?: e.name }
        private val options = JsonReader.Options.of(*names.toTypedArray())

        /**
         * selectString returns an index into names, which lines up with constants because names
         * was built from it in the same order; -1 means no match, so the value is consumed and the
         * fallback is returned.
         */
        override fun fromJson(reader: JsonReader): Enum<*>? =
            when (val k0 = reader.selectString(options)) {
                -1 -> { reader.skipValue(); default }
                else -> constants[k0]
            }

        override fun toJson(writer: JsonWriter, value: Enum<*>?) {
            if (value == null) {
                writer.nullValue()
            } else {
                // Indexing by ordinal works because enumConstants lists the constants in ordinal
                // order.
                writer.value(names[value.ordinal])
            }
        }
    }
}
