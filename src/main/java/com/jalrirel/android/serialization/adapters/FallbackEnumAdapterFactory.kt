/*
 * Moshi factory for enums that have a constant marked @FallbackEnumValue, which decodes any
 * unknown input instead of failing. create returns null for non-enums and for enums without such a
 * constant, so Moshi's default enum handling applies to them. Adapter computes each constant's
 * JSON name once, using the @Json name when one is present, and matches input through
 * JsonReader.Options.
 */
package com.jalrirel.android.serialization.adapters

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Type

object FallbackEnumAdapterFactory : JsonAdapter.Factory {
    class Adapter(enumType: Class<Enum<*>>, private val default: Enum<*>) : JsonAdapter<Enum<*>>() {

        private val constants = enumType.enumConstants ?: emptyArray()
        private val names = constants.map { enumConstant ->
            val field = enumType.getField(enumConstant.name)
            // names keeps the index order of constants, and so of ordinal; this is why toJson can
            // use names[value.ordinal].
            field.getAnnotation(Json::class.java)?.name ?: enumConstant.name
        }
        private val options = JsonReader.Options.of(*names.toTypedArray())

        override fun fromJson(reader: JsonReader): Enum<*> {
            val result = reader.selectString(options)
            if (result != -1) {
                return constants[result]
            }
            // An unmatched value is skipped so that the reader moves past it. A JSON null, a
            // number or an unknown string all yield the default.
            reader.skipValue()
            return default
        }

        override fun toJson(writer: JsonWriter, value: Enum<*>?) {
            if (value == null) {
                writer.nullValue()
            } else {
                writer.value(names[value.ordinal])
            }
        }
    }

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rawType = Types.getRawType(type)
        if (!rawType.isEnum) return null

        val default = @Suppress("UNCHECKED_CAST") (rawType as Class<Enum<*>>).enumConstants?.firstOrNull { enumConstant ->
            rawType.getField(enumConstant.name).getAnnotation(FallbackEnumValue::class.java) != null
        } ?: return null

        @Suppress("UNCHECKED_CAST")
        return Adapter(rawType, default)
    }
}
